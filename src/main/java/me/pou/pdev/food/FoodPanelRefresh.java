/*
 * A callback that reruns a FoodPanel's refresh(), so its lock and price status are redrawn after
 * an unlock attempt.
 */
package me.pou.pdev.food;

import me.pou.pdev.callback.ActionCallback;

class FoodPanelRefresh implements ActionCallback {
    final FoodPanel panel;
    FoodPanelRefresh(FoodPanel panel) {
        this.panel = panel;
    }
    @Override
    public void run() {
        panel.refresh();
    }
}
