package me.pou.pdev.game.petwalk;

import me.pou.pdev.net.message.Message2;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PetWalkStartListener implements Message2 {

	final PetWalkView view;

	PetWalkStartListener(PetWalkView petWalkView) {
		view = petWalkView;
	}

	@Override
	public void onMessage(Session session, JSONObject data) {
		view.receiveTime(data);
	}
}
