package com.fenrevel.audiobooks4.ui.playback

/*
    Collects time to exit flow
 */
suspend fun observeTimeToExit(cf: ControlsFragment) {
    // Suspends until the collecting coroutine is cancelled; each value goes to a collector bound
    // to this fragment.
    cf.viewModel.timeToExit.collect(TimeToExitCollector(cf))
}
