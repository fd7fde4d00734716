package com.fenrevel.audiobooks4.compose

// Default link click handler that ignores the click.
internal object BookSeriesAndTimeHandler : (String) -> Unit {

    /**
     * The link ID is ignored, so series and time clicks have no effect.
     */
    override fun invoke(linkID: String) {}
}
