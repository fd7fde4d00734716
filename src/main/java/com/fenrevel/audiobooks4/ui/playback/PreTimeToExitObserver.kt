/*
 * Collects the previous exit time into a PreTimeToExitCollector.
 */
package com.fenrevel.audiobooks4.ui.playback

suspend fun collectPreTimeToExit(fragment: ControlsFragment) {
    fragment.viewModel.previousTimeToExit.collect(PreTimeToExitCollector(fragment))
}
