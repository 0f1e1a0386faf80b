package me.pou.pdev.shop.dialog;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.Panel;

/**
 * Bottom bar over the avatar that steps through a list of nodes with two arrows, previewing each.
 * Leaving stores the shown node (onClose); dispose puts the stored one back on the avatar.
 */
public abstract class SelectDialog extends BarPanel {
	protected ArrayList nodes;
	public Node node;
	private long lastStep;

	public SelectDialog(App app, GameState scene, AppView view, Panel parent, ArrayList nodes, Node node, boolean readOnly) {
		super(app, scene, view, parent, readOnly, 150);
		this.nodes = nodes;
		this.node = node;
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
	}

	@Override
	public void layout() {
		super.layout();
		leftArrow.setPosition(left + gap, bottom - gap - leftArrow.height);
		rightArrow.setPosition(right - gap - rightArrow.width, leftArrow.y);
		titleLabel.setPosition(centerX, leftArrow.y + leftArrow.height / 2);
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
