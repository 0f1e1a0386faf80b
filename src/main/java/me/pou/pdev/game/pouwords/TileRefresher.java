/*
 * Callback given to the tiles' SkinAssets; when run, it reapplies every tile's current frame index
 * through setFrame.
 */
package me.pou.pdev.game.pouwords;

import me.pou.pdev.game.BallView;
import me.pou.pdev.callback.ActionCallback;

class TileRefresher implements ActionCallback {
    final PouWordsView view;

    TileRefresher(PouWordsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        for (BallView tile : view.tiles) {
            tile.setFrame(tile.frameIndex);
        }
    }
}
