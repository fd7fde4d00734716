package com.fenrevel.audiobooks4.compose

// Default link click handler that ignores the click.
internal object BookAutorAndReaderHandler : (String) -> Unit {

    /**
     * The link ID is ignored, so clicks in author and reader text have no effect.
     */
    override fun invoke(linkID: String) {}
}
