package me.pou.pdev.items.flowers.buds;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.shop.furniture.Furnishing;

/** A garden flower: the bud picture painted in its hue. */
public class PaintRecipe extends Furnishing {
	private float hue;

	public PaintRecipe(int id, int cost, float hue) {
		super(44, id, cost, "flowers");
		this.hue = hue;
	}

	public Bitmap render(App app) {
		Bitmap bud = Assets.loadBitmap(dir + "/bud.png");
		return bud != null ? Assets.applyHue(bud, hue, 1) : null;
	}

	@Override
	public Bitmap loadBitmap(App app) {
		return render(app);
	}

	/** Plants the flower in the next pot of the garden. */
	@Override
	protected void show(AppView view) {
		((OutsideView) view).setFlower(this, ((RecipeList) chain).plant(this));
	}
}
