/*
 * Shop button that opens the pool list for category 100. It first calls setState(4, 2) when the
 * view is an OutsideView, then replaces the scene with a PoolMenu built with the view cast to
 * OutsideView.
 */
package me.pou.pdev.pool;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.shop.ShopIconButton;

public class PoolMenuButton extends ShopIconButton {

	public PoolMenuButton(ListPanel menu) {
		super(menu, "pools");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);

		if (view instanceof OutsideView) {
			((OutsideView) view).setState(4, 2);
		}

		view.setScene(new PoolMenu(app, scene, (OutsideView) view, parent,
				100));
	}
}
