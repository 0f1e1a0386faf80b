/*
 * Builds the suit picture for BitmapOutfit by layering asset pictures onto a fresh bitmap the size
 * of the jacket. The result is cached in "suits" under a key made of every input that changes it.
 */
package me.pou.pdev.view.avatar.outfit.basiccolor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/**
 * Suit: the jacket picture tinted with the jacket colour, then the shirt, the tie (left out when
 * noTie) and the trim pictures named by colour.
 */
public class BasicColorWearable extends BitmapOutfit {

	public BasicColorWearable(App app, AvatarView avatar, GameState scene, int jacket, String shirt, String tie,
			String trim, boolean noTie) {
		super(app, avatar, scene, createSuitBitmap(jacket, shirt, tie, trim, noTie));
	}

	private static Bitmap createSuitBitmap(int jacket, String shirt, String tie, String trim, boolean noTie) {
		// The jacket colour is written in hex, and the tie part is left empty when noTie is set,
		// so every tieless suit with equal jacket, shirt and trim shares one cache entry whatever
		// tie name is passed.
		String key = Integer.toHexString(jacket) + "_" + shirt + "_" + (noTie ? "" : tie) + "_" + trim;
		Bitmap bitmap = App.loadCachedBitmap("suits", key);
		if (bitmap == null) {
			Bitmap jacketBitmap = Assets.loadBitmap("outfits/suits/jacket.png");
			// Without the jacket there is no size for the canvas, so null is returned and nothing
			// is cached.
			if (jacketBitmap == null) {
				return null;
			}
			bitmap = Bitmap.createBitmap(jacketBitmap.getWidth(), jacketBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			// MULTIPLY multiplies each jacket pixel by the jacket colour, so white areas take that
			// colour and darker ones stay darker; the layers drawn after it keep their own
			// colours.
			paint.setColorFilter(new PorterDuffColorFilter(jacket, PorterDuff.Mode.MULTIPLY));
			canvas.drawBitmap(jacketBitmap, 0, 0, paint);
			new Sprite(Assets.loadBitmap("outfits/suits/shirt " + shirt + ".png")).draw(canvas);
			if (!noTie) {
				new Sprite(Assets.loadBitmap("outfits/suits/tie " + tie + ".png")).draw(canvas);
			}
			new Sprite(Assets.loadBitmap("outfits/suits/trim " + trim + ".png")).draw(canvas);
			App.saveBitmap(bitmap, "suits", key);
		}
		return bitmap;
	}
}
