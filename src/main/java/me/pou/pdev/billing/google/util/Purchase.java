package me.pou.pdev.billing.google.util;

/**
 * An item the store reports as bought.
 */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return this.sku;
    }
}
