/*
 * Makes one finished picture from a folder and two colour codes and hands it to the BitmapOutfit
 * base. createBitmap first asks the "shaded_outfits" cache. Only on a miss does it call shade for
 * the body and, when asked, for the overlay, draw them together and save the result under the same
 * key, so later outfits with equal arguments reuse it.
 */
package me.pou.pdev.view.avatar.outfit;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/**
 * An outfit drawn from outfits/<folder>/red.png shaded by colour code a (0 takes default.png, 6 the
 * file as it is), with outfits/<folder>/overlays shaded by b on top when b is not 0.
 */
public class ShadedOutfit extends BitmapOutfit {

	public ShadedOutfit(App app, AvatarView avatar, GameState scene, String folder, int a, int b) {
		super(app, avatar, scene, createBitmap(folder, a, b));
	}

	public static Bitmap createBitmap(String folder, int a, int b) {
		// The key holds all three inputs, e.g. folder "Polo", a 3, b 5 gives "Polo_3_5", so each
		// combination is cached apart.
		String key = folder + "_" + a + "_" + b;
		Bitmap bitmap = App.loadCachedBitmap("shaded_outfits", key);
		if (bitmap == null) {
			bitmap = shade("outfits/" + folder, a);
			// A null body skips both the overlay and the save, and the null goes on to the base
			// constructor.
			if (bitmap != null && b != 0) {
				Bitmap base = bitmap;
				bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				new Sprite(base).draw(canvas);
				new Sprite(shade("outfits/" + folder + "/overlays", b)).draw(canvas);
			}
			if (bitmap != null) {
				App.saveBitmap(bitmap, "shaded_outfits", key);
			}
		}
		return bitmap;
	}

	private static Bitmap shade(String dir, int code) {
		if (code == 0) {
			return Assets.loadBitmap(dir + "/default.png");
		}
		Bitmap red = Assets.loadBitmap(dir + "/red.png");
		return code == 6 || red == null ? red : ColorHelper.applyShade(red, code);
	}
}
