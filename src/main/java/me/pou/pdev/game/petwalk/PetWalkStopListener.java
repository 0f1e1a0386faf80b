/*
 * Passes the data of each received message to the view's stopWalk; the sending session is not
 * used.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PetWalkStopListener implements MessageHandler {

    final PetWalkView view;

    PetWalkStopListener(PetWalkView petWalkView) {
        view = petWalkView;
    }

    @Override
    public void onMessage(Session session, JSONObject data) {
        view.stopWalk(data);
    }
}
