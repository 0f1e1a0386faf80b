/*
 * Wraps in-app billing calls behind listener callbacks without reaching any store. Setup succeeds
 * at once, an inventory query reports an empty list, and consume reports the item as not owned.
 * launchPurchaseFlow stores the request code and listener, then settles the flow itself as
 * canceled through handleActivityResult. handleActivityResult also takes real activity results: it
 * matches the request code and clears the stored listener, so each flow reports once. It accepts a
 * purchase only when the purchase JSON's RSA signature verifies against the key given to the
 * constructor. startSetup and dispose set setupDone, which queryInventory reads.
 */
package me.pou.pdev.billing.google.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import me.pou.pdev.billing.google.util.BillingPurchaseListener;
import me.pou.pdev.billing.google.util.BillingResult;
import me.pou.pdev.billing.google.util.ConsumeFinishedListener;
import me.pou.pdev.billing.google.util.Inventory;
import me.pou.pdev.billing.google.util.InventoryQueryListener;
import me.pou.pdev.billing.google.util.Purchase;
import me.pou.pdev.billing.google.util.SetupFinishedListener;

/**
 * Stand-in for the Play in-app billing helper. No store is reached: the inventory is empty, the
 * purchase flow ends unpaid, and a returned purchase counts only if its signature verifies against
 * the key (this build holds none).
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";
    private final String key;
    private boolean debugLogging;
    private boolean setupDone;
    /**
     * Request code of the pending flow; handleActivityResult ignores results with any other code.
     */
    private int requestCode;
    /**
     * Listener of the pending flow; null when no flow waits, including after its result was
     * delivered.
     */
    private BillingPurchaseListener purchaseListener;

    public BillingHelper(Context context, String key) {
        this.key = key;
    }

    /**
     * Second part of the store's public key; this build holds no key.
     */
    public static String getKeyPart() {
        return "";
    }

    public void enableDebugLogging(boolean enable) {
        this.debugLogging = enable;
    }

    /**
     * Completes synchronously: the listener runs before this returns, and setupDone becomes true
     * for queryInventory.
     */
    public void startSetup(SetupFinishedListener listener) {
        this.setupDone = true;
        listener.onSetupFinished(new BillingResult(BillingResult.OK));
    }

    public void queryInventory(InventoryQueryListener listener) {
        // The result is OK only between startSetup and dispose; the inventory list is empty in
        // either case.
        listener.onQueryFinished(new BillingResult(this.setupDone ? BillingResult.OK : BillingResult.BILLING_UNAVAILABLE), new Inventory(new ArrayList<Purchase>()));
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        // A null listener is accepted; the result is always ITEM_NOT_OWNED.
        if (listener != null) {
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ITEM_NOT_OWNED));
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, BillingPurchaseListener listener) {
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        // Settles the flow before this method returns: RESULT_CANCELED reaches the USER_CANCELED
        // branch and the listener is called at once.
        handleActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false so the caller can route other request codes elsewhere; also false for a
        // repeated result after the listener was already used.
        if (requestCode != this.requestCode || this.purchaseListener == null) {
            return false;
        }
        BillingPurchaseListener listener = this.purchaseListener;
        // Cleared before the callback, so a listener that starts a new flow keeps its new listener
        // instead of having it erased afterwards.
        this.purchaseListener = null;
        if (this.debugLogging) {
            Log.d(TAG, "purchase result " + resultCode);
        }
        // A cancel, or a result without data, counts as handled (true) but unpaid.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED), null);
            return true;
        }
        String json = data.getStringExtra("INAPP_PURCHASE_DATA");
        try {
            // Verifies a SHA1withRSA signature over the UTF-8 bytes of the purchase JSON, using
            // the constructor's key decoded from Base64 as an X.509 public key.
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(this.key, Base64.DEFAULT))));
            signature.update(json.getBytes("UTF-8"));
            if (signature.verify(Base64.decode(data.getStringExtra("INAPP_DATA_SIGNATURE"), Base64.DEFAULT))) {
                // The purchase carries only the productId field of the verified JSON.
                listener.onPurchaseFinished(new BillingResult(BillingResult.OK), new Purchase(new JSONObject(json).getString("productId")));
                return true;
            }
        } catch (Exception e) {
        }
        // Reached on a bad signature and on any exception, such as a missing extra, an unreadable
        // key or JSON without productId.
        listener.onPurchaseFinished(new BillingResult(BillingResult.VERIFICATION_FAILED), null);
        return true;
    }

    /**
     * After this, queryInventory reports BILLING_UNAVAILABLE, and a late result for the old flow
     * returns false.
     */
    public void dispose() {
        this.setupDone = false;
        this.purchaseListener = null;
    }
}
