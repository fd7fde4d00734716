/*
 * Collects the current playback state into a StateCollector.
 */
package com.fenrevel.audiobooks4.ui.playback

suspend fun collectState(fragment: ControlsFragment) {
    fragment.viewModel.currentState.collect(StateCollector(fragment))
}
