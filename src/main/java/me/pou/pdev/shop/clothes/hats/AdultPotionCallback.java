/*
 * Completes the adult-potion button press when the view is not a RoomView. It is handed to
 * app.sendRoomCallbackMessage with room 3. It applies the potion if the balance allows, and
 * otherwise opens the potion menu.
 */
package me.pou.pdev.shop.clothes.hats;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.shop.potion.kinds.AdultPotion;

class AdultPotionCallback implements ActionCallback {
	
	final AdultPotionScreen owner;
	
	AdultPotionCallback(AdultPotionScreen screen) {
		super();
		owner = screen;
	}

	@Override
	public void run() {
		// The entry found by id 7 is cast to AdultPotion, so that id must resolve to one or the
		// cast fails.
		if (((AdultPotion) owner.scene.potions.findById(7)).getBalance() > 0) {
			((RoomView) owner.app.currentView).applyAdultPotion();
		} else {
			// Unlike the in-room path in AdultPotionScreen, the menu gets null as its back panel
			// here rather than the picker.
			owner.app.currentView.setScene(new PotionMenu(owner.app, owner.scene, owner.app.currentView, null));
		}
	}
	
}
