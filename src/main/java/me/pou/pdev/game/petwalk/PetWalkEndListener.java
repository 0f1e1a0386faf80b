/*
 * Passes the data of each message it handles to the view's receiveScore; the sending session is
 * not used.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PetWalkEndListener implements MessageHandler {

    final PetWalkView view;

    PetWalkEndListener(PetWalkView petWalkView) {
        view = petWalkView;
    }

    @Override
    public void onMessage(Session session, JSONObject data) {
        view.receiveScore(data);
    }
}
