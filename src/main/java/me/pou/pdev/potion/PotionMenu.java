/*
 * Lists every potion in scene.potions as a PotionButton, in index order, under the localized
 * potions title; each entry is cast to Potion.
 */
package me.pou.pdev.potion;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class PotionMenu extends ListPanel {

	public PotionMenu(App app, GameState scene, AppView view, Panel parent) {
		super(app, scene, view, parent, true, app.getString(R.string.potions));
	}

	@Override
	public ArrayList createItems() {
		ArrayList items = new ArrayList();

		int num = scene.potions.size();
		for (int i = 0; i < num; i++) {
			items.add(new PotionButton(this, (Potion) scene.potions.get(i)));
		}

		return items;
	}
}
