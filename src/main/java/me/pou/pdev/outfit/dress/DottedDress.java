/*
 * Builds a dress bitmap by drawing a dots image over an outfit image, then hands it to
 * BitmapOutfit. The composite is cached under outfit + "_" + tattoo, so each pair is composited
 * once and later constructions reuse the saved bitmap.
 */
package me.pou.pdev.outfit.dress;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class DottedDress extends BitmapOutfit {
	public DottedDress(App app, AvatarView view, GameState scene,
			String outfit, String tattoo) {
		super(app, view, scene,
				createDottedBitmap(app, outfit, tattoo, app.getAssets()));
	}

	/**
	 * Must be static because it runs inside the super(...) argument, before the instance exists.
	 */
	private static Bitmap createDottedBitmap(App app, String outfit,
			String tattoo, AssetManager assets) {
		Bitmap bitmap;

		bitmap = App.loadCachedBitmap("dotted_dresses", outfit + "_" + tattoo);

		if (bitmap == null) {

			Bitmap outfitBitmap = Assets.loadBitmap(
					"outfits/dress/" + outfit + ".png");

			// The blank target has the outfit's size and config. The dots, drawn second, land on
			// top, and any part beyond the outfit's size is cut off.
			bitmap = Bitmap.createBitmap(outfitBitmap.getWidth(),
					outfitBitmap.getHeight(), outfitBitmap.getConfig());

			Canvas canvas = new Canvas(bitmap);
			Sprite sprite = new Sprite(outfitBitmap);
			sprite.draw(canvas);

			Bitmap dotsBitmap = Assets.loadBitmap("outfits/dress/" + tattoo
					+ " dots.png");

			sprite = new Sprite(dotsBitmap);
			sprite.draw(canvas);

			App.saveBitmap(bitmap, "dotted_dresses", outfit + "_"
					+ tattoo);
		}

		return bitmap;
	}
}
