/*
 * List screen for grouping categories, where each entry is a HatCategoryButton. Category 0 is the
 * top-level menu, while 3000 and 7000 hold sub-categories. When showRemove is set and a hat is
 * worn, a RemoveHatButton comes first. Any other category yields only that optional entry.
 */
package me.pou.pdev.shop.clothes.hats;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class HatShopCategory extends ListPanel {
	
	private int category;
	private boolean showRemove;
	private AvatarView shop;
	
	
	public HatShopCategory(App app, GameState state, AppView view, Panel backScene, 
			boolean showRemove, int category, AvatarView shop) {
		super(app, state, view, backScene, true, app.getStringByName(Hat.categoryName(category)));
		this.showRemove = showRemove;
		this.category = category;
		this.shop = shop;
	}

	@Override
	public ArrayList createItems() {
		ArrayList arrays = new ArrayList();
		// HatsButton passes true; nested lists opened from HatCategoryButton pass false.
		if (showRemove && scene.hats.hat != null) {
			arrays.add(new RemoveHatButton(this, shop));
		}
		switch (category) {
		case 0:
			arrays.add(new HatCategoryButton(this, 100, shop));
			arrays.add(new HatCategoryButton(this, 500, shop));
			arrays.add(new HatCategoryButton(this, 600, shop));
			arrays.add(new HatCategoryButton(this, 620, shop));
			arrays.add(new HatCategoryButton(this, 580, shop));
			arrays.add(new HatCategoryButton(this, 740, shop));
			arrays.add(new HatCategoryButton(this, 200, shop));
			// 3000 and 7000 open nested lists here, so categories 300, 310, 700, 780 and 760 are
			// reached only through them.
			arrays.add(new HatCategoryButton(this, 3000, shop));
			arrays.add(new HatCategoryButton(this, 400, shop));
			arrays.add(new HatCategoryButton(this, 7000, shop));
			break;
		case 3000:
			arrays.add(new HatCategoryButton(this, 300, shop));
			arrays.add(new HatCategoryButton(this, 310, shop));
			break;
		case 7000:
			arrays.add(new HatCategoryButton(this, 700, shop));
			arrays.add(new HatCategoryButton(this, 780, shop));
			arrays.add(new HatCategoryButton(this, 760, shop));
			break;
		}
		return arrays;
	}

}
