/*
 * A full-width row button for one lipstick thickness category. It draws a prebuilt image and, when
 * touched, switches the view to the list of lipsticks in that category.
 */
package me.pou.pdev.shop.lipstick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public class LipstickButton extends Widget {

	/**
	 * The category id, 100 or 200 as LipstickMenu passes it. It names the image file "lipsticks/c"
	 * plus the id, and it selects which list opens.
	 */
	private int index;
	private AvatarView state;
	private Bitmap image;
	private Paint paint;
	
	public LipstickButton(ListPanel parent, int index, AvatarView state) {
		super(parent, 440, 110);
		this.index = index;
		this.state = state;
		image = Assets.loadBitmap("lipsticks/c" + index + ".png");
		paint = new Paint();
	}

	@Override
	public void update(double dt) {
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new LipstickList(app, scene, view, parent, index, state));
	}

	@Override
	public void draw(Canvas gc) {
		gc.drawBitmap(image, 0, 0, paint);
	}

}
