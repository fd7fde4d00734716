/*
 * Exercises the repositories taken from Dagger through fragments that are never attached, the real
 * Room database and the test book server, with no screen involved. Paged flows are read through an
 * AsyncPagingDataDiffer on a single-thread dispatcher that plays the UI thread, and reading the
 * last item makes the remote mediator fetch further pages. Each test starts from the server's
 * defaults and empty tables, and the dispatcher's thread is closed after each test.
 */
package com.fenrevel.audiobooks4.data

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.TestServer
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.database.Category
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.asDatabaseModel
import com.fenrevel.audiobooks4.domain.model.isAllDownloaded
import com.fenrevel.audiobooks4.network.BooksBaseNetwork
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.BooksRemoteMediator
import com.fenrevel.audiobooks4.repository.BooksRepApi
import com.fenrevel.audiobooks4.repository.PlaylistRepApi
import com.fenrevel.audiobooks4.ui.books.BookLoadParams
import com.fenrevel.audiobooks4.ui.books.BooksFragment
import com.fenrevel.audiobooks4.ui.categories.CategoriesFragment
import com.fenrevel.audiobooks4.ui.categories.CategoriesViewModel
import com.fenrevel.audiobooks4.ui.playback.ControlsFragment
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Data layer through the Dagger-built repositories, the real Room database and the book server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var db: BooksDatabase
    private lateinit var booksRepo: BooksRepApi
    private lateinit var historyRepo: BooksHistoryRepApi
    private lateinit var playlistRepo: PlaylistRepApi
    private lateinit var categoriesVmFactory: CategoriesViewModel.Factory
    /**
     * JUnit makes a new instance for each test, so each test gets its own thread, which tearDown
     * closes.
     */
    private val ui = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @Before
    fun setUp() {
        TestServer.reset()
        val app = RuntimeEnvironment.getApplication() as AudioBooksApplication
        val books = BooksFragment().also { app.appComponent.inject(it) }
        booksRepo = books.booksRepository
        historyRepo = books.booksHistoryRepository
        playlistRepo = ControlsFragment().also { app.appComponent.inject(it) }.playlistRepository
        categoriesVmFactory = CategoriesFragment().also { app.appComponent.inject(it) }.categoriesViewModelFactory
        db = BooksDatabase.getInstance(app)
        io { db.clearAllTables() }
    }

    @After
    fun tearDown() = ui.close()

    /**
     * The block runs off the test thread, which Robolectric treats as the main thread where Room
     * refuses queries.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Presents the paged flow like the list does, scrolling to the end until [count] books show.
     * Room may miss an invalidation that lands just as a new generation starts; a refresh re-reads Room.
     */
    private fun items(flow: Flow<PagingData<BookModel>>, count: Int): List<BookModel> = runBlocking {
        // Item moves are ignored because only the final snapshot is read; diffing runs on Default
        // and updates land on the ui dispatcher.
        val differ = AsyncPagingDataDiffer(Diff, NoUpdates, ui, Dispatchers.Default)
        // collectLatest drops an unfinished submit when a newer PagingData arrives.
        val job = launch(ui) { flow.collectLatest { differ.submitData(it) } }
        withContext(ui) {
            // After 20 s it gives up with what has loaded, and the caller's size assertion then
            // shows the shortfall.
            withTimeoutOrNull(20_000) {
                var i = 0
                while (differ.itemCount < count) {
                    // Reading the last item counts as an access at the list's end, which makes the
                    // pager load the next page.
                    if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
                    // Every 20 polls, about 1 s, a refresh re-reads Room in case an invalidation
                    // was missed.
                    if (++i % 20 == 0) differ.refresh()
                    delay(50)
                }
            }
            // The pause lets any extra load land, so the exact-count checks also catch too many
            // items.
            delay(300)
            // Collection is cancelled before leaving, or runBlocking would wait forever on the
            // collecting child.
            differ.snapshot().items.also { job.cancel() }
        }
    }

    private fun categoriesViewModel(): CategoriesViewModel {
        val vm = categoriesVmFactory.create(CategoriesViewModel::class.java)
        // Up to 400 polls of at least 25 ms each, about 10 s; the view model is returned at
        // timeout anyway so the caller's assertion reports it.
        repeat(400) {
            if (vm.isRefreshed.value || vm.eventNetworkError.value) return vm
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        return vm
    }

    @Test
    fun categoriesRefreshDeletesBooksOfVanishedCategory() {
        io {
            // Category "9" and book "9001" exist only locally, and book "1001" belongs to a
            // category that stays.
            db.categoryDao.insertAll(listOf(Category("9", "Gone", "1")))
            db.booksDao.insertAll(listOf(BookModel(id = "9001", category_id = "9"), BookModel(id = "1001", category_id = "1")).asDatabaseModel())
        }
        val vm = categoriesViewModel()
        assertTrue(vm.isRefreshed.value)
        val ids = runBlocking { vm.categories.first() }.map { it.id }
        assertTrue(ids.containsAll(listOf("1", "2", "3")))
        // The refresh deletes the books of the category that vanished and keeps those of category
        // "1".
        assertEquals(0, io { db.booksDao.getCountByCategory("9") })
        assertEquals(1, io { db.booksDao.getCountByCategory("1") })
    }

    @Test
    fun authorReaderAndSeriesListTheirBooks() {
        // Clears the tables before each case so one list's rows cannot satisfy another's count.
        fun check(params: BookLoadParams, count: Int, match: (BookModel) -> Boolean) {
            io { db.clearAllTables() }
            val books = items(booksRepo.getBooks(params), count)
            assertEquals("$params", count, books.size)
            assertTrue("$params", books.all(match))
        }
        check(BookLoadParams.Author("Anna Petrova"), 10) { it.author == "Anna Petrova" }
        check(BookLoadParams.Reader("Olga Belova"), 14) { it.reader == "Olga Belova" }
        check(BookLoadParams.Series("Northern Tales"), 3) { it.series == "Northern Tales" }
    }

    @Test
    fun historyAndFavorites() = runBlocking {
        val fox = booksRepo.getBook("2001")!!
        val king = booksRepo.getBook("2002")!!
        assertEquals("The Silver Fox", fox.title)
        historyRepo.updateBook(fox.copy(in_history = true))
        historyRepo.updateBook(king.copy(in_history = true, in_favorite = true))
        // Sorted because the history order is not what is checked.
        assertEquals(listOf("2001", "2002"), items(historyRepo.getBooks(), 2).map { it.id }.sorted())
        assertEquals(listOf("2002"), items(historyRepo.getFavoriteBooks(), 1).map { it.id })
        assertEquals("The Frost King", historyRepo.getBook("2002").first()?.title)
        historyRepo.clearBooksFromHistory()
        // Clearing history removes the fox's row completely, while the favorite king stays listed.
        assertEquals(null, historyRepo.getBook("2001").first())
        assertEquals(listOf("2002"), items(historyRepo.getBooks(), 1).map { it.id })
    }

    @Test
    fun playlistIsStoredAndReadBack() = runBlocking {
        val book = booksRepo.getBook("3001")!!
        val remote = playlistRepo.getPlaylist("order", book.url_hash).first()
        assertEquals(3, remote.size)
        assertTrue(remote[0].mp3_url.endsWith("/media/${book.url_hash}_1.mp3"))
        // Download ids 500, 501 and 502 give every track an id, which isAllDownloaded must accept.
        val local = remote.mapIndexed { i, t -> t.copy(download_id = 500L + i) }
        playlistRepo.addLocalPlaylist(book.url_hash, local)
        val stored = playlistRepo.getLocalPlaylist(book.url_hash).first()
        assertEquals(local, stored)
        assertTrue(stored.isAllDownloaded())
        playlistRepo.removeLocalPlaylist(book.url_hash)
        assertEquals(0, playlistRepo.getLocalPlaylist(book.url_hash).first().size)
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun serverDownGivesNetworkError() {
        TestServer.stop()
        try {
            assertTrue(categoriesViewModel().eventNetworkError.value)
            // The mediator is built directly, without a pager, to see its own result.
            val mediator = BooksRemoteMediator(BookLoadParams.Author("Anna Petrova"), BooksBaseNetwork.booksBaseService, db)
            // An empty state: no loaded pages, no anchor position, page size 30 and no leading
            // placeholders.
            val result = runBlocking { mediator.load(LoadType.REFRESH, PagingState(listOf(), null, PagingConfig(30), 0)) }
            assertTrue(result is RemoteMediator.MediatorResult.Error)
        } finally {
            TestServer.start()
        }
    }

    private object Diff : DiffUtil.ItemCallback<BookModel>() {
        /**
         * Rows are matched by book id, and any change in their fields counts as changed content.
         */
        override fun areItemsTheSame(a: BookModel, b: BookModel) = a.id == b.id
        override fun areContentsTheSame(a: BookModel, b: BookModel) = a == b
    }

    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}
