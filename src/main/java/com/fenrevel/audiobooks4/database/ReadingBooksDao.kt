/*
 * Keeps a recently read history in the reading_book table, ordered by last_time. Paged queries
 * feed the lists, and clearHistory trims away every row beyond the newest 100, the same window
 * getBooks shows.
 */
package com.fenrevel.audiobooks4.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ReadingBooksDao {

    @Query("SELECT * FROM reading_book ORDER BY last_time DESC LIMIT 100")
    fun getBooks(): PagingSource<Int, Book>

    /**
     * IGNORE leaves an existing row with a conflicting key untouched, so re-inserting a known book
     * does not overwrite it; changes go through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(books: List<Book>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(books: List<Book>)

    @Query("DELETE FROM reading_book WHERE url_hash NOT IN (SELECT url_hash FROM reading_book ORDER BY last_time DESC LIMIT 100)")
    fun clearHistory()

    @Query("SELECT * FROM reading_book WHERE url_hash = :id")
    fun getBook(id: String): Flow<Book>

    @Query("SELECT COUNT(*) FROM reading_book")
    fun getCount(): Int

    /**
     * Not capped at 100, unlike getBooks, but clearHistory deletes favorites too once they fall
     * outside the newest 100.
     */
    @Query("SELECT * FROM reading_book WHERE fav = 1 ORDER BY last_time DESC")
    fun getFavoriteBooks(): PagingSource<Int, Book>
}
