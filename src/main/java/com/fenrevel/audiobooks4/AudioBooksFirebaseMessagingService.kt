/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity. The message's data map may carry a url, which is copied into the launch intent,
 * and an image address, which is fetched with Glide and shown as a big picture. The notification
 * channel is created right before posting, because Android 8 and later show a notification only on
 * an existing channel. Every notification uses the same id, so a new message replaces the one
 * still on screen.
 */
package com.fenrevel.audiobooks4

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AudioBooksFirebaseMessagingService : FirebaseMessagingService() {

    private val NOTIFICATION_ID = 1

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        val intent = Intent(applicationContext, MainActivity::class.java)

        // The url extra is added before the PendingIntent is built, so MainActivity receives it
        // when the notification is tapped.
        remoteMessage.data?.let { it[URL_KEY]?.let { url -> intent.putExtra(URL_KEY, url) } }

        val pendingIntent = getPendingIntent(intent)

        // getPendingIntent is declared nullable, hence the !!; a null return would throw here and
        // no notification would be posted.
        var notificationBuilder = getNotificationBuilder(this, pendingIntent!!, remoteMessage)

        remoteMessage.data?.let {
            it[IMAGE_KEY]?.let { imageUrl ->
                intent.putExtra(IMAGE_KEY, imageUrl)
                notificationBuilder = notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(
                        getBitmap(
                            this,
                            imageUrl
                        )
                    )
                )
            }
        }

        createNotificationChannel(this)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun getPendingIntent(
        intent: Intent,
    ): PendingIntent? {
        // The request code is the current time in milliseconds truncated to Int, so separate
        // notifications get distinct PendingIntents rather than FLAG_UPDATE_CURRENT rewriting the
        // extras of one shared intent.
        return PendingIntent.getActivity(
            applicationContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PENDING_INTENT_FLAG_IMMUTABLE
        )
    }

    private fun getNotificationBuilder(
        context: Context,
        pendingIntent: PendingIntent,
        remoteMessage: RemoteMessage
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context.applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_baseline_person_24)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
    }

    private fun getBitmap(context: Context, imageUrl: String): Bitmap? {
        return try {
            Glide.with(context.applicationContext).asBitmap()
                .load(imageUrl).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * FLAG_IMMUTABLE exists only from API 31; on older levels 0 leaves the other flags unchanged
     * when combined with or.
     */
    val PENDING_INTENT_FLAG_IMMUTABLE: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
    } else {
        0
    }

    companion object {
        /**
         * Re-creating a channel with an existing id does not duplicate it, so calling this for
         * every message keeps a single channel.
         */
        fun createNotificationChannel(context: Context) = context.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel: NotificationChannel =
                    NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                val notificationManager = getSystemService(
                    NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }
}

const val NOTIFICATION_CHANNEL_ID = "AudioBooks_FMS_Channel"
const val NOTIFICATION_CHANNEL_NAME = "Messaging Service"
const val IMAGE_KEY = "image"
const val URL_KEY = "url"
