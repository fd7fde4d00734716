/*
 * Forwards each clicked link ID unchanged to the callback passed in at construction.
 */
package com.fenrevel.audiobooks4.compose

internal class BookDescriptionLinkClickFirst(
    private val onLinkClick: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(linkID: String) = onLinkClick(linkID)
}
