/*
 * Connects track lists, keyed by a url hash, to a remote API and a local database. Remote
 * playlists are fetched once per call, while local tracks are observed as a stream of domain
 * models. Local inserts and deletes run on the IO dispatcher.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.database.asDomainModel
import com.fenrevel.audiobooks4.domain.model.TrackModel
import com.fenrevel.audiobooks4.domain.model.asDatabaseModel
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class PlaylistRepository @Inject constructor (private val database: BooksDatabase,
                                             private val service: BooksBaseApiService): PlaylistRepApi {

     /**
      * The network request runs when this suspend call is made, not when the flow is collected;
      * the flow emits that one list. Request errors reach the caller directly.
      */
     override suspend fun getPlaylist(order_id: String, url_hash: String): Flow<List<TrackModel>>
             = flowOf(service
         .getPlaylist(AudioBooksApplication
             .version_code, order_id, url_hash))

    /**
     * Each list the DAO emits for this hash is converted with asDomainModel, so updates reach
     * collectors.
     */
    override fun getLocalPlaylist(url_hash: String): Flow<List<TrackModel>> =
        database.getTraksDao().getTracksByUrlHash(url_hash).map { list -> list.asDomainModel() }

    override suspend fun addLocalPlaylist(url_hash: String, playlist: List<TrackModel>) {
        withContext(Dispatchers.IO){
            // Any exception from the conversion or the insert is printed and not rethrown, so the
            // caller always returns normally.
            try {
                val list = playlist.asDatabaseModel(url_hash)
                database.getTraksDao().insertAll(list)
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    override suspend fun removeLocalPlaylist(urlHash: String){
        withContext(Dispatchers.IO) {
            // Unlike the insert, an error here propagates to the caller.
            database.getTraksDao().delete(urlHash)
        }
    }

}
