package com.store.iap.connector;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the vendor purchase service's AIDL stub: turns a bound binder into an IapService.
 * A remote binder is wrapped in the app's own client proxy (IapConnectorProxy), reached by name so
 * that this file compiles on its own.
 */
public abstract class b {
    public static final String DESCRIPTOR = "com.sec.android.iap.IAPConnector";

    public static IapService a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IapService) {
            return (IapService) local;
        }
        try {
            java.lang.reflect.Constructor<?> proxy = Class.forName(b.class.getPackage().getName() + ".IapConnectorProxy").getDeclaredConstructor(IBinder.class);
            proxy.setAccessible(true);
            return (IapService) proxy.newInstance(binder);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
