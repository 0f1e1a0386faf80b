/*
 * Builds an elf tunic bitmap for a color, caches it, and draws it clipped to the body shape. The
 * body panel, collar image, black collar band and buckle are painted once into a bitmap that is 2
 * * sideWidth wide and as tall as the collar image. The result is saved under the color's decimal
 * string and reloaded on later constructions.
 */
package me.pou.pdev.outfit.elf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class ElfOutfit extends SpriteBase {

	private Sprite elfSprite;

	public ElfOutfit(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene);

		Bitmap bitmap;
		String category = "outfits/elf";
		String imageCode = new StringBuilder(String.valueOf(color)).toString();

		bitmap = App.loadCachedBitmap(category, imageCode);
		if (bitmap == null) {

			float bodySize = AvatarView.getBodyWidth() * density;
			float sideWidth = (AvatarView.getHalfWidth() + AvatarView.getSideMargin()) * density;
			float curveHeight = 0.3f * bodySize;

			Path bodyPath = new Path();
			bodyPath.moveTo(0, bodySize);
			bodyPath.lineTo(-sideWidth, bodySize);
			bodyPath.lineTo(-sideWidth, 0);
			bodyPath.lineTo(-bodySize, 0);
			// The top edge dips between -bodySize and bodySize. With both control points at
			// curveHeight, the curve's midpoint reaches 0.75 * curveHeight = 0.225 * bodySize.
			bodyPath.cubicTo(-bodySize, curveHeight, bodySize, curveHeight, bodySize, 0);
			bodyPath.lineTo(sideWidth, 0);
			bodyPath.lineTo(sideWidth, bodySize);
			bodyPath.close();

			Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

			bodyPaint.setColor(ColorHelper.colorValue(color));
			
			
			float collarTop = -0.25f * bodySize;
			float innerCurve = 0.87f * bodySize;
			float outerCurve = 1.14f * bodySize;
			
			float innerRadius = bodySize + bodySize * 0.5f;
			// Radii of 1.7 and 1.5 body sizes bound a black band between two curves that start at
			// collarTop, above the bitmap's top edge.
			float outerRadius = bodySize + bodySize * 0.7f;

			Path colarPath = new Path();
			colarPath.moveTo(-outerRadius, collarTop);
			colarPath.cubicTo(-outerRadius, outerCurve, outerRadius, outerCurve, outerRadius, collarTop);
			colarPath.lineTo(innerRadius, collarTop);
			colarPath.cubicTo(innerRadius, innerCurve, -innerRadius, innerCurve, -innerRadius, collarTop);
			colarPath.close();

			Paint colarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			colarPaint.setColor(0xFF000000);

			Bitmap colarBitmap = Assets.loadBitmap("outfits/elf/colar.png");

			float width = 2 * sideWidth;
			int height = colarBitmap.getHeight();
			float halfWidth = width / 2;

			int x = colarBitmap.getWidth() / 2;

			// Anything drawn outside this width or the collar image's height is lost.
			bitmap = Bitmap.createBitmap((int) width, height,
					Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);
			
			canvas.translate(halfWidth, 0);
			canvas.drawPath(bodyPath, bodyPaint);

			// x is half the collar image's width, so the collar is centered on the middle. The
			// canvas steps back for the band path, then shifts again so the buckle uses the same
			// offset.
			canvas.translate(-x, 0);
			Sprite sprite = new Sprite(colarBitmap);
			sprite.draw(canvas);
			canvas.translate(x, 0);
			canvas.drawPath(colarPath, colarPaint);
			canvas.translate(-x, 0);

			colarBitmap = Assets.loadBitmap("outfits/elf/buckle.png");

			sprite = new Sprite(colarBitmap);
			sprite.draw(canvas);

			App.saveBitmap(bitmap, category,
					imageCode);
		}

		elfSprite = new Sprite(bitmap);
		elfSprite.x = -elfSprite.centerX;
		elfSprite.pivotY = 0f;
		
		elfSprite.enableBitmapFilter();
	}

	@Override
	public void scale(float scale) {
		super.scale(scale);
		elfSprite.setScale(scale, scale);
	}

	@Override
	public void draw(Canvas canvas) {
		transformCanvas(canvas);

		canvas.drawPath(shapePath, shapeFill);

		canvas.save();
		// Clipping keeps the tunic inside the body outline, and stroking afterward keeps the
		// outline visible over it.
		canvas.clipPath(shapePath);
		elfSprite.draw(canvas);
		canvas.restore();

		canvas.drawPath(shapePath, shapeStroke);

		if (overlayAlpha > 0) {
			canvas.drawPath(shapePath, shapeOverlay);
		}
	}
}
