/*
 * Main-thread handler that completes a pending purchase. On any message, if the current billing
 * worker holds a valid purchase for App.pendingSku, it notifies the purchase callback, clears the
 * pending SKU and consumes the product. The App is held weakly.
 */
package me.pou.pdev;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import me.pou.pdev.billing.google.v1.BillingWorker;

class BillingResultHandler extends Handler {
    private final WeakReference<App> appRef;

    BillingResultHandler(App app) {
        this.appRef = new WeakReference<>(app);
    }

    @Override
    public void handleMessage(Message message) {
        App app = this.appRef.get();
        if (app != null && BillingWorker.current != null
                && BillingWorker.current.sku.equals(App.pendingSku)
                && BillingWorker.current.isValid()) {
            App.purchaseCallback.onPurchased();
            App.pendingSku = "";
            BillingWorker.consume(new String[]{BillingWorker.current.productId});
        }
    }
}
