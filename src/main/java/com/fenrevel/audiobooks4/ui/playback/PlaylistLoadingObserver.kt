/*
 * Feeds the view model's isRefreshed flag to a PlaylistLoadingCollector.
 */
package com.fenrevel.audiobooks4.ui.playback

suspend fun collectPlaylistLoading(fragment: ControlsFragment) {
    fragment.viewModel.isRefreshed.collect(PlaylistLoadingCollector(fragment))
}
