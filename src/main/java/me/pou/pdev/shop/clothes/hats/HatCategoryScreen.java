/*
 * List screen showing one HatItemButton per hat of a single category, in the order
 * scene.hats.listByCategory returns them.
 */
package me.pou.pdev.shop.clothes.hats;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class HatCategoryScreen extends ListPanel {
	
	private int category;
	private AvatarView shop;

	public HatCategoryScreen(App app, GameState scene, AppView view, Panel backScene, int category, AvatarView shop) {
		super(app, scene, view, backScene, true, app.getStringByName(Hat.categoryName(category)));
		this.category = category;
		this.shop = shop;
	}

	@Override
	public ArrayList createItems() {
		// The list is returned while pictures are still loading, so buttons start with an empty
		// sprite and are filled in order by HatPreloader.
		ArrayList items = new ArrayList();
		ArrayList hats = scene.hats.listByCategory(category);
		final int n = hats.size();
		for (int i = 0; i < n; i++) {
			items.add(new HatItemButton(this, (Hat) hats.get(i), shop));
		}
		// hat pictures are loaded in the background
		new HatPreloader(this, items).start();
		return items;
	}
	
}
