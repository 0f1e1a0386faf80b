/*
 * Follows the per-category pattern for the junk food list. Progress is the sum of eaten counts,
 * each capped at the goal, divided by items times goal, and the achievement is reached once every
 * item is at the goal. No id adds a description or an award action.
 */
package me.pou.pdev.achievement;

import java.util.ArrayList;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.food.FoodCategory;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;

public class JunkFoodAchievement extends Achievement {
	private Counter goal;
	public JunkFoodAchievement(int id,int goalCount,int unreadyId) {
		super(id,130,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(200).getItems();	//magic number returns junk food category
		for (GameKind kind : kinds) {
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		// Three items with max 4, eaten 4, 4 and 2 times, give 10/12, about 0.83.
		return (float)count/(float)(kinds.size()*max);
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(200).getItems();	//magic number returns junk food category
		for (GameKind kind : kinds) {
			// Exits at the first item still under max, so later items are not read.
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		// Only id 131 is singular.
		return "Ate each kind of Junk Food " + goal.getOffset() + " time" + (achievementId==131?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
