/*
 * Picker over pools that previews each one on the OutsideView as it is described and stores the
 * chosen one in poolManager.selectedPool. Because describe changes the pool on screen, dispose
 * puts the selected pool back, so a pool that was only browsed does not stay shown.
 */
package me.pou.pdev.pool;

import me.pou.pdev.App;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.ItemPicker;
import me.pou.pdev.ui.dialog.Unlockable;

public class PoolSelectScreen extends ItemPicker {

	public PoolSelectScreen(App app, GameState scene, OutsideView view,
			Panel panel, Pool pool) {
		super(app, scene, view, panel, pool, false);
	}

	@Override
	protected String describe(Unlockable item) {
		Pool pool = (Pool) item;
		((OutsideView) view).setPool(pool);

		return pool.getName(app);
	}

	@Override
	protected void select(Unlockable item, boolean showAnim) {
		// Besides storing the selection, this taps the player's face on an OutsideView before the
		// base picker handles the selection.
		if (scene.poolManager.selectedPool != (Pool) item) {
			scene.poolManager.selectedPool = (Pool) item;
		}

		if (view instanceof OutsideView) {
			((OutsideView) view).player.tapFace();
		}

		super.select(item, showAnim);
	}

	@Override
	public void dispose() {
		((OutsideView) view).setPool(scene.poolManager.selectedPool);
		super.dispose();
	}
}
