/*
 * Passes a player-state message to SkyHopGameView.handlePlayerState only while no scene is shown.
 * The sender is cast to SkyHopEntity, the type that SkyHopGame.createPlayer returns.
 */
package me.pou.pdev.game.skyhop;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PlayerStateHandler implements MessageHandler {

    final SkyHopGameView view;

    PlayerStateHandler(SkyHopGameView view) {
        this.view = view;
    }

    @Override
    public void onMessage(Session sender, JSONObject data) {
        if (view.scene == null) {
            SkyHopGameView.handlePlayerState(view, (SkyHopEntity) sender, data);
        }
    }
}
