/*
 * Callback given to the grid's SkinAssets; when run it reapplies each cell's stored frameIndex
 * through setFrame on every cell of the SadGameView.
 */
package me.pou.pdev.game.sad;

import me.pou.pdev.game.BallView;
import me.pou.pdev.callback.ActionCallback;

class SadGameListener implements ActionCallback {

    final SadGameView gameView;

    SadGameListener(SadGameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void run() {
        BallView cell;
        for (int i = 0; i < gameView.cellCount; i++) {
            cell = gameView.cells[i];
            cell.setFrame(cell.frameIndex);
        }
    }
}
