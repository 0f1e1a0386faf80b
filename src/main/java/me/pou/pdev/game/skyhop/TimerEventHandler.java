package me.pou.pdev.game.skyhop;

import me.pou.pdev.net.handler.Message2;
import me.pou.pdev.net.player.Session;

import org.json.JSONObject;

class TimerEventHandler implements Message2 {

    final SkyHopGameView view;

    TimerEventHandler(SkyHopGameView view) {
        this.view = view;
    }

    @Override
    public void onMessage(Session sender, JSONObject data) {
        // Forwarded even while a scene is shown; the sender is not used.
        SkyHopGameView.handleTimer(view, data);
    }
}
