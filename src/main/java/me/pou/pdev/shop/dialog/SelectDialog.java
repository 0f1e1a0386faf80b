package me.pou.pdev.shop.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.Panel;

/**
 * Bottom bar over the avatar that steps through a list of nodes with two arrows, previewing each.
 * Leaving stores the shown node (onClose); dispose puts the stored one back on the avatar.
 */
public abstract class SelectDialog extends Panel {
	protected ArrayList nodes;
	public Node node;
	protected boolean readOnly;
	private Sprite leftArrow, rightArrow, backButton, closeButton;
	private TextLabel titleLabel;
	private long lastStep;

	public SelectDialog(App app, GameState scene, AppView view, Panel parent, ArrayList nodes, Node node, boolean readOnly) {
		super(app, scene, view, parent, true);
		this.nodes = nodes;
		this.node = node;
		this.readOnly = readOnly;
		leftArrow = new Sprite(Assets.loadBitmap("icons/prev.png"));
		rightArrow = new Sprite(Assets.loadBitmap("icons/next.png"));
		if (parent != null) backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
		closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
		titleLabel = new TextLabel("", 35, Color.WHITE, 6, Color.BLACK, app.typeface, 300 * density);
		titleLabel.setAlign(Paint.Align.CENTER);
	}

	protected abstract String getTitle();

	protected void preview() {
	}

	protected boolean isTooSmall() {
		return false;
	}

	/** Least time in ms between two arrow steps. */
	protected int getDuration() {
		return 0;
	}

	/** back: true to return to the parent panel, false to close the dialog. */
	protected void onClose(boolean back) {
		if (back) view.setScene(parent);
		else view.releaseScene();
	}

	private void show() {
		titleLabel.setText(getTitle());
		if (!isTooSmall()) preview();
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
		top = bottom - 150 * density;
		centerY = (top + bottom) / 2;
		if (backButton != null) backButton.setPosition(left + gap, top + smallGap);
		closeButton.setPosition(right - gap - closeButton.width, top + smallGap);
		leftArrow.setPosition(left + gap, bottom - gap - leftArrow.height);
		rightArrow.setPosition(right - gap - rightArrow.width, leftArrow.y);
		titleLabel.setPosition(centerX, leftArrow.y + leftArrow.height / 2);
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
		if (nodes.size() > 1) {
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
		} else if (nodes.size() > 1 && (leftArrow.pressAt(x, y, false) || rightArrow.pressAt(x, y, false))) {
			long now = System.currentTimeMillis();
			if (now - lastStep >= getDuration()) {
				lastStep = now;
				int n = nodes.size();
				int i = nodes.indexOf(node) + (x < centerX ? n - 1 : 1);
				node = (Node) nodes.get(i % n);
				app.sound.play(Sfx.CLICK);
				show();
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
