/*
 * Passes app.billingRequest to app.marketService.fetchBundle and hands the returned Bundle to
 * BillingResponses.handleResponse with App.instance. It runs on whichever thread executes it, and
 * any exception is printed and swallowed.
 */
package me.pou.pdev;

import android.os.Bundle;

import me.pou.pdev.billing.samsung.BillingResponses;

class BillingRequestRunnable implements Runnable {
    final App app;

    BillingRequestRunnable(final App app) {
        this.app = app;
    }

    public void run() {
        try {
            Bundle result = this.app.marketService.fetchBundle(this.app.billingRequest);
            BillingResponses.handleResponse(App.instance, result);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
