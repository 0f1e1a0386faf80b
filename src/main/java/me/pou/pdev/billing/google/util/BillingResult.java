package me.pou.pdev.billing.google.util;

/**
 * Response code of a billing call (0 = ok).
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;
    public static final int VERIFICATION_FAILED = -1003;

    private final int response;

    public BillingResult(int response) {
        this.response = response;
    }

    /**
     * One third of the store's public key; this build holds no key.
     */
    public static String getKeyPart() {
        return "";
    }

    public boolean isSuccess() {
        return this.response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
