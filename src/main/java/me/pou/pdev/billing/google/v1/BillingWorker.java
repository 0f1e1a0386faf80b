package me.pou.pdev.billing.google.v1;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the older market billing requests. Billing is not supported here: no order ever
 * arrives, so {@link #current} stays null and a request ends unpaid.
 */
public class BillingWorker {
    /** The order the store last reported, or null. */
    public static Order current;
    private static Handler handler;

    public static class Order {
        public final String sku;
        public final String productId;
        private final boolean purchased;

        public Order(String sku, String productId, boolean purchased) {
            this.sku = sku;
            this.productId = productId;
            this.purchased = purchased;
        }

        public boolean isValid() {
            return this.purchased;
        }
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static boolean isSupported() {
        return false;
    }

    public static void requestPurchase(Activity activity, String sku) {
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    public static void consume(String[] productIds) {
        for (String id : productIds) {
            if (current != null && current.productId.equals(id)) {
                current = null;
            }
        }
    }

    public static void stop() {
        handler = null;
    }
}
