/*
 * Handles a move message that names a player by its "pI" field. For the local player it sets the
 * view's moveUntil to 0.5 past elapsedTime and raises moveActive and movePending.
 */
package me.pou.pdev.game.skyhop;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PieceMoveHandler implements MessageHandler {

    final SkyHopGameView view;

    PieceMoveHandler(SkyHopGameView view) {
        this.view = view;
    }

    @Override
    public void onMessage(Session sender, JSONObject data) {
        int playerId = data.optInt("pI");
        if (playerId == view.myPlayerId) {
            view.moveUntil = view.elapsedTime + 0.5d;
            view.moveActive = view.movePending = true;
        }
        else {
            // Other players get the same deadline and their ready and finished flags; an id with
            // no player returns null and is ignored.
            SkyHopEntity entity = (SkyHopEntity) view.getPlayerById(playerId);
            if (entity != null) {
                entity.elapsed = view.elapsedTime + 0.5d;
                entity.ready = entity.finished = true;
            }
        }
    }
}
