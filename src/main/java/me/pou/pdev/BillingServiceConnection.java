/*
 * Keeps app.marketService in step with the bound billing service. On connect it stores the value
 * b.a returns for the binder, and on disconnect it sets the field back to null, so code such as
 * BillingRequestRunnable has to expect either.
 */
package me.pou.pdev;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.store.iap.connector.b;

class BillingServiceConnection implements ServiceConnection {
    final App app;

    BillingServiceConnection(final App app) {
        this.app = app;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        this.app.marketService = b.a(service);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        this.app.marketService = null;
    }
}
