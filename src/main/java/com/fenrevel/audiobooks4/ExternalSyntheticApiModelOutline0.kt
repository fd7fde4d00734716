/*
 * Holds thin wrappers that build a NotificationChannel or an AudioFocusRequest.Builder straight
 * from their arguments.
 */
package com.fenrevel.audiobooks4

import android.app.NotificationChannel
import android.media.AudioFocusRequest

internal object ExternalSyntheticApiModelOutline0 {
    fun m(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    fun m(focusGain: Int): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(focusGain)
    }

    /**
     * This overload has an empty body and has no effect.
     */
    fun m() {
    }
}
