/*
 * Lists the pools of one category as PoolButtons, with the localized name from
 * Pool.getCategoryName as the title.
 */
package me.pou.pdev.pool;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Unlockable;

public class PoolMenu extends ListPanel {

	private int poolType;

	public PoolMenu(App app, GameState scene, OutsideView view, Panel parent,
			int type) {
		super(app, scene, view, parent, true, app.getStringByName(Pool
				.getCategoryName(type)));

		poolType = type;
	}

	/**
	 * Builds one PoolButton for each item that poolManager.listByCategory returns for the stored
	 * type, in that list's order; each item is cast to Pool.
	 */
	@Override
	public ArrayList createItems() {
		ArrayList items = new ArrayList();

		ArrayList<Unlockable> list = scene.poolManager
				.listByCategory(poolType);
		for (Unlockable item : list) {
			items.add(new PoolButton(this, (Pool) item));
		}

		return items;
	}
}
