/*
 * When run, calls setFrame with each tile's current frame index, so every tile re-applies its
 * frame without changing which tile type it is.
 */
package me.pou.pdev.game.matchtap;

import me.pou.pdev.game.BallView;
import me.pou.pdev.callback.ActionCallback;

class TileRefresher implements ActionCallback {

    final MatchTapGameView view;

    TileRefresher(MatchTapGameView view) {
        this.view = view;
    }

    @Override
    public void run() {
        BallView t;
        
        for (int i = 0; i < view.tileCount; i++) {
            t = view.tiles[i];
            t.setFrame(t.frameIndex);
        }
    }
}
