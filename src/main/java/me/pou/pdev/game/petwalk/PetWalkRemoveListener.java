/*
 * Counterpart of the add handler: while no scene is open, the sending session, cast to PetSprite,
 * and the message data go to the view's removePlayer.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PetWalkRemoveListener implements MessageHandler {

	final PetWalkView view;

	PetWalkRemoveListener(PetWalkView petWalkView) {
		view = petWalkView;
	}

	@Override
	public void onMessage(Session session, JSONObject data) {
		if (view.scene == null) {
			view.removePlayer((PetSprite) session, data);
		}
	}
}
