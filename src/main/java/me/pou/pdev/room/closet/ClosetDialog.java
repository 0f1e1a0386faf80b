/*
 * Builds the bedroom closet panel with six buttons: hats, lipsticks, mustaches, eyelashes,
 * eyeliners and eyeshadows. Each button gets this panel and the same avatar view, so any list it
 * opens changes that avatar.
 */
package me.pou.pdev.room.closet;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.room.eyelashes.EyelashesMenuButton;
import me.pou.pdev.room.eyeliners.EyelinerMenuButton;
import me.pou.pdev.room.eyeshadows.EyeshadowMenuButton;
import me.pou.pdev.room.hats.OpenHatsButton;
import me.pou.pdev.room.lipsticks.OpenLipsticksButton;
import me.pou.pdev.room.mustaches.OpenMustachesButton;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/** The bedroom closet: one button per wardrobe list of owned looks. */
public class ClosetDialog extends ListPanel {
	private AvatarView pou;

	public ClosetDialog(App app, GameState scene, AppView view, Panel parent, AvatarView pou) {
		super(app, scene, view, parent, true, app.getString(R.string.closet));
		this.pou = pou;
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		// The list order here is the order the buttons appear in the panel.
		items.add(new OpenHatsButton(this, pou));
		items.add(new OpenLipsticksButton(this, pou));
		items.add(new OpenMustachesButton(this, pou));
		items.add(new EyelashesMenuButton(this, pou));
		items.add(new EyelinerMenuButton(this, pou));
		items.add(new EyeshadowMenuButton(this, pou));
		return items;
	}
}
