/*
 * Reflects the playback state integer onto the play/pause toggle.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: ControlsFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // STATE_PLAYING shows the toggle as playing
        if (value == PlaybackStateCompat.STATE_PLAYING) {
            fragment.binding.playPauseTb.isChecked = true
        } else {
            fragment.binding.playPauseTb.isChecked = false
        }
    }
}
