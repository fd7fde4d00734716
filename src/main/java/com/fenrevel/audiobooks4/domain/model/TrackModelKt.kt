/*
 * Helpers over a track list convert it to database Track rows under one url_hash and judge
 * download state. A track counts as downloaded when it has a download_id and a non-empty mp3_url.
 */
package com.fenrevel.audiobooks4.domain.model

import com.fenrevel.audiobooks4.database.Track

fun List<TrackModel>.asDatabaseModel(url_hash: String): List<Track> =
    map { trackModel ->
        Track(
            download_id = requireNotNull(trackModel.download_id) { "You can only add track with download_id to db" },
            url_hash = url_hash,
            track_number = trackModel.track_number,
            title = trackModel.title,
            mp3_url = trackModel.mp3_url,
            time = trackModel.time,
        )
    }

fun List<TrackModel>.cleanMp3Url(): List<TrackModel> = map { it -> it.copy(mp3_url = "") }

fun List<TrackModel>.isAllDownloaded(): Boolean {
    if (isEmpty()) return false
    forEach {
        if (it.download_id == null) return false
        else if (it.mp3_url == "") return false
    }
    return true
}

fun List<TrackModel>.countDownloaded(): DownloadState? {
    var downloaded = 0
    if (isEmpty()) return null
    forEach {
        if (it.download_id == null) return null
        else if (it.mp3_url != "") downloaded++
    }
    return DownloadState.Progress(downloaded, size)
}

fun List<TrackModel>.getDownloadRate(): Float? {
    var downloaded = 0
    if (isEmpty()) return null
    forEach {
        if (it.download_id == null) return null
        else if (it.mp3_url == "") downloaded++
    }
    // Here downloaded counts empty urls, so the rate is the non-empty share: 4 tracks with 1 empty
    // give 3/4 = 0.75.
    return ((size - downloaded) / size.toFloat())
}
