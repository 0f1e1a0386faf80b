package me.pou.pdev.billing.google.v1;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the older market billing service: it reaches no store and stops once started.
 */
public class BillingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
