package me.pou.pdev.shop.furniture;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.ui.dialog.Unlockable;

/**
 * A bought look of a room or of the outside, with its picture at dir/id.png. Owned once its
 * balance is positive; the list it is in holds the shown one.
 */
public abstract class Furnishing extends Unlockable {
	protected String dir;

	public Furnishing(int type, int id, int cost, String dir) {
		super(type, id, 1, cost, 1);
		this.dir = dir;
	}

	@Override
	public Bitmap loadBitmap(App app) {
		return Assets.loadBitmap(dir + "/" + itemId + ".png");
	}

	/** Makes this the shown item of its list and shows it in view. */
	public void apply(AppView view) {
		((FurnitureList) chain).selected = this;
		show(view);
	}

	protected abstract void show(AppView view);
}
