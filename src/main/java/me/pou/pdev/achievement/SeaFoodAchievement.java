/*
 * Applies the per-category eating rule to the seafood list: each item's eaten count, read from the
 * game state's food menu, is capped at the goal for progress, and all items must reach the goal
 * for the achievement. Description and award do nothing for any id.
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

public class SeaFoodAchievement extends Achievement {
	private Counter goal;
	public SeaFoodAchievement(int id,int goalCount,int unreadyId) {
		super(id,145,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		// The list is built anew on each call, and isReached builds it again the same way.
		ArrayList<GameKind> kinds=new FoodCategory(450).getItems();	//magic number returns seafood category
		for (GameKind kind : kinds) {
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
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
		ArrayList<GameKind> kinds=new FoodCategory(450).getItems();	//magic number returns seafood category
		for (GameKind kind : kinds) {
			// A single item short of max fails the whole check.
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		// Ids other than 146 get the plural form.
		return "Ate each kind of Sea Food " + goal.getOffset() + " time" + (achievementId==146?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
