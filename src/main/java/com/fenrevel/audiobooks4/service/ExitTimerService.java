/*
 * Counts down to a deadline passed in the start intent's "time_to_exit" extra, in milliseconds,
 * using a Timer that ticks once a second on its own thread. Each tick either reports the remaining
 * time to a registered listener or, once the deadline has passed, runs the exit path and stops the
 * service. Bound clients get the service instance through LocalBinder and set the listener and
 * exit callback on it. Every start cancels any running countdown first, so a zero or missing value
 * only cancels.
 */
package com.fenrevel.audiobooks4.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.fenrevel.audiobooks4.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ExitTimerService extends Service {

    public interface ExitCallback {
        void onExit();
    }
    public interface  RemainingTimeListener {
        void onRemainingTime(Long time);
    }
    private ExitCallback exitCallback;
    private RemainingTimeListener timeListener;
    private ExitTimerService.CircleExitTimerUpdater updater;
    private Timer periodicHandler;
    
    LocalBinder binder = new LocalBinder();
    /**
     * Absolute wall-clock deadline in milliseconds; it is set only when a start asks for a
     * positive countdown.
     */
    private long exitTime = 0;

    public class LocalBinder extends Binder {
        public ExitTimerService getService() {
            return ExitTimerService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUpdater();
        Log.d("AudioBooks", "onDestroy ExitTimerService ");
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves any running countdown untouched.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);

        long timeToCountDown = intent.getLongExtra("time_to_exit", 0);
        // Cancelling first keeps at most one Timer alive, so starting with 60000 and then with 0
        // leaves no countdown.
        stopUpdater();
        if (timeToCountDown > 0) {
            // For example, 600000 at start puts the deadline about ten minutes ahead, and the
            // first check comes one second later.
            exitTime = System.currentTimeMillis() + timeToCountDown;
            startUpdater();
        }
        Log.d("AudioBooks", "onStartCommand ExitTimerService ");
        return super.onStartCommand(intent, flags, startId);
    }
    public void setExitCallback(ExitCallback exitCallback){
        this.exitCallback = exitCallback;
    }
    public void setTimeListener(RemainingTimeListener timeListener){
        this.timeListener = timeListener;
    }
    private void launchMainAndExit() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("is_exit", true);
        // NEW_TASK is needed to start an activity from a Service context, and CLEAR_TASK drops the
        // activities already in that task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private void startUpdater(){
        updater = new ExitTimerService.CircleExitTimerUpdater();
        // A cancelled Timer cannot be scheduled again, so each start builds a new one.
        periodicHandler = new Timer();
        periodicHandler.schedule(updater, 1000, 1000);
        Log.d("AudioBooks", "CircleExitTimerUpdater started");

    }
    private void stopAndExit(){
        stopUpdater();
        if(exitCallback != null) {
            exitCallback.onExit();
        } else {
            launchMainAndExit();
        }
        Log.d("AudioBooks", " stopAndExit ExitTimerService");
        stopSelf();
    }

    public void stopUpdater(){
        // a missing updater ends up in the catch branch
        try{
            updater.cancel();
            // Cancelling the Timer ends its background thread.
            periodicHandler.cancel();
            updater = null;
            Log.d("AudioBooks", "CircleExitTimerUpdater canceled");
        } catch (Exception e){
            Log.d("AudioBooks", "CircleExitTimerUpdater does not exist");
        }
    }
    /**
     * Runs on the Timer's background thread, so the listener and the exit callback are called from
     * that thread, not the main thread. It holds the service's lock, as onStartCommand does, so a
     * new start never falls between reading the deadline and stopping the updater.
     */
    class CircleExitTimerUpdater extends TimerTask {
        @Override
        public void run() {
            synchronized (ExitTimerService.this) {
                long timeLeft =  exitTime - System.currentTimeMillis();
                // A remaining time of exactly 0 is still reported to the listener, and the exit
                // runs on the next tick.
                if (timeLeft < 0){
                    stopAndExit();
                } else if (timeListener != null) {
                    timeListener.onRemainingTime(timeLeft);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only the listener is cleared here; the exit callback stays registered.
        setTimeListener(null);
        return super.onUnbind(intent);
    }
}
