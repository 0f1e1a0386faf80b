/*
 * Background save. It first writes app settings to the default preferences, then serialises the
 * game state and, when the result is non-empty, stores it with a check value, the session, the
 * nickname and the upload flags. When upload is requested and a session exists, it can add a 110
 * by 110 PNG thumbnail and passes everything to apiClient.uploadState with a SaveStateCallback.
 * The state stored here is what NotificationTask loads.
 */
package me.pou.pdev;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;

class SaveStateThread extends Thread {
    /**
     * upload gates the server call and withThumb the thumbnail. shared and silent are only passed
     * on to uploadState.
     */
    private final boolean upload, withThumb, shared, silent;
    final App app;
    private final ActionCallback callback;

    SaveStateThread(final App app, final boolean upload, final boolean withThumb, final boolean shared, final boolean silent, final ActionCallback callback) {
        this.app = app;
        this.upload = upload;
        this.withThumb = withThumb;
        this.shared = shared;
        this.silent = silent;
        this.callback = callback;
    }

    public void run() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("muteSound", this.app.muteSound);
            edit.putBoolean("muteMusic", this.app.muteMusic);
            edit.putBoolean("disableMicro", this.app.disableMicro);
            edit.putBoolean("disableNotifications", this.app.disableNotifications);
            edit.putInt("gameColors", this.app.gameColors);
            edit.putInt("lastPlaygroundSubsection", this.app.lastPlaygroundSubsection);
            edit.putBoolean("hasShownFacebookLikeDialog", this.app.hasShownFacebookLikeDialog);
            edit.putBoolean("bluetoothPrefered", this.app.bluetoothPreferred);
            // Settings are committed on their own first, so they persist even when the state
            // serialises to an empty string.
            edit.commit();
            String jsonString = this.app.gameState.serialize(false);
            // An empty serialisation skips every state key, leaving the previously stored state in
            // place.
            if (!jsonString.equals("")) {
                edit.putString("state", jsonString);
                // Version 4 and revision 177 are the values NotificationTask passes to
                // GameState.load.
                edit.putInt("version", 4);
                edit.putInt("revision", 177);
                // check is app.encode of "4" plus the JSON plus the session, so it must be
                // recomputed whenever any of those stored values changes.
                edit.putString("check", this.app.encode("4" + jsonString + this.app.apiClient.session));
                edit.putString("session", this.app.apiClient.session);
                edit.putString("nickname", this.app.nickname);
                edit.putBoolean("uploadMyState", this.app.gameState.uploadMyState);
                edit.putBoolean("uploadMyThumb", this.app.gameState.uploadMyThumb);
                edit.commit();
                // Without a session the state is only saved locally, and the wrapped callback
                // never runs.
                if (this.upload && !this.app.apiClient.session.equals("")) {
                    // Stays null when withThumb is false or rendering fails. uploadState then gets
                    // no thumbnail.
                    byte[] pngThumb = null;
                    if (this.withThumb) {
                        try {
                            Bitmap png = Assets.renderThumbnail(App.instance, this.app.gameState, 110, 110, 0.294f, 55.0f, 72.3f);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            png.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            pngThumb = stream.toByteArray();
                        }
                        catch (Exception e) {
                        }
                    }
                    // SaveStateCallback clears the upload flags and then runs callback once
                    // uploadState invokes it.
                    this.app.apiClient.uploadState(jsonString, pngThumb, this.shared, this.silent, new SaveStateCallback(this, this.callback));
                }
            }
        }
    }
}
