/*
 * Callback that NeckwearDetailView hands to the app when the potion button is pressed outside a
 * room view. When it runs, it applies an owned potion with id 7 through the current view, which it
 * expects to be a RoomView. Otherwise it opens the potion menu with no parent.
 */
package me.pou.pdev.neckwear;

import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.shop.potion.kinds.AdultPotion;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.room.RoomView;

class NeckwearRoomAction implements ActionCallback {
    final NeckwearDetailView view;

    NeckwearRoomAction(NeckwearDetailView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AdultPotion r = ((AdultPotion) view.scene.potions.findById(7));
        if (r.getBalance() > 0) {
            ((RoomView) view.app.currentView).applyAdultPotion();
        } else {
            view.app.currentView.setScene(new PotionMenu(view.app, view.scene, view.app.currentView, null));
        }
    }
}
