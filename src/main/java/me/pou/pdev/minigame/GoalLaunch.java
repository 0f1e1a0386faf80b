/*
 * Deferred launch for game 15, stored by GameType.launchGame() when the outside view is not yet
 * current. When run, it builds the game's end panel through createGameLogic with no options.
 */
package me.pou.pdev.minigame;

import me.pou.pdev.App;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.scene.GameState;

class GoalLaunch implements ActionCallback {
    final GameType gameType;
    private final App app;
    private final GameState state;
    private final GameData data;

    GoalLaunch(GameType gameType, App app, GameState state, GameData data) {
        this.gameType = gameType;
        this.app = app;
        this.state = state;
        this.data = data;
    }

    @Override
    public void run() {
        // app.currentView is read at run time, so the panel goes to whichever view is showing once
        // the state change completes.
        app.currentView.setScene(gameType.createGameLogic(app, state, app.currentView, data, null));
    }
}
