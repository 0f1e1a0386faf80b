/*
 * Top beard menu: an optional Remove entry, then one BeardButton per root style in the beard
 * catalogue. Remove appears only when showRemove is set and a beard is worn, so with no beard the
 * list holds just the three styles.
 */
package me.pou.pdev.shop.customizer.beard;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class BeardsPanel extends ListPanel {
	private AvatarView pouState;
	private boolean showRemove;
	
	@SuppressWarnings("hiding")
	public BeardsPanel(App app, GameState scene, AppView view, Panel parent, boolean showRemove, AvatarView pouState) {
		super(app, scene, view, parent, true, app.getString(R.string.beards));
		
		this.showRemove = showRemove;
		this.pouState = pouState;
	}

	@Override
	public ArrayList createItems() {
		ArrayList items = new ArrayList();
		if (this.showRemove) {
			if (this.scene.beards.currentBeard != null) {
				items.add(new RemoveBeardButton(this, this.pouState));
			}
		}

		for (Object object : this.scene.beards.source.getRootSubcategories()) {
			BeardCategory cat = (BeardCategory)object;
			items.add(new BeardButton(this, cat, this.pouState));
		}

		return items;
	}
}
