/*
 * Exposes reading-history and favourite books from the Room DAO as domain models, and remembers
 * which book was opened last. Both list queries go through one pager that converts each database
 * row on the fly. Writes run on the IO dispatcher. The last book's id lives in the "config" shared
 * preferences; reading it back turns the id into a live query for that book.
 */
package com.fenrevel.audiobooks4.repository

import android.content.Context

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map

import com.fenrevel.audiobooks4.database.Book
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.database.asDomainModel
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.asDatabaseModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Repository for the reading history and favorite books, stored in Room.
 * The last opened book id is kept in shared preferences.
 */
class BooksHistoryRepository @Inject constructor(private val database: BooksDatabase) :
    BooksHistoryRepApi {

    /**
     * Preference key shared by the write and read of the last book id, so both must use this same
     * value.
     */
    private val LAST_BOOK = "last_book"

    override fun getBooks(): Flow<PagingData<BookModel>> {
        return getPager { database.readingBooksDao.getBooks() }
    }

    override fun getFavoriteBooks(): Flow<PagingData<BookModel>> {
        return getPager { database.readingBooksDao.getFavoriteBooks() }
    }

    /**
     * Takes a factory rather than a source because the Pager builds a fresh PagingSource each time
     * the data is invalidated.
     */
    private fun getPager(pagingSourceFactory: () -> PagingSource<Int, Book>): Flow<PagingData<BookModel>> {
        // Loads pages of 30 rows with no null placeholders, then maps every loaded Book to a
        // BookModel.
        return Pager(
            PagingConfig(pageSize = NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = pagingSourceFactory
        )
            .flow
            .map { pagingData -> pagingData.map { it.asDomainModel() } }
    }

    override fun getBook(id: String): Flow<BookModel?> {
        // Emits null while no row has this id.
        return database.readingBooksDao.getBook(id).map { it?.asDomainModel() }
    }

    override suspend fun addBook(book: BookModel) {
        withContext(Dispatchers.IO) {
            // Wraps the single book in a list to reuse the list converter and bulk insert.
            database.readingBooksDao.insertAll(listOf(book).asDatabaseModel())
        }
    }

    override suspend fun updateBook(book: BookModel) {
        withContext(Dispatchers.IO) {
            database.readingBooksDao.update(listOf(book).asDatabaseModel())
        }
    }

    override suspend fun clearBooksFromHistory() {
        withContext(Dispatchers.IO) {
            database.readingBooksDao.clearHistory()
        }
    }

    override fun addBookAsLastToPreferences(context: Context, book: BookModel) {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(LAST_BOOK, book.id)
            Timber.d("add_book_id ${book.id}")
            // apply() saves in the background and reports no success or failure.
            apply()
        }
    }

    override suspend fun getLastBook(context: Context): Flow<BookModel?> {
        val sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val book_id = sharedPref.getString(LAST_BOOK, null)
        Timber.d("book_id $book_id")
        // With an id saved, the result tracks that book in the database.
        book_id?.let {
            return getBook(book_id)
        }
        // With no id saved, the flow emits one null and completes.
        return flow { emit(null) }
    }

    companion object {
        const val NETWORK_PAGE_SIZE = 30
    }
}
