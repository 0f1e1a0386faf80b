/*
 * Runs once SaveStateThread's upload invokes it. It records the upload time on the app, clears the
 * uploadMyState and uploadMyThumb flags in memory and in default preferences, then chains to the
 * optional callback it wraps.
 */
package me.pou.pdev;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.pou.pdev.callback.ActionCallback;

class SaveStateCallback implements ActionCallback {
    final SaveStateThread parent;
    private final ActionCallback callback;

    SaveStateCallback(final SaveStateThread parent, final ActionCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.parent.app.lastStateUploadTime = System.currentTimeMillis();
        this.parent.app.gameState.uploadMyThumb = false;
        this.parent.app.gameState.uploadMyState = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            // Removes the two flags SaveStateThread stored and saves the new timestamp in the same
            // commit.
            edit.remove("uploadMyState").remove("uploadMyThumb").putLong("lastStateUploadTime", this.parent.app.lastStateUploadTime);
            edit.commit();
        }
        // The wrapped callback is optional and runs only after the preferences are committed.
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
