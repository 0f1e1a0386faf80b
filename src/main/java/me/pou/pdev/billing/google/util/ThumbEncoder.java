package me.pou.pdev.billing.google.util;

import android.util.Base64;

/**
 * Base64 text of the thumbnail bytes, as the upload sends them.
 */
public class ThumbEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
