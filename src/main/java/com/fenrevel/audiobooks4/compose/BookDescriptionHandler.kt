package com.fenrevel.audiobooks4.compose

// Default link click handler that ignores the click.
internal object BookDescriptionHandler : (String) -> Unit {

    /**
     * The link ID is ignored, so description link clicks have no effect.
     */
    override fun invoke(linkID: String) {}
}
