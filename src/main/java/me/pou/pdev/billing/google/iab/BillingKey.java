package me.pou.pdev.billing.google.iab;

/**
 * First part of the store's public key; this build holds no key.
 */
public class BillingKey {
    public static String getKeyPart() {
        return "";
    }
}
