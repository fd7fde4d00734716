package com.fenrevel.audiobooks4.compose

// Default link click handler that ignores the click.
internal object IconAndTextHandler : (String) -> Unit {

    /**
     * The link ID is ignored, so icon and text clicks have no effect.
     */
    override fun invoke(linkID: String) {}
}
