/*
 * Resets the app to a fresh game. It builds a new ApiClient with an empty string, empties the
 * nickname and installs a reset GameState marked as a new game. Room callback message 1 and
 * onGameReset then tell the rest of the app.
 */
package me.pou.pdev;

import me.pou.pdev.api.ApiClient;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.scene.GameState;

class SessionInitCallback implements ActionCallback {
    final App app;

    SessionInitCallback(final App app) {
        this.app = app;
    }

    @Override
    public void run() {
        this.app.apiClient = new ApiClient(App.instance, "");
        this.app.nickname = "";
        GameState state = new GameState(false);
        state.reset();
        this.app.gameState = state;
        this.app.newGame = true;
        // gameState is replaced before these calls so that they see the new state.
        this.app.sendRoomCallbackMessage(1, state, null);
        this.app.onGameReset();
    }
}
