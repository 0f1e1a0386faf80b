/*
 * A callback run after a purchase. It rewrites the panel's count label from the room's current
 * count and sets the buy button's alpha to zero.
 */
package me.pou.pdev.food;

import me.pou.pdev.callback.ActionCallback;

class FoodPanelReset implements ActionCallback {
    final FoodPanel panel;
    FoodPanelReset(FoodPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.countLabel.text = "x" + panel.room.getCount();
        panel.foodIcon.setAlpha(0);
    }
}
