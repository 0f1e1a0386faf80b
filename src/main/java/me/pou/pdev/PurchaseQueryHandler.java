/*
 * First step of a purchase, run after an inventory query. It hides the loading indicator. If any
 * owned purchase is listed, it shows the indicator again, consumes the first purchase and lets
 * PurchaseResultHandler launch the flow once that finishes; otherwise it launches the purchase
 * flow for sku at once. Failed queries and exceptions end silently with the indicator hidden.
 */
package me.pou.pdev;

import java.util.List;

import me.pou.pdev.billing.google.util.BillingResult;
import me.pou.pdev.billing.google.util.InventoryQueryListener;
import me.pou.pdev.billing.google.util.Inventory;
import me.pou.pdev.billing.google.util.Purchase;

class PurchaseQueryHandler implements InventoryQueryListener {
    final App app;
    private final App appRef;
    private final String sku;

    PurchaseQueryHandler(final App app, final App ref, final String sku) {
        this.app = app;
        this.appRef = ref;
        this.sku = sku;
    }

    @Override
    public void onQueryFinished(BillingResult result, Inventory inventory) {
        try {
            this.app.setLoadingVisible(false);
            if (!result.isFailure()) {
                List<Purchase> purch = inventory.getAllPurchases();
                // Only the first listed purchase is consumed before the new flow starts.
                if (purch.size() > 0) {
                    this.app.setLoadingVisible(true);
                    this.app.billingHelper.consume(purch.get(0), new PurchaseResultHandler(this, this.appRef, this.sku));
                }
                else {
                    // Request code 2 and app.purchaseListener are the same values
                    // PurchaseResultHandler passes.
                    this.app.billingHelper.launchPurchaseFlow(this.appRef, this.sku, 2, this.app.purchaseListener);
                }
            }
        }
        catch (Exception e) {

        }
    }
}
