/*
 * Toggles the playlist progress bar from the refresh flag: hidden when true, shown when false.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class PlaylistLoadingCollector(private val fragment: ControlsFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // INVISIBLE keeps the bar's layout space.
            fragment.binding.playListPb.visibility = View.INVISIBLE
        } else {
            fragment.binding.playListPb.visibility = View.VISIBLE
        }
    }
}
