/*
 * Builds the phone menu panel titled with the phone string and fills it with one PhoneItem per id.
 * The order of the add calls is the order shown, so help (id 6) comes last, after games and go
 * home.
 */
package me.pou.pdev.outside.phone;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;

public class PhoneMenu extends ListPanel {
	public PhoneMenu(App app, GameState scene, OutsideView view, Panel parent) {
		super(app, scene, view, parent, true, app.getString(R.string.phone));
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		// Each item gets this panel as parent, which the item's screens later use to come back
		// here.
		items.add(new PhoneItem(this, 1));
		items.add(new PhoneItem(this, 2));
		items.add(new PhoneItem(this, 3));
		items.add(new PhoneItem(this, 4));
		items.add(new PhoneItem(this, 5));
		items.add(new PhoneItem(this, 7));
		items.add(new PhoneItem(this, 8));
		items.add(new PhoneItem(this, 6));
		return items;
	}
}
