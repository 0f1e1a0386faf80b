package me.pou.pdev.billing.samsung;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Answers of the third store's purchase service.
 */
public class BillingResponses {
    /** Status the service gives when its own app is too old. */
    public static final int NEED_APP_UPGRADE = -1001;

    public static void handleResponse(Context context, Bundle bundle) {
        if (bundle != null && bundle.getInt("STATUS_CODE") == NEED_APP_UPGRADE) {
            handleError(context);
        }
    }

    public static void handleError(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.sec.android.iap"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
