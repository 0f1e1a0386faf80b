/*
 * Started service that keeps a Timer running NotificationTask, first 5 seconds after a start and
 * then every 30 minutes. Each start command resets the shared lastNotificationTime and replaces
 * the timer, and onDestroy cancels it. Binding is not supported.
 */
package me.pou.pdev;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class NotificationsService extends Service {
    private static final String TAG = NotificationsService.class.getSimpleName();
    /**
     * Shared with NotificationTask, which compares it to the clock and sets it after each post; 0
     * means nothing has been posted since the last start.
     */
    static long lastNotificationTime = 0;
    /**
     * NotificationTask also cancels this timer when notifications are disabled in preferences.
     */
    Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        Log.i(TAG, "onStart");
        this.startTimer();
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        this.startTimer();
        // START_STICKY asks the system to recreate the service after it is killed, which then
        // calls startTimer again.
        return START_STICKY;
    }

    private void startTimer() {
        NotificationsService.lastNotificationTime = 0;
        final Context context = getApplicationContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // Cancelling the old timer stops repeated start commands from stacking several timers that
        // post in parallel.
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = new Timer();
        try {
            // 1800000 ms is 30 minutes. Fixed-rate scheduling measures the period from the start
            // time rather than from the end of each run.
            this.timer.scheduleAtFixedRate(new NotificationTask(this, context, nm), 5000, 1800000);
        } catch (Exception e) {
        }
    }
}
