package com.fenrevel.audiobooks4.ui.playback

/*
    Collects time to exit flow
 */
suspend fun observeTimeToExit(fragment: ControlsFragment) {
    // Suspends until the collecting coroutine is cancelled; each value goes to a collector bound
    // to this fragment.
    fragment.viewModel.timeToExit.collect(TimeToExitCollector(fragment))
}
