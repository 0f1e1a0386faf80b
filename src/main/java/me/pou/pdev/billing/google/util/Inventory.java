package me.pou.pdev.billing.google.util;

import java.util.List;

/**
 * The purchases the store holds for this user and not yet consumed.
 */
public class Inventory {
    private final List<Purchase> purchases;

    public Inventory(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public List<Purchase> getAllPurchases() {
        return this.purchases;
    }
}
