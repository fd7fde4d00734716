/*
 * Book repository contract: a paged stream of books for given load parameters, single-book lookups
 * by id or deep link, and removal of a category's cached books.
 */
package com.fenrevel.audiobooks4.repository

import androidx.paging.PagingData
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.ui.books.BookLoadParams
import kotlinx.coroutines.flow.Flow

interface BooksRepApi {
    fun getBooks(bookLoadParams: BookLoadParams): Flow<PagingData<BookModel>>
    suspend fun getDeepLinkBook(): BookModel?
    suspend fun getBook(id: String): BookModel?
    suspend fun deleteBooksFromDB(category_id: String)
}
