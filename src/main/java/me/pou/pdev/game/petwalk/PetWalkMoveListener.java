/*
 * Marks a player as moving when a move message arrives: if its "pI" field equals the view's
 * myPlayerId, the view's own move flags are set, otherwise the PetSprite with that index is
 * flagged. Either way the move ends 0.5 after the view's current elapsedTime.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PetWalkMoveListener implements MessageHandler {

    final PetWalkView view;

    PetWalkMoveListener(PetWalkView petWalkView) {
        view = petWalkView;
    }

    @Override
    public void onMessage(Session session, JSONObject data) {
        int playerIndex = data.optInt("pI");
        if (playerIndex == view.myPlayerId) {
            view.moveEndTime = view.elapsedTime + 0.5d;
            view.moveStarted = view.moving = true;
            view.moveDone = false;
        } else {
            PetSprite sprite = (PetSprite) view.getPlayerById(playerIndex);
            // A null from getPlayerById leaves the message without effect.
            if (sprite != null) {
                sprite.elapsed = view.elapsedTime + 0.5d;
                sprite.ready = sprite.finished = true;
            }
        }
    }
}
