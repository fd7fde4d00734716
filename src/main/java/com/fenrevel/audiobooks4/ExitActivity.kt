/*
 * Shuts the app down: exit stops the player and exit-timer services, then launches ExitActivity
 * with task-clearing flags. ExitActivity finishes immediately, which leaves the task empty.
 */
package com.fenrevel.audiobooks4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrevel.audiobooks4.ui.playback.ExitTimerService
import com.fenrevel.audiobooks4.ui.playback.PlayerService

class ExitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()
    }

    companion object {
        fun exit(context: Context) {

            context.stopService(Intent(context, PlayerService::class.java))
            context.stopService(Intent(context, ExitTimerService::class.java))

            val intent = Intent(context, ExitActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
            // existing task's activities before ExitActivity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
