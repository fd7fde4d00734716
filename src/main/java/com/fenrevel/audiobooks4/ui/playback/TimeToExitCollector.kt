/*
 * Shows the formatted exit countdown, visible only while the remaining time is positive.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class TimeToExitCollector(private val fragment: ControlsFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // The text is set even at zero, though it is then hidden.
        fragment.binding.countdown.text = fragment.timeToString(value)
        if (value > 0)
            fragment.binding.countdown.visibility = View.VISIBLE
        else
            fragment.binding.countdown.visibility = View.INVISIBLE
    }
}
