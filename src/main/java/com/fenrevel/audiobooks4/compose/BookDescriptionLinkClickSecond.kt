/*
 * Passes every clicked link ID straight through to the wrapped click callback.
 */
package com.fenrevel.audiobooks4.compose

internal class BookDescriptionLinkClickSecond(
    private val onLinkClick: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(linkID: String) = onLinkClick(linkID)
}
