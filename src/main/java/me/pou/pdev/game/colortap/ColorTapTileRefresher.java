/*
 * Callback given to a SkinAssets; it walks every cell of the given view and calls setFrame with
 * the frame index each cell already holds.
 */
package me.pou.pdev.game.colortap;

import me.pou.pdev.game.BallView;
import me.pou.pdev.callback.ActionCallback;

class ColorTapTileRefresher implements ActionCallback {

    final ColorTapGameView view;

    ColorTapTileRefresher(ColorTapGameView view) {

        this.view = view;
    }

    @Override
    public void run() {

        for (int i = 0; i < view.cellCount; i++) {

            BallView c = view.cells[i];

            c.setFrame(c.frameIndex);
        }
    }
}
