/*
 * Reacts to the end of billing helper setup. Success sets app.usingPlayBilling. Failure disposes
 * app.billingHelper, starts BillingService and registers a BillingResultHandler with BillingWorker
 * as the other billing path.
 */
package me.pou.pdev;

import android.content.Intent;

import me.pou.pdev.billing.google.util.BillingResult;
import me.pou.pdev.billing.google.util.SetupFinishedListener;
import me.pou.pdev.billing.google.v1.BillingService;
import me.pou.pdev.billing.google.v1.BillingWorker;

class BillingSetupHandler implements SetupFinishedListener {
    final App app;
    private final App appRef;

    BillingSetupHandler(final App app, final App ref) {
        this.app = app;
        this.appRef = ref;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (result.isSuccess()) {
            this.app.usingPlayBilling = true;
        }
        else {
            try {
                // Errors from dispose are ignored so the service start below still runs.
                this.app.billingHelper.dispose();
            }
            catch (Exception e) {

            }
            this.app.startService(new Intent(this.app.getApplicationContext(), BillingService.class));
            // The handler is built with appRef, the second constructor argument, not with app.
            BillingWorker.setHandler(new BillingResultHandler(this.appRef));
        }
    }
}
