/*
 * Defines the contract for the reading history. Books are added and updated, and the full list and
 * the favourites are read as paged flows. A single book is observed by id. The last opened book is
 * kept through Context-based preferences, separately from the history.
 */
package com.fenrevel.audiobooks4.repository

import android.content.Context

import androidx.paging.PagingData

import com.fenrevel.audiobooks4.domain.model.BookModel

import kotlinx.coroutines.flow.Flow

interface BooksHistoryRepApi {

    suspend fun addBook(book: BookModel)

    suspend fun updateBook(book: BookModel)

    fun getBooks(): Flow<PagingData<BookModel>>

    fun getFavoriteBooks(): Flow<PagingData<BookModel>>

    suspend fun getLastBook(context: Context): Flow<BookModel?>

    suspend fun clearBooksFromHistory()

    fun addBookAsLastToPreferences(context: Context, book:BookModel)

    fun getBook(id: String): Flow<BookModel?>

}
