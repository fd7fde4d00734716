/*
 * Runs an exit countdown. onStartCommand reads a duration in milliseconds from the TIME_TO_EXIT
 * extra, fixes an absolute exitTime and launches a coroutine loop that republishes the remaining
 * time about once a second. When the remaining time is no longer positive, the loop calls
 * ExitActivity.exit and stops the service. Bound clients read the countdown and the last requested
 * duration through the binder's two StateFlows.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.fenrevel.audiobooks4.ExitActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ExitTimerService : Service() {
    internal val _timeToExit = MutableStateFlow(0L)
    private val _previousTimeToExit: MutableStateFlow<Long?> = MutableStateFlow(null)
    val timeToExit: StateFlow<Long> get() = _timeToExit
    inner class ExitTimerServiceBinder : Binder() {
        val timeToExit: StateFlow<Long> get() = this@ExitTimerService.timeToExit
        val previousTimeToExit: StateFlow<Long?> get() = _previousTimeToExit
    }

    override fun onBind(intent: Intent?): IBinder {
        Timber.d("onBind ExitTimerService ${_timeToExit.value}")
        return ExitTimerServiceBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return START_NOT_STICKY
        val timeToExit = intent.getLongExtra(TIME_TO_EXIT, 0L)
        // Sending the same duration again does not restart the countdown. A new value cancels the
        // running loop first, and a value of 0 only cancels it.
        if (_previousTimeToExit.value == null || timeToExit != _previousTimeToExit.value) {
            _previousTimeToExit.value = timeToExit
            _timeToExit.value = timeToExit
            stopCircleExitTimerUpdater()
            if (_timeToExit.value > 0L) {
                // The remaining time is always computed from this fixed deadline rather than by
                // counting ticks. For example, 60000 ms reaches zero about 60 ticks later even if
                // a delay runs long.
                exitTime = System.currentTimeMillis() + timeToExit
                startCircleExitTimerUpdater()
            }
            Timber.d("onStartCommand ExitTimerService ${_timeToExit.value}")
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCircleExitTimerUpdater()
        _previousTimeToExit.value = 0L
        Timber.d("ExitTimerService onDestroy")
    }

    private var circleExitTimerUpdater: Job? = null
    internal var exitTime = 0L
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    // Counts the remaining time down once per UPDATE_TIME and closes the app when it runs out
    suspend fun runExitTimerUpdater() {
        while (true) {
            // A started loop ends here once the remaining value reaches zero or below. The guard
            // in onStartCommand keeps a request of 0 from ever starting the loop.
            if (_timeToExit.value > 0L) {
                delay(UPDATE_TIME)
                withContext(Dispatchers.Main) {
                    _timeToExit.value = exitTime - System.currentTimeMillis()
                }
                Timber.d("onUpdate ${_timeToExit.value}")
            } else {
                ExitActivity.exit(applicationContext)
                stopSelf()
                break
            }
        }
    }

    private fun startCircleExitTimerUpdater() {
        circleExitTimerUpdater = scope.launch {
            runExitTimerUpdater()
        }
        Timber.d("CircleExitTimerUpdater started")
    }

    fun stopCircleExitTimerUpdater() {
        circleExitTimerUpdater?.cancel()
        circleExitTimerUpdater = null
        Timber.d("CircleExitTimerUpdater canceled")
    }

    companion object {
        val TIME_TO_EXIT = "time_to_exit"
        val UPDATE_TIME = 1000L
    }
}
