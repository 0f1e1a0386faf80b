/*
 * Receives an inventory query's result code and the purchases found.
 */
package me.pou.pdev.billing.google.util;

public interface InventoryQueryListener {
    void onQueryFinished(BillingResult result, Inventory inventory);
}
