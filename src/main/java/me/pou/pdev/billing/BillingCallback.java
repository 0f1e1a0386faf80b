package me.pou.pdev.billing;

/**
 * Runs when a store reports the pending purchase as paid; false when nothing was unlocked.
 */
public interface BillingCallback {
    boolean onPurchased();
}
