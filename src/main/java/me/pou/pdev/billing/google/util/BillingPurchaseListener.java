/*
 * Receives a purchase flow's outcome; BillingHelper passes a purchase only with OK.
 */
package me.pou.pdev.billing.google.util;

public interface BillingPurchaseListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
