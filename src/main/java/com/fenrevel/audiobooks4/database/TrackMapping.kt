/*
 * Converts stored Track rows to TrackModel domain objects, singly or as a list; url_hash is
 * dropped and the other five fields are copied unchanged.
 */
@file:JvmName("TrackKt")

package com.fenrevel.audiobooks4.database

import com.fenrevel.audiobooks4.domain.model.TrackModel

fun List<Track>.asDomainModel(): List<TrackModel> {
    return map {
        TrackModel(
            title = it.title,
            mp3_url = it.mp3_url,
            time = it.time,
            track_number = it.track_number,
            download_id = it.download_id
        )
    }
}

fun Track.asDomainModel(): TrackModel {
    return TrackModel(
        title = title,
        mp3_url = mp3_url,
        time = time,
        track_number = track_number,
        download_id = download_id,
    )
}
