/*
 * Main-thread dispatcher for posted requests. The int under "a" in the message data chooses which
 * App method to call, and the bundle's other values are its arguments; the actions cover rooms,
 * outside areas, minigames, dialogs, toasts, the web view and purchase queries. After the action,
 * an optional serialized ActionCallback runs, even when the code matched no case. The App is held
 * weakly, so messages that arrive after it is collected are dropped.
 */
package me.pou.pdev;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.minigame.GameData;

class GameMessageHandler extends Handler {
    private final WeakReference<App> appRef;

    GameMessageHandler(App app) {
        this.appRef = new WeakReference<>(app);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void handleMessage(Message message) {
        try {
            App app = this.appRef.get();
            if (app != null) {
                Bundle bundle = message.getData();
                // A missing "a" reads as 0, which matches no case, so only the callback runs.
                switch (message.getData().getInt("a")) {
                    case 1:
                        app.showRoom(bundle.getInt("room"), (GameState) bundle.getSerializable("state"));
                        break;
                    case 2:
                        app.showFriendRoom(bundle.getInt("room"), (GameState) bundle.getSerializable("state"));
                        break;
                    case 3:
                        app.showOutside(bundle.getInt("section"), bundle.getInt("subsection"), (GameState) bundle.getSerializable("state"));
                        break;
                    case 4:
                        app.showFriendOutside(bundle.getInt("section"), bundle.getInt("subsection"), (GameState) bundle.getSerializable("state"));
                        break;
                    case 5:
                        app.showMiniGame((GameData) bundle.getSerializable("game"), (GameState) bundle.getSerializable("state"));
                        break;
                    case 6:
                        app.showDialog(bundle.getInt("id"));
                        break;
                    case 7:
                        app.removeDialog(bundle.getInt("id"));
                        break;
                    case 8:
                        Toast.makeText(app, bundle.getString("text"), Toast.LENGTH_LONG).show();
                        break;
                    case 9:
                        app.addWebView(bundle.getFloat("x"), bundle.getFloat("y"), bundle.getFloat("width"), bundle.getFloat("height"));
                        break;
                    case 10:
                        app.removeWebView();
                        break;
                    case 11:
                        app.queryPurchase(bundle.getString("itemSKU"));
                        break;
                }
                // The callback runs only if the action did not throw. Any exception, here or
                // above, is swallowed and skips the callback.
                ActionCallback callback = (ActionCallback) bundle.getSerializable("callback");
                if (callback != null) {
                    callback.run();
                }
            }
        } catch (Exception ignore) {
        }
    }
}
