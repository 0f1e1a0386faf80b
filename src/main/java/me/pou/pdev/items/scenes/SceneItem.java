/*
 * Builds the outside scenes. Each scene holds an unscaled horizon offset and a ground colour, and
 * show passes the chosen scene to the outside view.
 */
package me.pou.pdev.items.scenes;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The outside sky picture, its horizon (unscaled, from the screen centre) and ground color. */
public class SceneItem extends Furnishing {
	/**
	 * The catalog values carry no alpha byte, e.g. 0x7CB342.
	 */
	public int groundColor;
	private float horizon;

	public SceneItem(int id, int cost, float horizon, int groundColor) {
		super(35, id, cost, "scenes");
		this.horizon = horizon;
		this.groundColor = groundColor;
	}

	public float getHorizon() {
		return horizon;
	}

	@Override
	protected void show(AppView view) {
		((OutsideView) view).setScene(this);
	}

	public static FurnitureList<SceneItem> catalog(GameState state) {
		FurnitureList<SceneItem> list = new FurnitureList<SceneItem>(state, "scenes");
		// The horizons are 100, 80 and 120, so scene 2 sets its horizon nearest the centre and
		// scene 3 farthest from it.
		list.addItem(new SceneItem(1, 0, 100, 0x7CB342));
		list.addItem(new SceneItem(2, 300, 80, 0xE0C080));
		list.addItem(new SceneItem(3, 300, 120, 0xF0F0F0));
		list.reset();
		return list;
	}
}
