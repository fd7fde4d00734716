/*
 * Collects the order state flag into a ShowOrderStateCollector.
 */
package com.fenrevel.audiobooks4.ui.playback

suspend fun collectShowOrderState(fragment: ControlsFragment) {
    fragment.viewModel.showOrderState.collect(ShowOrderStateCollector(fragment))
}
