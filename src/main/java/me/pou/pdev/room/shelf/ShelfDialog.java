package me.pou.pdev.room.shelf;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/** Lists the potions on the shelf; tapping one puts it in front of the shelf. */
public class ShelfDialog extends ListPanel {

	public ShelfDialog(App app, GameState scene, RoomView view, Panel parent) {
		super(app, scene, view, parent, true, app.getString(R.string.shelf));
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		for (Object entry : scene.shelf) items.add(new ShelfCard(this, (ShelfEntry) entry));
		return items;
	}
}
