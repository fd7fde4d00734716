/*
 * Room access to the tracks table grouped by url_hash: the Flow re-emits a book's track list on
 * change, and delete removes every track sharing that hash.
 */
package com.fenrevel.audiobooks4.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TracksDao {

    @Query("SELECT * FROM tracks WHERE url_hash = :url_hash")
    fun getTracksByUrlHash(url_hash: String): Flow<List<Track>>

    /**
     * REPLACE overwrites a row with the same download_id and url_hash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tracks: List<Track>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(tracks: List<Track>)

    @Query("DELETE FROM tracks WHERE url_hash = :url_hash")
    fun delete(url_hash: String)
}
