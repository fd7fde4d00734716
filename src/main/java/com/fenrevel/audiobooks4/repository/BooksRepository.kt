/*
 * Provides audiobook data from a local database, with a network service filling gaps. The paging
 * flow chooses a DAO query from the load parameters, while a remote mediator refills the database
 * from the network. Single-book lookups check the database first, then fall back to the service
 * and cache any book that has a non-empty id. The service lives in the static holder
 * BooksBaseNetwork, which the secondary constructor overwrites for all instances.
 */
package com.fenrevel.audiobooks4.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.database.asDomainModel
import com.fenrevel.audiobooks4.database.BooksSimpleSQLiteQuery
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.asDatabaseModel
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import com.fenrevel.audiobooks4.network.BooksBaseNetwork
import com.fenrevel.audiobooks4.ui.books.BookLoadParams
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

class BooksRepository @Inject constructor(
    private val database: BooksDatabase
) : BooksRepApi {

    @OptIn(ExperimentalPagingApi::class)
    override fun getBooks(bookLoadParams: BookLoadParams): Flow<PagingData<BookModel>> {
        // This is a lambda because Pager calls it for each new PagingSource, such as after an
        // invalidation. Any other params type, including a title search, goes through a SQL query
        // built from the params.
        val pagingSourceFactory = {
            when (bookLoadParams) {
                is BookLoadParams.Category -> database.booksDao.getBooksByCategory(bookLoadParams.category.id)
                is BookLoadParams.Author -> database.booksDao.getBooksByAuthor(bookLoadParams.text)
                is BookLoadParams.Reader -> database.booksDao.getBooksByReader(bookLoadParams.text)
                is BookLoadParams.Series -> database.booksDao.getBooksBySeries(bookLoadParams.text)
                else -> database.booksDao
                    .getBooksByTitle(BooksSimpleSQLiteQuery.getBooksQuery(bookLoadParams))
            }
        }
        // Pages hold 30 rows with no placeholders, and each database row is mapped to a BookModel
        // before it reaches collectors.
        return Pager(
            config = PagingConfig(pageSize = NETWORK_PAGE_SIZE, enablePlaceholders = false),
            remoteMediator = BooksRemoteMediator(
                bookLoadParams,
                getService(),
                database
            ),
            pagingSourceFactory = pagingSourceFactory
        ).flow
            .map { it.map { it.asDomainModel() } }
    }

    /**
     * Получить книгу из базы либо с сервера.
     */
    override suspend fun getBook(id: String): BookModel? {
        // first() takes only the current database value. A non-null book returns here and skips
        // the network call.
        database.booksDao.getBook(id).map { it?.asDomainModel() }.first()?.apply {
            return this
        }
        val bookModel = getService().getBook(AudioBooksApplication.version_code, id)
        // An empty id means the server has no such book, so nothing is cached and null is
        // returned.
        if (bookModel.id != "") {
            withContext(Dispatchers.IO) {
                database.booksDao.insertAll(listOf(bookModel).asDatabaseModel())
            }
        } else {
            return null
        }
        return bookModel
    }

    override suspend fun getDeepLinkBook(): BookModel? {
        // Any exception from the deep-link request becomes null. In getBook, network exceptions
        // are not caught and reach the caller.
        val bookModel = try {
            getService().getDeepLinkBook(AudioBooksApplication.version_code)
        } catch (e: Exception) {
            return null
        }
        if (bookModel.id != "") {
            withContext(Dispatchers.IO) {
                database.booksDao.insertAll(listOf(bookModel).asDatabaseModel())
            }
        } else {
            return null
        }
        return bookModel
    }

    /**
     * Удаляет книги категории из базы
     */
    override suspend fun deleteBooksFromDB(category_id: String){
        withContext(Dispatchers.IO) {
            Timber.d("deleteBooksFromDB $category_id")
            database.booksDao.delete(category_id)
        }
    }

    /**
     * Подменяет сервис получения книг
     */
    constructor(database: BooksDatabase, service: BooksBaseApiService) : this(database) {
        // This writes a shared static field, so getService in every BooksRepository instance
        // returns this service from now on.
        BooksBaseNetwork.booksBaseService = service
    }

    /**
     * Сервис для получения книг
     */
    private fun getService(): BooksBaseApiService =
        BooksBaseNetwork.booksBaseService

    companion object {
        /**
         * Also sets the Pager page size, so each loaded page holds 30 rows.
         */
        const val NETWORK_PAGE_SIZE = 30
    }
}
