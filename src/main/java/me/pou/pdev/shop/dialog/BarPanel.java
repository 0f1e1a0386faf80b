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
import me.pou.pdev.widget.Panel;

/**
 * Bar along the bottom of the view with a title, back and close buttons and two arrows that step
 * through what it shows.
 */
public abstract class BarPanel extends Panel {
	protected boolean readOnly;
	protected Sprite leftArrow, rightArrow;
	protected TextLabel titleLabel;
	private Sprite backButton, closeButton;
	private float barHeight;

	public BarPanel(App app, GameState scene, AppView view, Panel parent, boolean readOnly, float barHeight) {
		super(app, scene, view, parent, true);
		this.readOnly = readOnly;
		this.barHeight = barHeight;
		leftArrow = new Sprite(Assets.loadBitmap("icons/prev.png"));
		rightArrow = new Sprite(Assets.loadBitmap("icons/next.png"));
		if (parent != null) backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
		closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
		titleLabel = new TextLabel("", 35, Color.WHITE, 6, Color.BLACK, app.typeface, 300 * density);
		titleLabel.setAlign(Paint.Align.CENTER);
	}

	protected abstract void show();

	/** An arrow was pressed: back for the left one. */
	protected abstract void step(boolean back);

	protected boolean hasArrows() {
		return true;
	}

	/** Draws what lies between the title and the arrows. */
	protected void drawContent(Canvas g) {
	}

	/** A touch on none of the bar's buttons; true when it is used. */
	protected boolean onPress(float x, float y) {
		return false;
	}

	/** back: true to return to the parent panel, false to close the dialog. */
	protected void onClose(boolean back) {
		if (back) view.setScene(parent);
		else view.releaseScene();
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
		top = bottom - barHeight * density;
		centerY = (top + bottom) / 2;
		if (backButton != null) backButton.setPosition(left + gap, top + smallGap);
		closeButton.setPosition(right - gap - closeButton.width, top + smallGap);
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
		drawContent(g);
		if (hasArrows()) {
			leftArrow.draw(g);
			rightArrow.draw(g);
		}
		if (backButton != null) backButton.draw(g);
		closeButton.draw(g);
	}

	@Override
	public boolean onTouch(float x, float y) {
		if (closeButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			onClose(false);
		} else if (backButton != null && backButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			onClose(true);
		} else if (hasArrows() && (leftArrow.pressAt(x, y, false) || rightArrow.pressAt(x, y, false))) {
			step(x < centerX);
		} else {
			return onPress(x, y);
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
