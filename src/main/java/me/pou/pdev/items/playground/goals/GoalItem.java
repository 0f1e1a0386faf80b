/*
 * Builds the playground goals: catalog creates ids 1 to 3 priced 0, 250 and 500, and show passes
 * the chosen goal to the outside view.
 */
package me.pou.pdev.items.playground.goals;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The playground goal. */
public class GoalItem extends Furnishing {

	public GoalItem(int id, int cost) {
		super(37, id, cost, "goals");
	}

	/**
	 * The cast requires an OutsideView, and any other view throws ClassCastException.
	 */
	@Override
	protected void show(AppView view) {
		((OutsideView) view).setGoal(this);
	}

	public static FurnitureList<GoalItem> catalog(GameState state) {
		FurnitureList<GoalItem> list = new FurnitureList<GoalItem>(state, "goals");
		for (int i = 0; i < 3; i++) list.addItem(new GoalItem(i + 1, 250 * i));
		list.reset();
		return list;
	}
}
