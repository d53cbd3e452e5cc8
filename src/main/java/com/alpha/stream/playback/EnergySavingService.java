/*
 * Started service that, on a start action, runs a background loop counting seconds and sends an
 * energy-saving broadcast each time the lock interval passes. The start action queues the loop on
 * a thread pool, and the end action clears the shared running flag and stops the service. The loop
 * checks that flag once per second.
 */
package com.alpha.stream.playback;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alpha.stream.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.Preferences;
import unnamed.ResourceUtil;

public class EnergySavingService extends Service {

    private ScheduledExecutorService executor = null;
    /**
     * Read once when the service is constructed; the default comes from the lock_minutes string
     * resource, which must parse as an integer or construction throws NumberFormatException.
     */
    private int lockMinutes = Preferences.getInt("enter_lock_minutes",Integer.parseInt(ResourceUtil.getAppString(R.string.lock_minutes)));
    private boolean running ;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newScheduledThreadPool(3);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a recognized action makes the service sticky; a null intent or an unknown action
        // returns START_NOT_STICKY.
        return handleCommand(intent) ? START_STICKY : START_NOT_STICKY;
    }

    private boolean handleCommand(Intent intent){
        if(intent == null){
            return false;
        }

        final String action = intent.getAction();
        if(action == null){
            return false;
        }
        switch (action){
            case "start":
                // The task sets running back to true when it begins.
                running = false;
                if(executor != null){
                    executor.execute(energySavingTask);
                }
                return true;
            case "end":
                running = false;
                // The loop sees the cleared flag within about a second; onDestroy then calls
                // shutdown, which lets the running task finish rather than interrupting it.
                this.stopSelf();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if(executor != null){
            executor.shutdown();
        }
    }


    // Sends the energy-saving broadcast each time lockMinutes have passed while running.
    private Runnable energySavingTask = new Runnable() {
        int elapsedSeconds;
        int secondsPerMinute = 60;
        @Override
        public void run() {
            try {
                running = true;
                elapsedSeconds = 0;
                synchronized (this) {
                    while (running) {
                        ++elapsedSeconds;
                        // With lockMinutes 5 the limit is 300, so the first broadcast fires when
                        // the counter reaches 301, about 300 seconds after start, and the counter
                        // then resets to 0.
                        if (elapsedSeconds > lockMinutes * secondsPerMinute) {
                            elapsedSeconds = 0;
                            Intent intent = new Intent("android.intent.action.play.energy");
                            intent.putExtra("reason", "energy_saving");
                            EnergySavingService.this.sendBroadcast(intent);
                        }
                        Thread.sleep(1000);
                    }
                }
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }
    };
}
