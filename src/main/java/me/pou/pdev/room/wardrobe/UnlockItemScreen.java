/*
 * A panel that says the item needs an adult and offers a potion button, plus a back sprite when it
 * was opened from another panel. layout builds the centered description to the panel's inner width
 * and stacks the potion button beneath it. Touches try the back sprite first, then the potion
 * button. In a room view with a positive balance of potion 7, it switches the room, applies the
 * potion and releases the scene; otherwise it opens the potion menu with this panel as its parent.
 */
package me.pou.pdev.room.wardrobe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.Panel;

/** Tells that the item needs an adult and offers the Adult Potion. */
public class UnlockItemScreen extends Panel {
	private TextBlock description;
	private Button potionButton;
	private Sprite backButton;

	public UnlockItemScreen(App app, GameState scene, AppView view, Panel parent) {
		super(app, scene, view, parent, true);
		potionButton = new Button("Adult Potion", 25, 0xffcd3fcb, app.typeface);
		// The back sprite exists only when there is a panel to return to, so every later use
		// checks it for null.
		if (parent != null) backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
	}

	@Override
	public void layout() {
		super.layout();
		// The description is rebuilt on each layout so its wrapping width follows the current
		// bounds: the panel's width less one gap on each side.
		description = new TextBlock(app.getString(R.string.adult_needs) + " " + app.getString(R.string.adult_use),
				right - left - gap * 2, Layout.Alignment.ALIGN_CENTER, 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		if (backButton != null) backButton.setPosition(left + gap, top + smallGap);
		description.setPosition(left + gap, top + 80 * density);
		// The button is centered horizontally, 20 density-scaled pixels below the description's
		// bottom, so the description must be positioned first.
		potionButton.setPosition(centerX - potionButton.width / 2, description.y + description.getHeight() + 20 * density);
	}

	@Override
	public void update(double elapsed) {
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public void draw(Canvas g) {
		super.draw(g);
		description.draw(g);
		potionButton.draw(g);
		if (backButton != null) backButton.draw(g);
	}

	@Override
	public boolean onTouch(float x, float y) {
		if (backButton != null && backButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(parent);
		} else if (potionButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			// Outside a room view the potion cannot be applied here, so the menu opens even when
			// potions are in stock.
			if (view instanceof RoomView && scene.potions.findById(7).getBalance() > 0) {
				((RoomView) view).setRoom(3);
				((RoomView) view).applyAdultPotion();
				view.releaseScene();
			} else {
				view.setScene(new PotionMenu(app, scene, view, this));
			}
		} else {
			// Returning false leaves the touch unhandled, so the caller can pass it on.
			return false;
		}
		return true;
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onDrag(float x, float y) {
	}
}
