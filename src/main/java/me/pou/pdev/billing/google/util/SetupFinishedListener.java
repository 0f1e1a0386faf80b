/*
 * Receives the result code once billing setup has finished.
 */
package me.pou.pdev.billing.google.util;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
