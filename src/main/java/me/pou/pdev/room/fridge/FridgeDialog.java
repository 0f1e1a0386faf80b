package me.pou.pdev.room.fridge;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.room.CountedRef;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/** Lists the foods in the fridge; tapping one puts it in front of the fridge. */
public class FridgeDialog extends ListPanel {

	public FridgeDialog(App app, GameState scene, RoomView view, Panel parent) {
		super(app, scene, view, parent, true, app.getString(R.string.fridge));
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		for (Object ref : scene.fridge) items.add(new FridgeCard(this, (CountedRef) ref));
		return items;
	}
}
