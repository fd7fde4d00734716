/*
 * Fills the Room book table from the network one page at a time, for whichever filter a
 * BookLoadParams carries, so a Paging source can read the cached rows. Paging calls load with a
 * load type, and the mediator turns it into an offset equal to the number of matching rows already
 * stored. It then fetches one page of pageSize books from that offset and inserts them in a
 * transaction. The count query and the network query must use the same filter, or the offset
 * drifts from the server's ordering.
 */
package com.fenrevel.audiobooks4.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.database.Book
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.database.BooksSimpleSQLiteQuery
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.asDatabaseModel
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import com.fenrevel.audiobooks4.ui.books.BookLoadParams
import timber.log.Timber

private const val STARTING_PAGE_INDEX = 0

@OptIn(ExperimentalPagingApi::class)
class BooksRemoteMediator(
    private val bookLoadParams: BookLoadParams,
    private val service: BooksBaseApiService,
    private val database: BooksDatabase
) : RemoteMediator<Int, Book>() {
    // по умолчанию, для постраничной загрузки следующей страницы нужен вызов load с LoadType = APPEND
    // если EndOfPagination, то постраничный загрузчик не будет запрашивать больше страниц
    private var endOfPaginationReached: Boolean = false

    /**
     * Always asks for an initial refresh; the REFRESH branch then skips the fetch when matching
     * rows are cached, so cached books are kept rather than replaced.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Book>
    ): MediatorResult {

        return try {
            // Offset into the server's list; REFRESH leaves it at 0, and APPEND sets it from the
            // row count.
            var pos = 0

            when (loadType) {
                LoadType.REFRESH
                -> {
                    Timber.d("REFRESH")
                    var count = 0
                    // если в БД уже есть книги, загрузка не нужна
                    // иначе загружаем первую порцию со сдвигом 0
                    database.withTransaction {
                        count = getBooksCount(bookLoadParams)
                    }
                    // Any cached match ends the refresh without a request; only an empty result
                    // for this filter falls through to fetch the first page.
                    if (count > 0)
                        return MediatorResult.Success(false)
                }

                // Prepending is never needed; report end of pagination immediately.
                LoadType.PREPEND
                -> {
                    Timber.d("PREPEND")
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND
                -> {
                    Timber.d("APPEND")
                    database.withTransaction {
                        // With 40 matching rows stored and a pageSize of 20, the next request asks
                        // for offset 40 and 20 books.
                        pos = getBooksCount(bookLoadParams)
                    }
                }
            }

            // новая порция или первые данные (если пустую БД нельзя обновить)
            val books = getBooks(service, bookLoadParams, pos, state.config.pageSize)
            Timber.d("pos %s", pos)

            // Сохраняем загруженные книги в БД
            database.withTransaction {
                database.booksDao.insertAll(books.asDatabaseModel())
            }
            // Reports more data after every fetch, even a short or empty page; the next APPEND
            // asks from the updated count.
            MediatorResult.Success(endOfPaginationReached = false)
        } catch (e: Exception) {
            // Network and database failures alike become an Error result passed back to Paging.
            MediatorResult.Error(e)
        }
    }

    private suspend fun getBooks(
        service: BooksBaseApiService,
        bookLoadParams: BookLoadParams,
        pos: Int,
        pageSize: Int
    ): List<BookModel> {
        // Picks the API call matching the params subtype; other subtypes yield an empty list, so
        // nothing is inserted.
        return when (bookLoadParams) {
            is BookLoadParams.Category ->
                service.getBooksByCategory(
                    AudioBooksApplication.version_code,
                    bookLoadParams.category.id,
                    pos,
                    pageSize
                )

            is BookLoadParams.Author ->
                service.getBooksByAuthor(AudioBooksApplication.version_code, bookLoadParams.text, pos, pageSize)

            is BookLoadParams.Reader ->
                service.getBooksByReader(AudioBooksApplication.version_code, bookLoadParams.text, pos, pageSize)

            is BookLoadParams.Series ->
                service.getBooksBySeries(AudioBooksApplication.version_code, bookLoadParams.text, pos, pageSize)

            is BookLoadParams.Search -> service.getBooksByTitle(
                AudioBooksApplication.version_code, bookLoadParams.query, pos, pageSize)

            else -> emptyList()
        }
    }

    /**
     * Counts stored rows under the same filter as getBooks; Search and any other subtype go
     * through a raw count query built by BooksSimpleSQLiteQuery.
     */
    private fun getBooksCount(bookLoadParams: BookLoadParams): Int {
        return when (bookLoadParams) {
            is BookLoadParams.Category -> database.booksDao.getCountByCategory(bookLoadParams.category.id)
            is BookLoadParams.Author -> database.booksDao.getCountByAuthor(bookLoadParams.text)
            is BookLoadParams.Reader -> database.booksDao.getCountByReader(bookLoadParams.text)
            is BookLoadParams.Series -> database.booksDao.getCountBySeries(bookLoadParams.text)
            else -> database.booksDao.getCountByTitle(BooksSimpleSQLiteQuery.getCountQuery(bookLoadParams))
        }
    }
}
