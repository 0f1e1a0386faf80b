/*
 * Deferred action queued by AdultPotionScreen through app.sendRoomCallbackMessage when the potion
 * button was tapped outside a room view; it runs later against whatever view is current then.
 */
package me.pou.pdev.sticker;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.shop.potion.kinds.AdultPotion;
import me.pou.pdev.room.RoomView;

class AdultPotionCallback implements ActionCallback
{
    final AdultPotionScreen screen;

    AdultPotionCallback(AdultPotionScreen me)
    {
        screen = me;
    }

    @Override
    public void run()
    {
        // The cast needs the current view to be a RoomView by the time this runs, or it throws
        // ClassCastException.
        if(((AdultPotion)screen.scene.potions.findById(7)).getBalance()>0)
        {
			((RoomView)screen.app.currentView).applyAdultPotion();
        }
        else
        {
        	screen.app.currentView.setScene(new PotionMenu(screen.app,screen.scene,screen.app.currentView,null));
        }
    }
}
