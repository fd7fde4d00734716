/*
 * Declares Room queries on books_table: a bulk upsert, a per-category delete, and paired count and
 * paged-list queries filtered by category, series, author, reader or title words. Each count query
 * uses the same WHERE clause as its list twin, so totals agree with the rows paged.
 */
package com.fenrevel.audiobooks4.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

@Dao
interface BooksDao {
    /**
     * REPLACE removes any row with the same id and inserts the new one, so the incoming reading
     * state overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(books: List<Book>)

    @Query("SELECT COUNT(*) FROM books_table WHERE category_id = :category_id")
    fun getCountByCategory(category_id: String): Int

    /**
     * Substring match: text "ov" matches series "Ivanov". An empty text matches every row, and a %
     * or _ inside text acts as a wildcard.
     */
    @Query("SELECT COUNT(*) FROM books_table WHERE series LIKE '%' || :text || '%'")
    fun getCountBySeries(text: String): Int

    @Query("SELECT COUNT(*) FROM books_table WHERE author LIKE '%' || :text || '%'")
    fun getCountByAuthor(text: String): Int

    @Query("SELECT COUNT(*) FROM books_table WHERE reader LIKE '%' || :text || '%'")
    fun getCountByReader(text: String): Int

    @Query("SELECT * from books_table WHERE category_id = :category_id")
    fun getBooksByCategory(category_id: String): PagingSource<Int, Book>

    @Query("SELECT * from books_table WHERE series LIKE '%' || :text || '%'")
    fun getBooksBySeries(text: String): PagingSource<Int, Book>

    @Query("SELECT * from books_table WHERE author LIKE '%' || :text || '%'")
    fun getBooksByAuthor(text: String): PagingSource<Int, Book>

    @Query("SELECT * from books_table WHERE reader LIKE '%' || :text || '%'")
    fun getBooksByReader(text: String): PagingSource<Int, Book>

    /**
     * The Flow emits again after each change to the table; id is the primary key, so at most one
     * row matches.
     */
    @Query("SELECT * from books_table WHERE id = :id LIMIT 1")
    fun getBook(id: String): Flow<Book>

    /**
     * A raw query cannot reveal its tables to Room, so observedEntities supplies books_table for
     * paging invalidation.
     */
    @RawQuery(observedEntities = [Book::class])
    fun getBooksByTitle(query: SupportSQLiteQuery): PagingSource<Int, Book>
    @RawQuery
    fun getCountByTitle(query: SupportSQLiteQuery): Int

    @Query("DELETE FROM books_table WHERE category_id = :category_id")
    fun delete(category_id: String)
}
