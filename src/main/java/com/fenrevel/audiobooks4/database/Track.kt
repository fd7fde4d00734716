/*
 * Room entity for the tracks table, keyed by download_id plus url_hash, so two tracks under one
 * url_hash must differ in download_id.
 */
package com.fenrevel.audiobooks4.database

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "tracks",
    primaryKeys = ["download_id", "url_hash"])
data class Track(
    @ColumnInfo(name = "download_id") val download_id: Long,
    @ColumnInfo(name = "url_hash") val url_hash: String,
    @ColumnInfo(name = "track_number") val track_number: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "mp3_url") val mp3_url: String,
    @ColumnInfo(name = "time") val time : String
)
