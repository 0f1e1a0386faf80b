/*
 * Consume callback chained from PurchaseQueryHandler. Whatever the consume result, it hides the
 * loading indicator and launches the purchase flow for the remembered sku.
 */
package me.pou.pdev;

import me.pou.pdev.billing.google.util.BillingResult;
import me.pou.pdev.billing.google.util.ConsumeFinishedListener;
import me.pou.pdev.billing.google.util.Purchase;

class PurchaseResultHandler implements ConsumeFinishedListener {
    /**
     * Used to reach the parent's app, its billingHelper and its purchaseListener.
     */
    final PurchaseQueryHandler parent;
    private final App appRef;
    private final String sku;

    PurchaseResultHandler(final PurchaseQueryHandler parent, final App ref, final String sku) {
        this.parent = parent;
        this.appRef = ref;
        this.sku = sku;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        this.parent.app.setLoadingVisible(false);
        this.parent.app.billingHelper.launchPurchaseFlow(this.appRef, sku, 2, this.parent.app.purchaseListener);
    }
}
