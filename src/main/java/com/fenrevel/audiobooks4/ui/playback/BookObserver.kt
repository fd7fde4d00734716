/*
 * Collects the view model's book flow into a BookCollector. The caller's Ref holders are passed
 * in, so cached values persist across collections.
 */
package com.fenrevel.audiobooks4.ui.playback

import com.fenrevel.audiobooks4.domain.model.TrackModel
import kotlin.jvm.internal.Ref

suspend fun collectBook(
    fragment: ControlsFragment,
    preTracks: Ref.ObjectRef<List<TrackModel>>,
    preTrack: Ref.IntRef,
    preSpeed: Ref.FloatRef
) {
    fragment.viewModel.book.collect(
        BookCollector(
            preTracks,
            fragment,
            preTrack,
            preSpeed
        )
    )
}
