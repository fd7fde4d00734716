/*
 * Mirrors each emitted book onto the playback controls. The playlist, selected track and speed are
 * updated only when they differ from values cached in caller-owned Ref holders, while the track
 * bar is refreshed on every emission.
 */
package com.fenrevel.audiobooks4.ui.playback

import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.TrackModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class BookCollector(
    private val preTracks: Ref.ObjectRef<List<TrackModel>>,
    private val fragment: ControlsFragment,
    private val preTrack: Ref.IntRef,
    private val preSpeed: Ref.FloatRef,
) : FlowCollector<BookModel?> {
    override suspend fun emit(value: BookModel?) {
        // A null book leaves the controls untouched.
        if (value == null) return
        val tracks = value.tracks
        if (tracks != null) {
            // Compares the lists element by element, so the spinner is rebuilt only when the track
            // list content changed.
            if (!value.tracks!!.equals(preTracks.element)) {
                // Stores a copy, so the cached list is a snapshot.
                preTracks.element = value.tracks!!.toList()
                fragment.setPlaylistSpinner(tracks)
            }
            // set current track
            if (value.current_track != preTrack.element) {
                preTrack.element = value.current_track
                // The track index is used directly as the playlist position.
                fragment.binding.playList.setSelection(value.current_track)
            }
            // current playback position
            fragment.setTrackBar(value.current_pos, value.current_duration)
            //playback speed
            if (value.current_speed != preSpeed.element) {
                // The speed is mapped to a spinner position before it is selected.
                preSpeed.element = value.current_speed
                fragment.binding.speedSpinner.setSelection(
                    fragment.getPositionBySpeed(
                        value.current_speed
                    )
                )
            }
        }
    }
}
