/*
 * Callback given to SkinAssets; when run, it reapplies each cell's current frameIndex through
 * setFrame.
 */
package me.pou.pdev.game.colormatch;

import me.pou.pdev.game.BallView;
import me.pou.pdev.callback.ActionCallback;

class GridListener implements ActionCallback {
	final ColorMatchGameView view;

	GridListener(ColorMatchGameView view) {
		this.view = view;
	}

	@Override
	public void run() {
		for (int i = 0; i < view.cellCount; i++) {
			BallView cell = view.cells[i];
			cell.setFrame(cell.frameIndex);
		}
	}
}
