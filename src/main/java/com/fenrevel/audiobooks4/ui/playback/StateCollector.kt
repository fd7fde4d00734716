package com.fenrevel.audiobooks4.ui.playback

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: ControlsFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // state code 3 shows the toggle as playing
        if (value == 3) {
            fragment.binding.playPauseTb.isChecked = true
        } else {
            fragment.binding.playPauseTb.isChecked = false
        }
    }
}
