/*
 * Receives the outcome of consuming a purchase, together with the purchase passed in.
 */
package me.pou.pdev.billing.google.util;

public interface ConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, BillingResult result);
}
