package me.pou.pdev.device.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The device storage the app's settings are kept in.
 */
public class DataStore {
    private final SharedPreferences prefs;

    public DataStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
