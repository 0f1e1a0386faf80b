/*
 * Forwards each timer message's JSON payload unchanged to the view's receiveTime, whatever session
 * sent it.
 */
package me.pou.pdev.game.skyhop;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class TimerEventHandler implements MessageHandler {

    final SkyHopGameView view;

    TimerEventHandler(SkyHopGameView view) {
        this.view = view;
    }

    @Override
    public void onMessage(Session sender, JSONObject data) {
        view.receiveTime(data);
    }
}
