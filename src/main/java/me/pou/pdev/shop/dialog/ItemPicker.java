package me.pou.pdev.shop.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.Action;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.widget.Panel;

/**
 * Shows one unlocked item of a list with its picture, name and count or price; the arrows step
 * through the unlocked items of the same level. The confirm button buys an item with no balance,
 * then selects it.
 */
public abstract class ItemPicker extends BarPanel {
	protected Unlockable item;
	protected Sprite confirmButton, preview;
	protected TextLabel nameLabel;
	protected float areaTop;

	public ItemPicker(App app, GameState scene, AppView view, Panel parent, Unlockable item, boolean readOnly) {
		super(app, scene, view, parent, readOnly, 330);
		this.item = item;
		confirmButton = new Sprite(ItemList.buyIcon());
		preview = new Sprite(null);
		nameLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, app.typeface, 300 * density);
		nameLabel.setAlign(Paint.Align.CENTER);
	}

	/** Previews the item and returns its name. */
	protected abstract String describe(Unlockable item);

	/** Stores the item as the choice; bought is true right after paying for it. */
	protected void select(Unlockable item, boolean bought) {
		view.releaseScene();
	}

	@Override
	protected void show() {
		nameLabel.setText(describe(item));
		preview.setBitmap(item.loadBitmap(app));
		preview.centerAt(centerX, areaTop + 70 * density);
		confirmButton.setBitmap(item.getBalance() > 0 ? ItemList.ownedIcon() : ItemList.buyIcon());
		confirmButton.setPosition(centerX - confirmButton.width / 2, bottom - gap - confirmButton.height);
		titleLabel.setText(item.getBalance() > 0 ? "x" + item.getBalance() : String.valueOf(item.cost.getOffset()));
	}

	@Override
	public void layout() {
		super.layout();
		areaTop = top + 60 * density;
		titleLabel.setPosition(centerX, top + 50 * density);
		preview.centerAt(centerX, areaTop + 70 * density);
		nameLabel.setPosition(centerX, areaTop + 170 * density);
		confirmButton.setPosition(centerX - confirmButton.width / 2, bottom - gap - confirmButton.height);
		leftArrow.setPosition(left + gap, areaTop + 70 * density - leftArrow.height / 2);
		rightArrow.setPosition(right - gap - rightArrow.width, leftArrow.y);
	}

	@Override
	protected void drawContent(Canvas g) {
		preview.draw(g);
		nameLabel.draw(g);
		if (!readOnly) confirmButton.draw(g);
	}

	@Override
	protected void step(boolean back) {
		Unlockable u = back ? item.getPrevious() : item.getNext();
		if (u != null) {
			app.sound.play(Sfx.CLICK);
			item = u;
			show();
		}
	}

	@Override
	protected boolean onPress(float x, float y) {
		if (readOnly || !confirmButton.pressAt(x, y, false)) return false;
		app.sound.play(Sfx.CLICK);
		if (item.getBalance() > 0) {
			select(item, false);
		} else {
			final Unlockable u = item;
			u.tryUnlock(app, scene, view, this, new Action() {
				@Override
				public void perform() {
					select(u, true);
				}
			});
		}
		return true;
	}
}
