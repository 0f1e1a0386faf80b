/*
 * Handles a join message by passing the sending session, cast to PetSprite, and the message data
 * to the view's addPlayer, only while no scene is open.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PetWalkAddListener implements MessageHandler {

    final PetWalkView view;

    PetWalkAddListener(PetWalkView petWalkView) {
        view = petWalkView;
    }

    @Override
    public void onMessage(Session session, JSONObject data) {
        if (view.scene == null) {
            view.addPlayer((PetSprite) session, data);
        }
    }
}
