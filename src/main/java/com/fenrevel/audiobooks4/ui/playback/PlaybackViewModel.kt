/*
 * Holds the playback screen's state for one book. setBook and setOrderId fill the lateinit keys
 * that the repository calls use, and the lazily built book flow drives the favorite and saved
 * flags. The save button goes through onClickToSave, then a remote check of the order's saved
 * list, then a dialog state that the UI shows and resets with setDialogShown. saveBook queues
 * downloads and stores the local playlist. The download-complete receiver then calls
 * checkDownloads, which publishes progress and marks the book saved once all tracks are present,
 * while deleteBook clears the saved flag before removing files.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.DownloadState
import com.fenrevel.audiobooks4.domain.model.TrackModel
import com.fenrevel.audiobooks4.domain.model.cleanMp3Url
import com.fenrevel.audiobooks4.domain.model.countDownloaded
import com.fenrevel.audiobooks4.domain.model.isAllDownloaded
import com.fenrevel.audiobooks4.domain.usecase.BookDownloader
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.PlaylistRepApi
import com.fenrevel.audiobooks4.repository.SavedBooksRepApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

val BOOK_SAVING_PAYMENT_URL =
    "https://shop.example/payment/yoomoney_book_saving_payment.php?order_id="

class PlaybackViewModel(
    private val booksHistoryRepository: BooksHistoryRepApi,
    private val playlistRepository: PlaylistRepApi,
    private val savedBooksRepository: SavedBooksRepApi
) : ViewModel() {

    // фабрика для создания ViewModel с внедрёнными репозиториями
    class Factory @Inject constructor(
        private val booksHistoryRepository: BooksHistoryRepApi,
        private val playlistRepository: PlaylistRepApi,
        private val savedBooksRepository: SavedBooksRepApi
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only PlaybackViewModel or one of its supertypes passes this check, so the unchecked
            // cast below matches the requested class. Any other class throws.
            if (modelClass.isAssignableFrom(PlaybackViewModel::class.java)) {
                return PlaybackViewModel(
                    booksHistoryRepository = booksHistoryRepository,
                    playlistRepository = playlistRepository,
                    savedBooksRepository = savedBooksRepository
                ) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    /**
     * All three keys are lateinit. setBook must run before anything touches book or url_hash, and
     * setOrderId must run before the remote check or saveBook; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var book_id: String
    private lateinit var url_hash: String
    private lateinit var order_id: String

    /**
     * The flow is built once, on first access, from the book_id set at that time. A later setBook
     * changes book_id but not this flow. replay = 1 hands the latest row to each new first() call.
     */
    val book by lazy {
        booksHistoryRepository.getBook(book_id).shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            replay = 1
        )
    }

    val isFavorite by lazy {
        // A missing row (null) reads as not favorite. The initial false also holds until the book
        // flow first emits.
        book.map { book ->
            book?.let {
                book.in_favorite
            } ?: false
        }.stateIn(
            scope = viewModelScope, started = SharingStarted.Lazily, initialValue = false
        )
    }

    val isSaved by lazy {
        book.map { book ->
            book?.let {
                book.is_saved
            } ?: false
        }.stateIn(
            scope = viewModelScope, started = SharingStarted.Lazily, initialValue = false
        )
    }

    // будем использовать в качестве флага открытия диалога, для работы с диалоговыми окнами
    private var _dialogState = MutableStateFlow<DialogState>(DialogState.DialogShown())
    val dialogState: StateFlow<DialogState>
        get() = _dialogState

    // флоу с информацией о скачивании файлов плейлиста
    private var _tracksDownloadState = MutableStateFlow<DownloadState?>(null)
    val tracksDownloadState: StateFlow<DownloadState?>
        get() = _tracksDownloadState

    // добавляеи книгу в базу данных, если этсь книги нет
    fun setBook(new_book: BookModel) {
        book_id = new_book.id
        url_hash = new_book.url_hash
        // The new book is written with in_history set only when no row exists yet, so an existing
        // row keeps its favorite and saved flags.
        viewModelScope.launch {
            // книги ещё нет в истории
            if (book.first() == null) {
                // добавить книгу в базу данных
                new_book.in_history = true
                booksHistoryRepository.updateBook(new_book)
            }
        }
    }

    fun onClickToFavorite() {
        viewModelScope.launch {
            book.first()?.let {
                // инвертируем статус в базе данных
                it.in_favorite = !it.in_favorite
                booksHistoryRepository.updateBook(it)
            }
        }
    }

    // по нажатии на кнопку скачать - надо либо предложить оплатить, либо будет нажат триггер на то, что уже все скачано, либо предложить скачать файлы
    fun onClickToSave(downloadState: DownloadState?) {
        // The passed state is published before any checks, even when the coroutine returns early
        // below.
        _tracksDownloadState.value = downloadState
        viewModelScope.launch {
            val book = book.first()
            book?.let {
                // проверим, уже ли скачана книга
                if (book.is_saved) {
                    // заданим вопрос - удалять или не удалять
                    _dialogState.value = DialogState.DeleteDialog()
                } else {
                    // перед тем, как скачать файлы, надо проверить их загружены им или нет
                    downloadState?.let {
                        // Any non-null download state ends here with no dialog. Only a null state
                        // leads on to the remote check.
                        return@launch
                    }
                    // задание вопроса, скачивать или нет
                    getRemoteSavedState(it.url_hash) {
                        _dialogState.value =
                            when (it) {
                                BookSavedState.ALLREDY_SAVED, BookSavedState.CAN_BE_SAVED -> {
                                    DialogState.SaveDialog()
                                }
                                BookSavedState.NOT_PURCHASED -> {
                                    DialogState.BuyDialog()
                                }
                            }
                    }
                }
            }
        }
    }

    private fun getRemoteSavedState(
        urlHash: String,
        onState: (BookSavedState) -> Unit
    ) {
        viewModelScope.launch {
            val saved_books_list = savedBooksRepository.getSavedBooks(order_id)
            // The url_hash match is tested first, so a list holding both it and an empty entry
            // yields ALLREDY_SAVED. The first two outcomes open the same SaveDialog, while
            // NOT_PURCHASED opens BuyDialog.
            when {
                // книга скачена
                saved_books_list.contains(urlHash) -> {
                    onState(BookSavedState.ALLREDY_SAVED) }
                // книгу можно скачать
                saved_books_list.contains("") -> onState(BookSavedState.CAN_BE_SAVED)
                // книга не куплена
                else -> onState(BookSavedState.NOT_PURCHASED)
            }
        }
    }

    /**
     * With state null the saved flag is flipped; otherwise it is set to state. onChange runs after
     * updateBook finishes, and it also runs when there is no book row.
     */
    fun savedStateChange(state: Boolean? = null, onChange: () -> Unit = {}) {
        this@PlaybackViewModel.viewModelScope.launch {
            book.first()?.let {
                if (state == null) {
                // инвернтируем статус скачанности книги
                it.is_saved = !it.is_saved
                } else {
                    it.is_saved = state
                }
                // обновляем статус книги
                booksHistoryRepository.updateBook(it)
            }
            onChange()
        }
    }

    fun setDialogShown() {
        _dialogState.value = DialogState.DialogShown()
    }

    fun saveBook(downloader: BookDownloader) {
        // Prepare is published at once, before the repository and network calls in the coroutine
        // below.
        _tracksDownloadState.value = DownloadState.Prepare()
        viewModelScope.launch {
                // помечаем книгу скачанной для этого аккаунта
                // путем добавления в список локальных книг
                savedBooksRepository.addSavingBook(
                    order_id,
                    url_hash
                )
                // получение удаленного плейлиста
                playlistRepository.getPlaylist(order_id, url_hash).first().let {
                    // скачение
                    val downloadIds = downloader.downloadFiles(it, book_id)
                    // Only the first emission of the remote playlist is used. The downloader's
                    // returned list, passed through cleanMp3Url, is what gets stored as the local
                    // playlist that checkDownloads later reads.
                    val localPlaylist = downloadIds.cleanMp3Url()
                    // ссылки на локальное содержимое попадают в базу данных
                    playlistRepository.addLocalPlaylist(
                        url_hash,
                        localPlaylist
                    )
                }
        }
    }

    val downloadCompletedReceiver: BroadcastReceiver = DownloadCompletedReceiver()

    inner class DownloadCompletedReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            if (intent == null) return
            // пытаемся получить соответствующий intent и принимаем результат
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // Every completed system download triggers a recheck of this book's local
                // playlist. The id is only tested against the -1 default and is not matched to
                // this book.
                if (id != -1L) {
                    viewModelScope.launch {
                        checkDownloads(context)
                    }
                }
            }
        }
    }

    fun registerDownloadCompletedReceiver(context: Context) {
        // создание IntentFilter instance
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From Android 13, registerReceiver needs an export flag. Exported lets the system
        // download service's broadcast, sent from another process, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                downloadCompletedReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(downloadCompletedReceiver, intentFilter)
        }
    }

    fun unregisterDownloadCompletedReceiver(context: Context) {
        // This must pair with an earlier register on the same context, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(downloadCompletedReceiver)
    }

    fun deleteBook(downloader: BookDownloader) {
        // The saved flag is cleared in the database first. Files and the local playlist are
        // removed only after that update completes.
        savedStateChange(false) {
            removeSavedFiles(downloader)
        }
    }

    fun removeSavedFiles(downloader: BookDownloader) {
        viewModelScope.launch {
            playlistRepository.getLocalPlaylist(url_hash).first().let {
                downloader.deleteFiles(it)
                playlistRepository.removeLocalPlaylist(url_hash)
                // The download state goes back to null, the same value it starts with.
                _tracksDownloadState.value = null
            }
        }
    }

    // функция, проверяющая загрузилась ли книга в заданную папку и присваивающая соответствующий статус
    suspend fun checkDownloads(context: Context) {
        val downloads = withContext(Dispatchers.IO) { getAllDownloads(context) }
        // Progress is published on every call, so each completion broadcast updates it. The
        // playlist is stored and the book marked saved only when isAllDownloaded holds, and a
        // repeat call after that writes them again.
        val downloadState = downloads.countDownloaded()
        _tracksDownloadState.value = downloadState
        if (downloads.isAllDownloaded()) {
            // загрузка прошла успешно, сохраняем локальный плейлист
            playlistRepository.addLocalPlaylist (
                url_hash,
                downloads)
            // меняем состояние книги
            savedStateChange(true)
        }
    }

    // берём локальный плейлист книги и проставляем в нём ссылки на скачанные файлы
    suspend fun getAllDownloads(context: Context): List<TrackModel> {
        // A new BookDownloader is made from the given context on each call. Only the first
        // emission of the stored local playlist is passed to it.
        val downloader = BookDownloader(context)
        playlistRepository.getLocalPlaylist(url_hash).first().let {
            return downloader.setUriForDownloadedFiles(it)
        }
    }

    fun setOrderId(order_id: String) {
        this.order_id = order_id
    }
}
