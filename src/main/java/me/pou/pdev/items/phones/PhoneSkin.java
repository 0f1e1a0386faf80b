/*
 * Builds the phone skins: catalog creates ids 1 to 3 priced 0, 150 and 300, and show passes the
 * chosen skin to the outside view.
 */
package me.pou.pdev.items.phones;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The look of the phone shown outside. */
public class PhoneSkin extends Furnishing {

	public PhoneSkin(int id, int cost) {
		super(39, id, cost, "phones");
	}

	/**
	 * The cast requires an OutsideView, and any other view throws ClassCastException.
	 */
	@Override
	protected void show(AppView view) {
		((OutsideView) view).setPhone(this);
	}

	public static FurnitureList<PhoneSkin> catalog(GameState state) {
		FurnitureList<PhoneSkin> list = new FurnitureList<PhoneSkin>(state, "phones");
		for (int i = 0; i < 3; i++) list.addItem(new PhoneSkin(i + 1, 150 * i));
		list.reset();
		return list;
	}
}
