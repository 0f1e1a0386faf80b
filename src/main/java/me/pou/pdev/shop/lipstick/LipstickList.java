/*
 * Lists every lipstick of one thickness category as LipstickCell tiles. The title is the localized
 * string whose resource name thicknessName returns for that category.
 */
package me.pou.pdev.shop.lipstick;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Unlockable;

public class LipstickList extends ListPanel {

	private int styleId;
	private AvatarView gameState;
	
	public LipstickList(App activity, GameState scene, AppView view, Panel parent, int styleId, AvatarView gameState) {
		super(activity, scene, view, parent, true, activity.getStringByName(Lipstick.thicknessName(styleId)));
		this.styleId = styleId;
		this.gameState = gameState;
	}
	
	@Override
	public ArrayList createItems() {
		ArrayList<Widget> items = new ArrayList<Widget>();
		// The cast below assumes the lipstick item list holds only Lipstick objects, which is all
		// LipstickManager adds. A category with no items gives an empty list.
		ArrayList<Unlockable> lipsticks = scene.lipsticks.listByCategory(styleId);
		for (int i = 0, size = lipsticks.size(); i < size; i++){
			items.add(new LipstickCell(this, (Lipstick)lipsticks.get(i), gameState));
		}
		return items;
	}

}
