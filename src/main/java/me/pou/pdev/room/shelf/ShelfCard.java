/*
 * A shelf list card that shows a potion's bitmap with its units left. Tapping it clicks, selects
 * that potion on the scene's shelf by its item id, refreshes the room's shelf and releases the
 * view's scene.
 */
package me.pou.pdev.room.shelf;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

/** One potion of the shelf with the units left. */
public class ShelfCard extends PictureCard {
	private Potion potion;

	public ShelfCard(ListPanel parent, ShelfEntry entry) {
		// The label is the entry's count prefixed with x; 2 units show x2.
		super(parent, ((Potion) entry.ref.get()).loadBitmap(parent.app), "x" + entry.count);
		potion = (Potion) entry.ref.get();
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		scene.shelf.selectById(potion.itemId);
		((RoomView) view).refreshShelf();
		view.releaseScene();
	}
}
