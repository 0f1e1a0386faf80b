package me.pou.pdev.shop.dialog;

import android.graphics.Canvas;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.Panel;

/**
 * Bottom bar over the avatar that steps through a list of nodes with two arrows, previewing each.
 * The buy button buys the shown node (a locked one opens LockedDialog) and wears it. Leaving stores
 * the shown node when it is owned (onClose); dispose puts the stored one back on the avatar.
 */
public abstract class SelectDialog extends BarPanel {
	protected ArrayList nodes;
	public Node node;
	protected Sprite buyButton;
	private long lastStep;

	public SelectDialog(App app, GameState scene, AppView view, Panel parent, ArrayList nodes, Node node, boolean readOnly) {
		super(app, scene, view, parent, readOnly, 150);
		this.nodes = nodes;
		this.node = node;
		buyButton = new Sprite(null);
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

	@Override
	protected void show() {
		titleLabel.setText(getTitle());
		if (!isTooSmall()) preview();
		buyButton.setBitmap(node.isOwned() ? ItemList.ownedIcon() : node.isLocked(scene) ? ItemList.buyLockedIcon() : ItemList.buyIcon());
		buyButton.setPosition(centerX - buyButton.width / 2, top + smallGap);
	}

	@Override
	public void layout() {
		super.layout();
		leftArrow.setPosition(left + gap, bottom - gap - leftArrow.height);
		rightArrow.setPosition(right - gap - rightArrow.width, leftArrow.y);
		titleLabel.setPosition(centerX, leftArrow.y + leftArrow.height / 2);
		buyButton.setPosition(centerX - buyButton.width / 2, top + smallGap);
	}

	@Override
	protected void drawContent(Canvas g) {
		if (!readOnly) buyButton.draw(g);
	}

	@Override
	protected boolean onPress(float x, float y) {
		if (readOnly || !buyButton.pressAt(x, y, false)) return false;
		app.sound.play(Sfx.CLICK);
		if (node.isOwned()) {
			onClose(false);
		} else if (node.isLocked(scene)) {
			node.openLock(app, scene, view, this, null);
		} else {
			node.buy(app, scene, view, this, () -> onClose(false));
		}
		return true;
	}

	@Override
	protected boolean hasArrows() {
		return nodes.size() > 1;
	}

	@Override
	protected void step(boolean back) {
		long now = System.currentTimeMillis();
		if (now - lastStep >= getDuration()) {
			lastStep = now;
			int n = nodes.size();
			int i = nodes.indexOf(node) + (back ? n - 1 : 1);
			node = (Node) nodes.get(i % n);
			app.sound.play(Sfx.CLICK);
			show();
		}
	}
}
