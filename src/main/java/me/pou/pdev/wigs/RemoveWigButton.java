/*
 * Card in the wig list that takes the current wig off: a touch plays a click, clears the manager's
 * selection and the previewed slot, then closes the scene.
 */
package me.pou.pdev.wigs;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class RemoveWigButton extends PictureCard {

	private WigState s;
	
	public RemoveWigButton(ListPanel parent, WigState s) {
		super(parent, Assets.loadBitmap("shop/remove_icon.png"), App.getStringById(R.string.remove));
		this.s = s;
	}	
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		s.manager.selectedWig = null;
		s.slots.select((WigEntry) null);
		view.releaseScene();
	}
}
