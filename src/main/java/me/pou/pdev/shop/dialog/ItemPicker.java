package me.pou.pdev.shop.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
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
public abstract class ItemPicker extends Panel {
	protected Unlockable item;
	protected boolean readOnly;
	protected Sprite leftArrow, rightArrow, confirmButton, preview;
	protected TextLabel nameLabel;
	protected float areaTop;
	private Sprite backButton, closeButton;
	private TextLabel titleLabel;

	public ItemPicker(App app, GameState scene, AppView view, Panel parent, Unlockable item, boolean readOnly) {
		super(app, scene, view, parent, true);
		this.item = item;
		this.readOnly = readOnly;
		leftArrow = new Sprite(Assets.loadBitmap("icons/prev.png"));
		rightArrow = new Sprite(Assets.loadBitmap("icons/next.png"));
		if (parent != null) backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
		closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
		confirmButton = new Sprite(ItemList.buyIcon());
		preview = new Sprite(null);
		nameLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, app.typeface, 300 * density);
		nameLabel.setAlign(Paint.Align.CENTER);
		titleLabel = new TextLabel("", 35, Color.WHITE, 6, Color.BLACK, app.typeface, 300 * density);
		titleLabel.setAlign(Paint.Align.CENTER);
	}

	/** Previews the item and returns its name. */
	protected abstract String describe(Unlockable item);

	/** Stores the item as the choice; bought is true right after paying for it. */
	protected void select(Unlockable item, boolean bought) {
		view.releaseScene();
	}

	private void show() {
		nameLabel.setText(describe(item));
		preview.setBitmap(item.loadBitmap(app));
		preview.centerAt(centerX, areaTop + 70 * density);
		confirmButton.setBitmap(item.getBalance() > 0 ? ItemList.ownedIcon() : ItemList.buyIcon());
		confirmButton.setPosition(centerX - confirmButton.width / 2, bottom - gap - confirmButton.height);
		titleLabel.setText(item.getBalance() > 0 ? "x" + item.getBalance() : String.valueOf(item.cost.getOffset()));
	}

	@Override
	public void onLoad() {
		super.onLoad();
		show();
	}

	@Override
	public void layout() {
		left = 0;
		right = view.width;
		centerX = right / 2;
		bottom = view.height;
		top = bottom - 330 * density;
		centerY = (top + bottom) / 2;
		areaTop = top + 60 * density;
		if (backButton != null) backButton.setPosition(left + gap, top + smallGap);
		closeButton.setPosition(right - gap - closeButton.width, top + smallGap);
		titleLabel.setPosition(centerX, top + 50 * density);
		preview.centerAt(centerX, areaTop + 70 * density);
		nameLabel.setPosition(centerX, areaTop + 170 * density);
		confirmButton.setPosition(centerX - confirmButton.width / 2, bottom - gap - confirmButton.height);
		leftArrow.setPosition(left + gap, areaTop + 70 * density - leftArrow.height / 2);
		rightArrow.setPosition(right - gap - rightArrow.width, leftArrow.y);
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
		titleLabel.draw(g);
		preview.draw(g);
		nameLabel.draw(g);
		if (!readOnly) confirmButton.draw(g);
		leftArrow.draw(g);
		rightArrow.draw(g);
		if (backButton != null) backButton.draw(g);
		closeButton.draw(g);
	}

	@Override
	public boolean onTouch(float x, float y) {
		if (closeButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.releaseScene();
		} else if (backButton != null && backButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(parent);
		} else if (leftArrow.pressAt(x, y, false) || rightArrow.pressAt(x, y, false)) {
			Unlockable u = x < centerX ? item.getPrevious() : item.getNext();
			if (u != null) {
				app.sound.play(Sfx.CLICK);
				item = u;
				show();
			}
		} else if (!readOnly && confirmButton.pressAt(x, y, false)) {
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
		} else {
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
