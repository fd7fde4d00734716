/*
 * Routes the view model's network error events to a NetworkErrorCollector.
 */
package com.fenrevel.audiobooks4.ui.playback

suspend fun collectNetworkError(fragment: ControlsFragment) {
    fragment.viewModel.eventNetworkError.collect(NetworkErrorCollector(fragment))
}
