/*
 * Makes the "food" shop icon button open the food selection list. On touch it plays the tap sound
 * and calls setRoom(1) if the current view is a RoomView. It then replaces the scene with a
 * FoodSelectScreen built from this button's app, scene, view and parent panel.
 */
package me.pou.pdev.food;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.shop.ShopIconButton;

public class FoodButton extends ShopIconButton {

    public FoodButton(ListPanel parent) {
        super(parent, "food");
    }

    @Override
    public void onTouch(float touchX, float touchY) {
        app.sound.play(Sfx.TAP);
        if (view instanceof RoomView) {
            RoomView roomView = (RoomView) view;
            roomView.setRoom(1);
        }
        view.setScene(new FoodSelectScreen(app, scene, view, parent));
    }
}
