/*
 * A thread that walks the menu's item list once and calls applyEyelash on each EyelashItem,
 * passing over the remove entry and the shop button.
 */
package me.pou.pdev.room.eyelashes;

import java.util.ArrayList;

import me.pou.pdev.widget.Widget;

// Prepares the eyelash previews in the background.
class EyelashesUpdateThread extends Thread {

    final EyelashesMenu menu;
    private final ArrayList items;

    EyelashesUpdateThread(EyelashesMenu menu, ArrayList items) {
        this.menu = menu;
        this.items = items;
    }

    @Override
    public void run() {
        // The size is read once; in the shown code the list is not changed after the thread
        // starts.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Widget w = (Widget) items.get(i);
            if (w instanceof EyelashItem) {
                EyelashItem it = (EyelashItem) w;
                it.applyEyelash();
            }
        }
    }

}
