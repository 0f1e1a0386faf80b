/*
 * A fridge list card that shows a food's icon with its units left. Tapping it clicks, selects that
 * food in the scene's fridge by id, refreshes the room's fridge and releases the view's scene.
 */
package me.pou.pdev.room.fridge;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.room.CountedRef;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

/** One food of the fridge with the units left. */
public class FridgeCard extends PictureCard {
	private FoodRoom food;

	public FridgeCard(ListPanel parent, CountedRef ref) {
		// The label is the unit count prefixed with x; a count of 3 shows x3.
		super(parent, ((FoodRoom) ref.ref.get()).getFoodData().getIcon(), "x" + ref.count);
		food = (FoodRoom) ref.ref.get();
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		scene.fridge.selectById(food.getId());
		((RoomView) view).refreshFridge();
		view.releaseScene();
	}
}
