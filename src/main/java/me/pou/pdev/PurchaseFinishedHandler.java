/*
 * Completes an in-app purchase. On success for the SKU held in App.pendingSku, it notifies
 * App.purchaseCallback, clears pendingSku and consumes the purchase with no completion listener.
 */
package me.pou.pdev;

import me.pou.pdev.billing.google.util.BillingPurchaseListener;
import me.pou.pdev.billing.google.util.BillingResult;
import me.pou.pdev.billing.google.util.Purchase;

class PurchaseFinishedHandler implements BillingPurchaseListener {
    final App app;

    PurchaseFinishedHandler(final App app) {
        this.app = app;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // Failures and other SKUs are ignored, and pendingSku is left as it was.
        if (result.isSuccess() && purchase.getSku().equals(App.pendingSku)) {
            App.purchaseCallback.onPurchased();
            App.pendingSku = "";
            this.app.billingHelper.consume(purchase, null);
        }
    }
}
