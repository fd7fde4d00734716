package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.domain.model.TrackModel
import kotlinx.coroutines.flow.Flow

interface PlaylistRepApi {


    /**
     * Both identifiers are required; the server answers per order and url hash.
     */
    suspend fun getPlaylist(order_id: String, url_hash: String): Flow<List<TrackModel>>

    fun getLocalPlaylist(url_hash: String): Flow<List<TrackModel>>

    suspend fun addLocalPlaylist(url_hash: String, playlist: List<TrackModel>)

    /**
     * Drops the tracks stored by addLocalPlaylist for that hash.
     */
    suspend fun removeLocalPlaylist(urlHash: String)
}
