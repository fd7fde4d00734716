/*
 * Calls the fragment's network error handler for each true value; false values are ignored.
 */
package com.fenrevel.audiobooks4.ui.playback

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorCollector(private val fragment: ControlsFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.onNetworkError()
    }
}
