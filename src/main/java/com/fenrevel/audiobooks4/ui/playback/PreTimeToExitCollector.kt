/*
 * Selects the timer spinner entry matching each emitted time; the false argument turns off
 * animation.
 */
package com.fenrevel.audiobooks4.ui.playback

import kotlinx.coroutines.flow.FlowCollector

class PreTimeToExitCollector(private val fragment: ControlsFragment) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.binding.timerSpinner.setSelection(ControlsViewModel.getPositionByTime(value), false)
    }
}
