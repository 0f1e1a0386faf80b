/*
 * A row button that takes off the worn lipstick. It clears the manager's selection and the
 * avatar's mouth, then calls releaseScene on the view.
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

public class RemoveLipstickButton extends Widget {

	private AvatarView state;
	private Bitmap image;	
	private Paint paint;
	
	public RemoveLipstickButton(ListPanel parent, AvatarView state) {
		super(parent, 440, 110);
		this.state = state;
		image = Assets.loadBitmap("lipsticks/remove_wide.png");
		paint = new Paint();
	}

	@Override
	public void update(double dt) {
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// Both the stored selection and the drawn mouth are cleared so that the avatar matches
		// what is stored.
		scene.lipsticks.selected = null;
		state.mouth.setLipstick(null);
		view.releaseScene();
	}

	@Override
	public void draw(Canvas gc) {
		gc.drawBitmap(image, 0, 0, paint);
	}

}
