/*
 * Runs audiobook playback as an Android service: one MediaPlayer plays the current track of a
 * book, and a MediaSessionCompat publishes its state and takes transport controls through the
 * inner PlaybackCallback. A start intent with a "book" extra is loaded in onStartCommand and
 * prepared asynchronously. onPrepared then seeks to the saved position or starts playing, and
 * refreshes the metadata and the notification. PlaybackCallback holds the playback state (STOPPED,
 * CONNECTING, PLAYING, PAUSED), and that state gates every transport action. The noisy receiver,
 * wake lock and Wi-Fi lock are taken for playing and dropped on pause or stop, while audio focus
 * is kept until stop. While playing, a timer task publishes the position once a second and writes
 * the book's playing place into the history repository.
 */
package com.fenrevel.audiobooks4.ui.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.fenrevel.audiobooks4.AudioBooksApplication;
import com.fenrevel.audiobooks4.MainActivity;
import com.fenrevel.audiobooks4.R;
import com.fenrevel.audiobooks4.domain.model.BookModel;
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The service itself gets the prepared and completion events of its single MediaPlayer; both are
 * registered in onCreate.
 */
public final class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    /**
     * Pauses playback when the audio output is about to become noisy, such as a headset being
     * unplugged. onPlay() registers it; onPause(), onStop() and onDestroy() unregister it.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                playbackController.onPause();
            }
        }
    };
    /**
     * One builder is reused for every track, so a key that updateMetadata() fails to overwrite
     * keeps the previous track's value.
     */
    private final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
    /**
     * Shared by the main-thread callbacks and the timer task; each caller sets the state on it and
     * builds right away.
     */
    private final PlaybackStateCompat.Builder stateBuilder;
    /**
     * Built only on API 26 and later in onCreate(); older versions request and abandon focus with
     * the listener alone.
     */
    private AudioFocusRequest audioFocusRequest;
    private AudioManager audioManager;
    private WifiManager.WifiLock wifiLock;
    /**
     * True from a granted focus request in onPlay() until onStop() abandons focus; pausing leaves
     * it set, so resuming does not request focus again.
     */
    private boolean audioFocusHeld = false;
    /**
     * The session callback and the single holder of the playback state; the focus listener, the
     * noisy receiver and the timer task all act through it.
     */
    public PlaybackCallback playbackController;
    /**
     * Created in onCreate() and released only in onDestroy(); in between it is reset and reused
     * for every track.
     */
    private MediaPlayer mediaPlayer;
    private PowerManager.WakeLock wakeLock;
    private MediaSessionCompat mediaSession;
    // the book from the starting intent's "book" extra, with its tracks
    private BookModel book;
    public static final String SET_SPEED = "set_speed";
    /**
     * Key in the custom-action extras under which onCustomAction() reads the new speed as a float.
     */
    public static final String SPEED = "speed";
    /**
     * A transient loss that allows ducking pauses playback and marks it for resuming. A later gain
     * resumes it only then. Any other change, such as a permanent or transient loss, pauses
     * without marking. On API 26+, setWillPauseWhenDucked(true) makes the system pass duck losses
     * here instead of lowering the volume itself.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // Set only when a duck loss actually paused playing audio, so a gain after the user paused
        // does not restart playback.
        private boolean resumeOnGain = false;

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AudioBooks", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ");
                    if (playbackController.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        playbackController.onPause();
                        resumeOnGain = true;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AudioBooks", "AUDIOFOCUS_GAIN ");
                    if (resumeOnGain) {
                        playbackController.onPlay();
                        resumeOnGain = false;
                    }
                    break;
                default:
                    Log.d("AudioBooks", "AUDIOFOCUS_default ");
                    if (playbackController.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        playbackController.onPause();
                    }
                    break;
            }
        }
    };
    private boolean seekPending = false;
    /**
     * FLAG_IMMUTABLE on Android 12 and later, 0 before; OR'ed into the session's PendingIntents in
     * onCreate().
     */
    public final static int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    /**
     * Runs before onCreate(), so it touches no system services; the session and player that use
     * these builders are created in onCreate().
     */
    public PlayerService() {
        stateBuilder = new PlaybackStateCompat.Builder();
        // play, pause, stop, play/pause, skip to next and skip to previous
        stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        playbackController = new PlaybackCallback();
    }

    /**
     * Loads only when no book is held yet. A later start command therefore leaves the current book
     * alone, such as onPlay()'s own startService or a media-button intent, which carry no "book"
     * extra. A null intent from a restart is ignored as well.
     */
    private void startLoadingBook(Intent intent) {
        if (book == null && intent != null && intent.hasExtra("book")) {
            // seekPending makes onPrepared restore the book's saved position before playback
            // starts.
            seekPending = true;
            mediaSession.setActive(true);
            // CONNECTING makes onPlay(), the skip callbacks and the timer task ignore input until
            // onPrepared() moves the state on.
            playbackController.setState(PlaybackStateCompat.STATE_CONNECTING);
            mediaSession.setPlaybackState(stateBuilder.setState(playbackController.getState(), PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            // loadBook() ignores a null book or a book without tracks.
            loadBook(intent.getParcelableExtra("book"));
        }
    }

    /**
     * Needs a loaded book for its title texts. The three actions are previous, a play/pause toggle
     * and next. Each is a media-button PendingIntent, so a tap comes back through
     * MediaButtonReceiver to the session callback.
     */
    private Notification buildNotification(int state) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "player_service_channel")
                .setContentTitle(book.getTitle()).setContentText(book.getTrackTitle())
                .setContentIntent(mediaSession.getController().getSessionActivity())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()));
        notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_previous, getString(R.string.previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));
        // Both toggle variants send ACTION_PLAY_PAUSE, and the session turns it into onPause() or
        // onPlay() from its published state; only the icon and label follow the state argument.
        // For example, PLAYING shows the pause button.
        if (state == PlaybackStateCompat.STATE_PLAYING)
            notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_pause, getString(R.string.pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE)));
        else
            notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_play, getString(R.string.play),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE)));
        notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_next, getString(R.string.next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));
        // On Lollipop and later the small icon is the play symbol while playing and the pause
        // symbol otherwise; older versions use the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (state == PlaybackStateCompat.STATE_PLAYING)
                notificationBuilder.setSmallIcon(android.R.drawable.ic_media_play);
            else
                notificationBuilder.setSmallIcon(android.R.drawable.ic_media_pause);
        } else
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // The same id 404 is re-posted on every state change, and this keeps those updates from
        // alerting again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setChannelId("player_service_channel");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setSubText(getString(R.string.app_name));
            notificationBuilder.setColorized(false);
            notificationBuilder.setColor(Color.WHITE);
        }
        return notificationBuilder.build();
    }

    /**
     * Replaces the held book and starts an async prepare of its current track; the result arrives
     * in onPrepared().
     */
    private void loadBook(final BookModel newBook) {
        if (newBook != null && newBook.getTracks() != null) {
            book = newBook;
            // A current_track outside the track list gives a null url; prepareSource only logs
            // the failure, and no source is prepared.
            try {
                playbackController.prepareSource(book.getTrackUrl());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every branch uses id 404, the same as the placeholder posted by onCreate() and
     * onStartCommand(), so each call replaces that one notification. PAUSED only refreshes it.
     * PLAYING makes the service foreground with it. Any other state, such as STOPPED or
     * CONNECTING, leaves the foreground and removes it.
     */
    private void updateForeground(int state) {
        switch (state) {
            case PlaybackStateCompat.STATE_PAUSED:
                NotificationManagerCompat.from(this).notify(404, buildNotification(state));
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                startForeground(404, buildNotification(state));
                break;
            default:
                stopForeground(true);
                break;
        }
    }

    private void setWakeLock(boolean on) {
        if (on) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Each acquire creates a fresh lock object, so one still held (the previous file's) is
            // released first. Release only happens while a lock is held, so repeated "off" calls
            // do no harm.
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakelockTag");
            // acquire() with no timeout holds the lock until a later setWakeLock call releases it.
            wakeLock.acquire();
        } else if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        Log.d("AudioBooks", "wakeLock " + String.valueOf(on));
    }

    /**
     * Follows the same replace-then-acquire pattern as setWakeLock(). WIFI_MODE_FULL keeps the
     * Wi-Fi radio active while the lock is held.
     */
    private void setWifiLock(boolean on) {
        if (on) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiLock != null && wifiLock.isHeld())
                wifiLock.release();
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");
            wifiLock.acquire();
        } else if (wifiLock != null && wifiLock.isHeld())
            wifiLock.release();
        Log.d("AudioBooks", "wifiLock " + String.valueOf(on));
    }

    /**
     * Called from onPrepared(), once the player holds a prepared file, so getDuration() gives the
     * track length in milliseconds. If getTrackTitle() throws for a bad track index, only the
     * title keeps its old value; album, artist and duration are still replaced.
     */
    private void updateMetadata() {
        try {
            // The book holds no cover bitmap, so the launcher icon is the artwork.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, book.getTrackTitle());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, book.getTitle());
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, book.getAuthor());
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.getDuration());
        mediaSession.setMetadata(metadataBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but it reads the service's fields live, so it always
        // reports the current session and book.
        return new PlayerServiceBinder();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The state is still PLAYING at this point, so onSkipToNext() chains straight into preparing the next
        // file.
        playbackController.onSkipToNext();
        // When the finished file was the last one, onSkipToNext() reaches onStop(), which ends the
        // service.
        Log.d("AudioBooks", "onCompletion");
    }


    /**
     * The session, the media-button route and the player must exist before onStartCommand() runs,
     * because that method hands the intent to the session and may load a book at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService must call startForeground soon, so API 26+
        // posts a blank placeholder notification here before any book is known.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the same string buildNotification() and onStartCommand() use;
            // creating it again with the same id does not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel("player_service_channel",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // With delayed gain off, a request is granted or refused at once; onPlay() treats
            // anything but GRANTED as refused.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(true)
                    .setAudioAttributes(audioAttributes)
                    .build();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "player_service_channel");
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
            notificationBuilder.setSmallIcon(android.R.drawable.ic_media_pause);
            // Empty texts act as a placeholder until buildNotification() posts the book's titles
            // under the same id 404.
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setSubText(getString(R.string.app_name));
            notificationBuilder.setColorized(false);
            notificationBuilder.setColor(Color.WHITE);
            startForeground(404, notificationBuilder.build());
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaSession = new MediaSessionCompat(PlayerService.this, "PlayerService");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(playbackController);
        Context context = getApplicationContext();
        // The cast keeps only the low 32 bits of the millisecond clock, which gives a request code
        // that varies between service creations.
        int requestCode = (int) System.currentTimeMillis();
        Intent activityIntent = new Intent(context, MainActivity.class);
        // buildNotification() uses this as the notification's content intent, so tapping the
        // notification opens MainActivity.
        mediaSession.setSessionActivity(PendingIntent.getActivity(context, requestCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | pendingIntentFlags));
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null,
                context, MediaButtonReceiver.class);
        // Lets the system send media-button events for this session to MediaButtonReceiver;
        // onStartCommand() passes start intents on to MediaButtonReceiver.handleIntent().
        mediaSession.setMediaButtonReceiver(PendingIntent.getBroadcast(context, 0, mediaButtonIntent, pendingIntentFlags));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The player is created on the main thread here, so its prepared and completion events
        // arrive on the main thread too.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        Log.d("AudioBooks", "onCreate PlayerService ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped first, so no tick touches the session or player after they are
        // released below.
        playbackController.stopPositionUpdates();
        try {
            // After a pause or stop the receiver is already unregistered, and unregistering again
            // throws, which is caught and logged.
            unregisterReceiver(becomingNoisyReceiver);
        } catch (Exception e) {
            Log.d("AudioBooks", "becomingNoisyReceiver does not exist");
        }
        audioManager.abandonAudioFocus(audioFocusListener);
        mediaSession.release();
        mediaPlayer.release();
        setWakeLock(false);
        setWifiLock(false);
        // Clearing the book makes a next start take the book from its intent in startLoadingBook().
        book = null;
        Log.d("AudioBooks", "PlayerService onDestroy ");
    }

    /**
     * Two outcomes after an async prepare. If startLoadingBook() set seekPending, the player seeks
     * to the saved position and plays from there. Otherwise playback starts at once, as onPlay()
     * expects after it set STATE_CONNECTING.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (seekPending) {
            seekPending = false;
            // The state must be PAUSED before onSeekTo() is called, because it ignores seeks in any
            // state other than PLAYING or PAUSED.
            playbackController.setState(PlaybackStateCompat.STATE_PAUSED);
            // The saved position is in milliseconds, as CirclePlaybackStateUpdater stores it;
            // playback then goes on from there, since the start came from the user's play.
            playbackController.onSeekTo(book.getCurrent_pos());
            // With the state PAUSED, onPlay() takes its resume branch: focus, receiver, start,
            // PLAYING, timer and locks. If focus is refused it returns early, and the book stays
            // PAUSED at the saved position.
            playbackController.onPlay();
        } else {
            // This branch follows onPlay()'s restart path, which had already registered the
            // receiver, started the timer and taken the locks before preparing. With seekPending
            // false, playback starts at the file's beginning.
            mediaPlayer.start();
            playbackController.setState(PlaybackStateCompat.STATE_PLAYING);
        }
        updateMetadata();
        // The position comes with an elapsed-realtime stamp, so controllers can move the shown
        // position forward from that moment on their own.
        mediaSession.setPlaybackState(stateBuilder.setState(playbackController.getState(), mediaPlayer.getCurrentPosition(), 1, SystemClock.elapsedRealtime()).build());
        updateForeground(playbackController.getState());
        Log.d("AudioBooks", "onPrepared ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startForegroundService call needs its own startForeground, and onPlay() makes such
        // calls, so the placeholder is posted again on each start on API 26+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "player_service_channel");
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
            notificationBuilder.setSmallIcon(android.R.drawable.ic_media_pause);
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
            notificationBuilder.setShowWhen(false);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setSubText(getString(R.string.app_name));
            notificationBuilder.setColorized(false);
            notificationBuilder.setColor(Color.WHITE);
            startForeground(404, notificationBuilder.build());
        }
        // Dispatches a media-button key event from the intent to the session callback; other
        // intents pass through.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        startLoadingBook(intent);
        // The base Service returns START_STICKY, so the system may restart the service with a null
        // intent, which startLoadingBook() ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Receives the session's transport controls and owns the state field. STOPPED becomes
     * CONNECTING in onPlay() or startLoadingBook(). onPrepared() then sets PLAYING, or PAUSED just
     * before resuming. onPause() and onPlay() move between PLAYING and PAUSED, and onStop()
     * returns to STOPPED from any state.
     */
    class PlaybackCallback extends MediaSessionCompat.Callback {
        private CirclePlaybackStateUpdater positionTask;
        /**
         * Holds one timer at a time; startPositionUpdates() overwrites both fields, so onPlay()
         * cancels the old timer before starting a new one.
         */
        private Timer positionTimer;
        private int state = PlaybackStateCompat.STATE_STOPPED;

        /**
         * PlaybackParams need API 23, so on older versions the speed is silently left at normal. A
         * failing call only prints its stack trace.
         */
        private void setSpeed(float speed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && mediaPlayer != null)
                try {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams().
                            setSpeed(speed);
                    mediaPlayer.setPlaybackParams(playbackParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        /**
         * The first tick comes one second after the call, then every second after that. The task
         * runs on the Timer's own thread, which stopPositionUpdates() ends.
         */
        private void startPositionUpdates() {
            // The updater injects its repository in its constructor, so it is ready before the
            // first tick.
            CirclePlaybackStateUpdater positionUpdater = new CirclePlaybackStateUpdater(PlayerService.this);
            positionTimer = new Timer();
            positionTimer.schedule(positionUpdater, 1000, 1000);
            positionTask = positionUpdater;
            Log.d("AudioBooks", "circlePlaybackStateUpdater started");
        }

        @Override
        public void onSkipToPrevious() {
            if (state != PlaybackStateCompat.STATE_CONNECTING) {
                // Example: at track 0 the new index is -1, so onStop() runs and the STOPPED case
                // below republishes the stopped state.
                int newFile = book.getCurrent_track() - 1;
                if (newFile >= 0) {
                    book.setCurrent_track(newFile);
                    book.setCurrent_pos(0);
                } else
                    onStop();
                // While PLAYING, onPlay() takes its non-paused branch and prepares the newly selected
                // file from position 0.
                switch (state) {
                    case PlaybackStateCompat.STATE_PLAYING:
                        onPlay();
                        break;
                    case PlaybackStateCompat.STATE_STOPPED:
                        // A PAUSED state matches no case, so then only the book's track index and
                        // position change.
                        mediaSession.setPlaybackState(stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
                        updateForeground(state);
                }
            }
        }

        @Override
        public void onStop() {
            stopPositionUpdates();
            if (mediaPlayer != null) {
                // While CONNECTING, stop() and the receiver unregister are skipped; reset() runs
                // whenever a player exists and puts it back in the idle state for the next
                // setDataSource().
                if (state != PlaybackStateCompat.STATE_CONNECTING) {
                    mediaPlayer.stop();
                    try {
                        // The receiver may already be unregistered, after a pause for example; the
                        // exception from unregistering it again is caught.
                        unregisterReceiver(becomingNoisyReceiver);
                    } catch (Exception e) {
                        Log.d("AudioBooks", "becomingNoisyReceiver does not exist");
                    }
                }
                mediaPlayer.reset();
            }
            if (audioFocusHeld) {
                audioFocusHeld = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                else
                    audioManager.abandonAudioFocus(audioFocusListener);
            }
            state = PlaybackStateCompat.STATE_STOPPED;
            mediaSession.setPlaybackState(stateBuilder.setState(state,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
            updateForeground(state);
            // Marks the session inactive; onPlay() and startLoadingBook() set it active again.
            mediaSession.setActive(false);
            setWakeLock(false);
            setWifiLock(false);
            // Stopping is final. Every resource is released and the service asks to end itself, so
            // playing again goes through the full start path in onPlay().
            stopSelf();
        }

        public int getState() {
            return state;
        }

        /**
         * setDataSource() is only valid on an idle player, hence the reset first. The book's saved
         * speed is applied before the async prepare, so each new file keeps the chosen speed. Any
         * failure is printed, and the state stays whatever the caller set.
         */
        public void prepareSource(String source) {
            if (mediaPlayer == null)
                return;
            try {
                mediaPlayer.reset();
                Log.d("AudioBooks", "url " + source);
                mediaPlayer.setDataSource(source);
                setSpeed(book.getCurrent_speed());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only stores the value; callers publish it to the session themselves.
         */
        public void setState(int state) {
            this.state = state;
        }

        /**
         * Before the first start both fields are null, and after a cancel positionTask is null. In
         * those cases the first line throws, and the catch turns the call into a logged no-op.
         */
        public void stopPositionUpdates() {
            try {
                positionTask.cancel();
                positionTimer.cancel();
                positionTask = null;
                Log.d("AudioBooks", "circlePlaybackStateUpdater canceled");
            } catch (Exception e) {
                Log.d("AudioBooks", "circlePlaybackStateUpdater does not exist");
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            // getFloat gives 0.0 when the key is missing, and isValidSpeed() rejects it, so such a
            // call changes nothing.
            float speed = extras.getFloat(SPEED);
            if (!isValidSpeed(speed))
                return;
            setSpeed(speed);
            // Stored on the book, so prepareSource() reapplies it to later files and the timer
            // task writes it to the history row.
            book.setCurrent_speed(speed);
            Log.d("AudioBooks", "onCustomAction " + speed);
        }

        @Override
        public void onPause() {
            // The timer is cancelled even when nothing is playing, which makes this a no-op
            // outside PLAYING apart from that.
            stopPositionUpdates();
            if (mediaPlayer != null
                    && state == PlaybackStateCompat.STATE_PLAYING) {
                mediaPlayer.pause();
                // This unregister is not wrapped in a try. It relies on the receiver being
                // registered whenever the state is PLAYING, and onPlay() registers it on both of its
                // paths to playback.
                unregisterReceiver(becomingNoisyReceiver);
                setWakeLock(false);
                setWifiLock(false);
                state = PlaybackStateCompat.STATE_PAUSED;
                mediaSession.setPlaybackState(stateBuilder.setState(
                        playbackController.getState(),
                        mediaPlayer.getCurrentPosition(),
                        1, SystemClock.elapsedRealtime()).build());
                updateForeground(state);
            }
        }

        @Override
        public void onPlay() {
            // audio focus is requested only once until playback is stopped
            if (!audioFocusHeld) {
                // The flag is set only once focus is granted, so a denied request is retried on the
                // next call.
                int result;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result = audioManager.requestAudioFocus(audioFocusRequest);
                } else {
                    result = audioManager.requestAudioFocus(audioFocusListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                    return;
                audioFocusHeld = true;
            }
            mediaSession.setActive(true);
            // Without a book (a media button before any start) there is nothing to play.
            if (mediaPlayer != null & book != null
                    & state != PlaybackStateCompat.STATE_CONNECTING) {
                // PAUSED resumes the prepared file in place. Any other state outside CONNECTING
                // goes through a full restart: the service is started again, the state is set to
                // CONNECTING and the current track is prepared from scratch. Skipping tracks while
                // PLAYING uses this restart path.
                if (state == PlaybackStateCompat.STATE_PAUSED) {
                    registerReceiver(becomingNoisyReceiver,
                            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                    mediaPlayer.start();
                    playbackController.setState(PlaybackStateCompat.STATE_PLAYING);
                    mediaSession.setPlaybackState(stateBuilder.setState(
                            playbackController.getState(),
                            mediaPlayer.getCurrentPosition(),
                            1, SystemClock.elapsedRealtime()).build());
                    updateForeground(playbackController.getState());
                } else {
                    Context context = getApplicationContext();
                    // The intent has no "book" extra, so startLoadingBook() ignores it; the start
                    // only keeps the service running after an earlier stopSelf().
                    Intent intent = new Intent(context, PlayerService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ContextCompat.startForegroundService(context, intent);
                    else
                        startService(intent);
                    registerReceiver(becomingNoisyReceiver,
                            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                    state = PlaybackStateCompat.STATE_CONNECTING;
                    mediaSession.setPlaybackState(stateBuilder.setState(state,
                            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
                    try {
                        prepareSource(book.getTrackUrl());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                // Cancelling first keeps a single timer alive when onPlay() runs while one is
                // already running.
                stopPositionUpdates();
                startPositionUpdates();
                // A partial wake lock keeps the CPU running with the screen off. The Wi-Fi lock
                // keeps a network source streaming. onPause() and onStop() release both.
                setWakeLock(true);
                setWifiLock(true);
            }
        }

        /**
         * Example: a target of 90000 seeks to 1:30. Seeks are ignored while STOPPED or CONNECTING.
         * The session sees the new position at the next timer tick or state change.
         */
        @Override
        public void onSeekTo(long target) {
            if (state == PlaybackStateCompat.STATE_PLAYING
                    || state == PlaybackStateCompat.STATE_PAUSED) {
                super.onSeekTo(target);
                // The cast keeps only the low 32 bits, so targets above Integer.MAX_VALUE
                // milliseconds wrap.
                mediaPlayer.seekTo((int) target);
            }
        }

        @Override
        public void onSkipToNext() {
            if (state != PlaybackStateCompat.STATE_CONNECTING) {
                // Advancing past the last file stops playback. After onStop() the state is STOPPED, so
                // the switch below republishes the stopped state.
                if (book.hasNextTrack()) {
                    // Example: at track 2 while PLAYING, track 3 is selected at position 0, and
                    // onPlay() below prepares it.
                    book.setCurrent_track(book.getCurrent_track() + 1);
                    book.setCurrent_pos(0);
                } else
                    onStop();
                switch (state) {
                    case PlaybackStateCompat.STATE_PLAYING:
                        onPlay();
                        break;
                    case PlaybackStateCompat.STATE_STOPPED:
                        mediaSession.setPlaybackState(stateBuilder.setState(state,
                                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1).build());
                        updateForeground(state);
                }
            }
        }

        // a picked track (the playlist's position) plays from its start; the current one goes on
        @Override
        public void onSkipToQueueItem(long id) {
            // The id is a zero-based track index. Negatives, the current track and indexes
            // hasTrack() rejects are all ignored, as is any call while CONNECTING.
            if (state != PlaybackStateCompat.STATE_CONNECTING && id >= 0
                    && id != book.getCurrent_track() && book.hasTrack((int) id)) {
                book.setCurrent_track((int) id);
                book.setCurrent_pos(0);
                // When not PLAYING, only the book's index and position change.
                if (state == PlaybackStateCompat.STATE_PLAYING)
                    onPlay();
            }
        }

        // accepts speeds from 0.25 to 2.0 in steps of 0.25
        private boolean isValidSpeed(float speed) {
            // Exact float equality works because multiples of 0.25 are exact in binary floating
            // point, so the loop visits exactly 0.25, 0.5 … 2.0, eight values. A request of 1.1
            // matches none and is rejected.
            for (float s = 0.25f; s <= 2.0f; s += 0.25f)
                if (speed == s)
                    return true;
            return false;
        }
    }

    /**
     * Runs on the Timer's background thread and reads the service's fields directly through the
     * reference it is given.
     */
    public static class CirclePlaybackStateUpdater extends TimerTask {
        @Inject
        BooksHistoryRepApi booksHistoryRepository;
        private final PlayerService service;

        CirclePlaybackStateUpdater(PlayerService service) {
            this.service = service;
            ((AudioBooksApplication) service.getApplication()).getAppComponent().inject(this);
        }

        @Override
        public void run() {
            // Ticks are skipped while a source is being prepared, since the player has no
            // position to publish then.
            if (service.playbackController.getState() != PlaybackStateCompat.STATE_CONNECTING) {
                service.mediaSession.setPlaybackState(service.stateBuilder.setState(
                        service.playbackController.getState(),
                        service.mediaPlayer.getCurrentPosition(),
                        1, SystemClock.elapsedRealtime()).build());
                if (service.playbackController.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    // The position is stored in milliseconds and saved to the book's history row
                    // about once per second, but only while playing.
                    service.book.setCurrent_pos(service.mediaPlayer.getCurrentPosition());
                    service.book.setCurrent_duration(service.mediaPlayer.getDuration());
                    // Only the playing place goes into the row: its other columns (favorite,
                    // saved) may have changed since the service took its copy of the book.
                    try {
                        // Each tick reads the row again as the first value of the repository's
                        // flow, then writes it back. Both runBlocking calls block the timer
                        // thread, and Timer runs its tasks one at a time on that thread, so a slow
                        // read or write delays the next tick.
                        BookModel row = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                                FlowKt.first(booksHistoryRepository.getBook(service.book.getId()), continuation));
                        // A book with no history row gets no save; only the in-memory book holds
                        // its position then.
                        if (row != null) {
                            row.setCurrent_track(service.book.getCurrent_track());
                            row.setCurrent_pos(service.book.getCurrent_pos());
                            row.setCurrent_duration(service.book.getCurrent_duration());
                            row.setCurrent_speed(service.book.getCurrent_speed());
                            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                                    booksHistoryRepository.updateBook(row, continuation));
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Lets bound clients get the session token, for building a controller, and the held book.
     * getBook() returns the service's own object, null before a book is loaded or after
     * onDestroy().
     */
    public class PlayerServiceBinder extends Binder {
        public MediaSessionCompat.Token getMediaSessionToken() {
            return mediaSession.getSessionToken();
        }

        public BookModel getBook() {
            return book;
        }
    }
}
