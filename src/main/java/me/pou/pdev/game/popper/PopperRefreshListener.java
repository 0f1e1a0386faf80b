/*
 * Passed to SkinAssets by PopperGameView; run() reapplies the current frame of every cell and of
 * the shooter, and recomputes the aim line color from the shooter's frame color.
 */
package me.pou.pdev.game.popper;

import me.pou.pdev.callback.ActionCallback;

class PopperRefreshListener implements ActionCallback {

    final PopperGameView gameView;

    PopperRefreshListener(PopperGameView popperGameView) {
        gameView = popperGameView;
    }

    @Override
    public void run() {
        for (int i = 0; i < gameView.cellCount; i++) {
            gameView.cells[i].setFrame(gameView.cells[i].frameIndex);
        }
        gameView.shooter.setFrame(gameView.shooter.frameIndex);
        gameView.aimPaint.setColor(1744830464 + gameView.skins.colors[gameView.shooter.frameIndex]);
    }
}
