/*
 * Connects a playback screen to a bound player service and an exit-timer service, and loads the
 * current book's tracks. setBook stores the book id and starts copying the repository's flow for
 * that book into a replayed shared flow. The lazy book state flow then maps each emission: it
 * reloads the order state and playlist when the saved flag changes or a refresh was requested, and
 * otherwise carries the previous tracks over. Player commands go through a MediaControllerCompat
 * built from the player binder's session token, and each one runs only while boundPlayerService is
 * true. setBook must run before book is read, and freeResources unbinds both services and cancels
 * the private scope.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.OrderRepApi
import com.fenrevel.audiobooks4.repository.PlaylistRepApi
import com.fenrevel.audiobooks4.util.OrderId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * Built by Factory; init binds both services with flag 0, so each connection arrives only once
 * that service has been started.
 */
class ControlsViewModel(
    application: Application,
    private val playlistRepository: PlaylistRepApi,
    private val orderRepository: OrderRepApi,
    private val booksHistoryRepository: BooksHistoryRepApi
) : AndroidViewModel(application) {
    /**
     * Assigned only in onServiceConnected, just before boundPlayerService turns true, so the
     * transport methods' bound check keeps them from touching it before it exists.
     */
    private lateinit var mediaController: MediaControllerCompat
    private lateinit var mediaControllerCallback: MediaControllerCallback

    /**
     * A remote playlist failure sets _eventNetworkError; onNetworkErrorShown sets
     * _isNetworkErrorShown so the screen can show the error once; each remote fetch resets both.
     */
    private val _eventNetworkError = MutableStateFlow(false)
    private val _isNetworkErrorShown = MutableStateFlow(false)
    private val _isRefreshed = MutableStateFlow(false)
    val eventNetworkError: StateFlow<Boolean> = _eventNetworkError
    val isNetworkErrorShown: StateFlow<Boolean> = _isNetworkErrorShown
    val isRefreshed: StateFlow<Boolean> = _isRefreshed

    var tracking = false

    /**
     * Computed from the application context on first use and then reused.
     */
    val order_id by lazy {
        OrderId.getOrderId(getApplication<AudioBooksApplication>().applicationContext)
    }

    /**
     * Set by setBook; reading it earlier throws UninitializedPropertyAccessException, which the
     * bare reads in setBookSharedFlow and book rely on.
     */
    private lateinit var book_id: String

    /**
     * Starts empty, so onStart treats the order as not confirmed until getOrderState has stored a
     * repository answer.
     */
    private val _orderState = MutableStateFlow("")
    val orderState: StateFlow<String> = _orderState

    private val _showOrderState = MutableStateFlow(false)
    val showOrderState: StateFlow<Boolean> = _showOrderState

    fun setOrderStateShown() {
        _showOrderState.value = false
    }

    /**
     * Saved books skip the lookup and keep whatever state was stored before; any repository
     * exception is stored as STATE_ERROR.
     */
    suspend fun getOrderState() {
        if(book.value?.is_saved == true)
            return

        val result = try {
            orderRepository.getOrderState(order_id)
        } catch (e: Exception) {
            e.printStackTrace()
            STATE_ERROR
        }

        _orderState.value = result
    }

    /**
     * Separate from viewModelScope so freeResources can cancel playlist loads launched here.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main.immediate + job)

    /**
     * replay = 1 lets the lazily started book flow receive the latest book even if it begins
     * collecting after the emission.
     */
    private val _bookSharedFlow = MutableSharedFlow<BookModel?>(replay = 1)
    val bookSharedFlow = _bookSharedFlow.asSharedFlow()

    /**
     * Launches a collector that forwards every repository emission for the current book_id.
     */
    fun setBookSharedFlow() {
        // Fails early if setBook() has not been called yet
        book_id
        viewModelScope.launch {
            booksHistoryRepository.getBook(book_id).collect {
                _bookSharedFlow.emit(it)
            }
        }
    }

    private var _needToRefresh = false

    /**
     * mapLatest cancels work on an older emission when a newer one arrives. Inside, book.value is
     * the previous mapped result. First emission: null != false is true, so order state and
     * playlist load. A saved flag going from true to false, or setRefresh, also reloads. The same
     * flag without a refresh just copies the old tracks. A player running for an earlier book is
     * stopped before reloading.
     */
    val book: StateFlow<BookModel?> by lazy {
        // Fails early if setBook() has not been called yet
        book_id
        bookSharedFlow.mapLatest {
            if (it == null) return@mapLatest null
            if (it.is_saved != book.value?.is_saved || needToRefresh) {
                if (book.value != null)
                    onStop()

                getOrderState()
                // Joined so the mapped value is emitted only after its tracks are filled in; the
                // refresh flag is cleared only afterwards.
                val jobGetTracks = scope.launch {
                    getPlaylist(it)
                }
                jobGetTracks.join()
                _needToRefresh = false
            } else {
                // Moves the already loaded track list onto the new model instead of fetching it
                // again.
                it.tracks = book.value?.tracks
            }
            return@mapLatest it
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    /**
     * A saved book takes the first emission of the local playlist, with no exception handling.
     * Otherwise it takes the first emission of the remote playlist for order_id. A remote failure
     * leaves tracks untouched, leaves isRefreshed false and raises the network error flag.
     */
    private suspend fun getPlaylist(book_model: BookModel) {
        if (book_model.is_saved) {
            _isRefreshed.value = false
            val local_book = playlistRepository.getLocalPlaylist(book_model.url_hash)
            book_model.tracks = local_book.first()
            _isRefreshed.value = true
        } else {
            try {
                _eventNetworkError.value = false
                _isNetworkErrorShown.value = false
                _isRefreshed.value = false
                val result = playlistRepository.getPlaylist(order_id, book_model.url_hash)
                book_model.tracks = result.first()
                _isRefreshed.value = true
            } catch (e: Exception) {
                _eventNetworkError.value = true
            }
        }
    }

    private lateinit var playerBinder: PlayerService.PlayerServiceBinder

    private val _boundPlayerService = MutableStateFlow(false)
    val boundPlayerService: StateFlow<Boolean> = _boundPlayerService

    /**
     * Updated by MediaControllerCallback and forced to STATE_STOPPED by onStart when playback
     * isn't allowed.
     */
    var _currentState = MutableStateFlow(PlaybackStateCompat.STATE_STOPPED)
    val currentState: StateFlow<Int>
        get() = _currentState

    /**
     * Mirrors the exit timer binder's value, with null stored as 0.
     */
    private val _previousTimeToExit = MutableStateFlow(0L)
    val previousTimeToExit: StateFlow<Long> = _previousTimeToExit
    private var exitTimerBinder: ExitTimerService.ExitTimerServiceBinder? = null
    private var jobCollectTimeToExit: Job? = null
    private var jobCollectPreviousTimeToExit: Job? = null

    private val _timeToExit = MutableStateFlow(0L)
    val timeToExit: StateFlow<Long> = _timeToExit

    private val playerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The callback is registered before the bound flag is set, so playback state updates
            // start flowing as soon as commands are allowed.
            playerBinder = service as PlayerService.PlayerServiceBinder

            // Create a MediaControllerCompat
            mediaController = MediaControllerCompat(
                application.applicationContext,
                playerBinder.mediaSessionToken
            )

            mediaControllerCallback = MediaControllerCallback()
            mediaController.registerCallback(mediaControllerCallback)


            _boundPlayerService.value = true
            Timber.d("${hashCode()} boundPlayerService ${boundPlayerService.value}")
            // Comparing with book_id requires setBook to have run; a service playing a different
            // book is stopped.
            if (playerBinder.book?.id != book_id)
                onStop()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            _boundPlayerService.value = false
            Timber.d("${hashCode()} boundPlayerService ${boundPlayerService.value}")
            // Binds again with flag 0, so a fresh connection arrives when the service is next
            // started.
            bindPlayerService()
        }
    }

    private fun bindPlayerService() {
        getApplication<AudioBooksApplication>().applicationContext.also {
            Intent(it, PlayerService::class.java).run {
                it.bindService(this, playerConnection, 0)
            }
        }
    }

    /**
     * unbindService throws if this connection isn't registered, so the exception is caught and
     * printed.
     */
    private fun unbindPlayerService() {
        getApplication<AudioBooksApplication>().applicationContext.also {
            try {
                it.unbindService(playerConnection)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val exitTimerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            exitTimerBinder = service as ExitTimerService.ExitTimerServiceBinder

            // Both collector jobs are kept so disconnect and freeResources can cancel them.
            jobCollectTimeToExit = viewModelScope.launch {
                exitTimerBinder?.timeToExit?.collect {
                    _timeToExit.value = it
                }
            }

            jobCollectPreviousTimeToExit = viewModelScope.launch {
                exitTimerBinder?.previousTimeToExit?.collect {
                    _previousTimeToExit.value = it ?: 0L
                }
            }
            Timber.d(" exitTimerConnection ${exitTimerBinder != null} ${timeToExit.value}")
        }

        // Cancels the collectors, clears the binder and zeroes the countdown before rebinding;
        // clearing the binder first lets bindExitTimerService's guard pass.
        override fun onServiceDisconnected(name: ComponentName?) {
            jobCollectTimeToExit?.cancel()
            jobCollectPreviousTimeToExit?.cancel()
            exitTimerBinder = null
            _timeToExit.value = 0L
            Timber.d(" exitTimerConnection ${exitTimerBinder != null} ${timeToExit.value}")
            bindExitTimerService()
        }
    }

    private fun bindExitTimerService() {
        // Only a connected binder blocks a repeat bind; calls before the first connection still
        // bind.
        if (exitTimerBinder != null)
            return

        getApplication<AudioBooksApplication>().applicationContext.also {
            Intent(it, ExitTimerService::class.java).run {
                it.bindService(this, exitTimerConnection, 0)
            }
        }
    }

    private fun unbindExitTimerService() {
        getApplication<AudioBooksApplication>().applicationContext.also {
            try {
                it.unbindService(exitTimerConnection)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        bindPlayerService()
        bindExitTimerService()
    }

    /**
     * Unbinding does not trigger onServiceDisconnected, so this method itself clears the bound
     * flag, the callback and the timer collectors.
     */
    fun freeResources() {
        unbindPlayerService()

        if (this::mediaController.isInitialized)
            mediaController.unregisterCallback(mediaControllerCallback)

        _boundPlayerService.value = false
        Timber.d("boundPlayerService ${boundPlayerService.value}")

        unbindExitTimerService()
        // Unbinding does not call onServiceDisconnected, so the binder's collectors end here.
        jobCollectTimeToExit?.cancel()
        jobCollectPreviousTimeToExit?.cancel()
        exitTimerBinder = null
        Timber.d(" boundExitTimerService ${false}")

        // Cancels any playlist load still running in the private scope.
        scope.cancel()
    }

    fun startPlayerService() {
        // Skipped when already bound or before tracks are loaded; the whole book is passed under
        // the "book" extra and started as a foreground service.
        if (boundPlayerService.value) return
        if (book.value?.tracks == null) return
        val context = getApplication<AudioBooksApplication>().applicationContext
        val playerService = Intent(context, PlayerService::class.java)
        playerService.putExtra(
            "book",
            book.value
        )
        ContextCompat.startForegroundService(
            context,
            playerService
        )
    }

    fun stopPlayerService() {
        getApplication<AudioBooksApplication>().applicationContext.also {
            val playerService = Intent(it, PlayerService::class.java)
            it.stopService(playerService)
        }
    }

    fun startExitTimerService(position: Int) {
        // getTimeByPosition turns a picker position into milliseconds; position 0 gives 0, which
        // turns the timer off by stopping the service.
        val timeToExit = getTimeByPosition(position)
        if (timeToExit == 0L) {
            stopExitTimerService()
            return
        }

        getApplication<AudioBooksApplication>().applicationContext.also {
            Intent(it, ExitTimerService::class.java).run {
                putExtra(ExitTimerService.TIME_TO_EXIT, timeToExit)
                it.startService(this)
                // Binding after starting lets the countdown connection arrive, unless a binder is
                // already connected.
                bindExitTimerService()
            }
        }
    }

    fun stopExitTimerService() {
        getApplication<AudioBooksApplication>().applicationContext.also {
            val exitTimerService = Intent(it, ExitTimerService::class.java)
            it.stopService(exitTimerService)
        }
    }

    /**
     * Must be the first call: it sets book_id, records the book as the last one in preferences,
     * and starts the book flow.
     */
    fun setBook(new_book: BookModel) {
        book_id = new_book.id
        val context = getApplication<AudioBooksApplication>().applicationContext
        booksHistoryRepository.addBookAsLastToPreferences(context, new_book)
        setBookSharedFlow()
    }

    /**
     * For an unsaved book, a no-results or rejected order shows the order state, and any
     * unconfirmed order forces STOPPED and returns. Otherwise a bound, paused player resumes
     * through the controller; in every other case the service is started and bound.
     */
    fun onStart() {
        if (orderState.value == STATE_NO_RESULTS || orderState.value == STATE_REJECTED) {
            if (book.value?.is_saved != true) {
                _showOrderState.value = true
            }
        }

        if (orderState.value != STATE_CONFIRMED) {
            if (book.value?.is_saved != true) {
                _currentState.value = PlaybackStateCompat.STATE_STOPPED
                return
            }
        }

        if (boundPlayerService.value && currentState.value == PlaybackStateCompat.STATE_PAUSED)
            mediaController.transportControls.play()
        else {
            startPlayerService()
            bindPlayerService()
        }
    }

    fun onStop() {
        stopPlayerService()
    }

    fun seekTo(pos: Long) {
        // Every transport method returns quietly when no player is bound.
        if (!boundPlayerService.value) return

        mediaController.transportControls.seekTo(pos)
    }

    fun onNext() {
        if (!boundPlayerService.value) return

        mediaController.transportControls.skipToNext()
    }

    fun onPrevious() {
        if (!boundPlayerService.value) return

        mediaController.transportControls.skipToPrevious()
    }

    fun onPlaylistItem(position: Int) {
        if (!boundPlayerService.value) return

        // The list position is passed unchanged as the queue item id.
        mediaController.transportControls.skipToQueueItem(position.toLong())
    }

    fun onSpeedChange(speed: Float) {
        if (!boundPlayerService.value) return

        // Speed has no standard transport call, so it travels as a custom action with the value in
        // a Bundle.
        mediaController.transportControls.sendCustomAction(
            PlayerService.SET_SPEED,
            Bundle().apply {
                putFloat(PlayerService.SPEED, speed)
            })
    }

    fun onNetworkErrorShown() {
        _isNetworkErrorShown.value = true
    }

    class Factory(
        val app: Application,
        val playlistRepository: PlaylistRepApi,
        val orderRepository: OrderRepApi,
        val booksHistoryRepository: BooksHistoryRepApi
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only ControlsViewModel or its supertypes; any other class throws.
            if (modelClass.isAssignableFrom(ControlsViewModel::class.java)) {
                return ControlsViewModel(
                    app,
                    playlistRepository,
                    orderRepository,
                    booksHistoryRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unable to construct viewmodel")
            }
        }
    }

    inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            // Null states are ignored, so currentState keeps its last value.
            if (state != null)
                _currentState.value = state.state
        }
    }

    companion object {
        val STATE_CONFIRMED = "confirmed"
        val STATE_REJECTED = "rejected"
        val STATE_NO_RESULTS = "no_results"
        val STATE_ERROR = "error"

        val PAYMENT_URL = "https://shop.example/payment/yoomoney_payment_2.php?order_id="

        /**
         * Position times STEP_TIMER_MINUTES minutes in milliseconds; with a 5-minute step,
         * position 3 gives 3*5*60*1000 = 900000.
         */
        fun getTimeByPosition(position: Int): Long {
            return (position * ControlsFragment.STEP_TIMER_MINUTES * 60 * 1000).toLong()
        }

        /**
         * Reverse of getTimeByPosition; integer division drops partial steps, so with a 5-minute
         * step, 899999 ms gives position 2.
         */
        fun getPositionByTime(time: Long): Int {
            return (time / (ControlsFragment.STEP_TIMER_MINUTES * 60 * 1000)).toInt()
        }
    }

    val needToRefresh: Boolean
        get() = _needToRefresh
    /**
     * Makes the next book emission reload order state and playlist even when the saved flag is
     * unchanged.
     */
    fun setRefresh(){
        _needToRefresh = true
    }
}
