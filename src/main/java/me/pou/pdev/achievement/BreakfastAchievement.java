/*
 * Tracks progress toward eating every item of one food category a set number of times, using
 * per-item eaten counts from the game state's food menu. getProgress and isReached each build the
 * item list the same way on every call, and neither getDescription nor onAward does anything for
 * any id.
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

public class BreakfastAchievement extends Achievement {
	private Counter goal;
	public BreakfastAchievement(int id,int goalCount,int unreadyId) {
		super(id,160,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(600).getItems();	//magic number returns breakfast category
		for (GameKind kind : kinds) {
			// Each item adds at most max, so with max 3 and eaten counts 5, 1, 0, 3 the sum is 7
			// and progress is 7/12.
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
		ArrayList<GameKind> kinds=new FoodCategory(600).getItems();	//magic number returns breakfast category
		for (GameKind kind : kinds) {
			// One item below the goal is enough to fail, so every item must reach it.
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		return "Ate each kind of Breakfast " + goal.getOffset() + " time" + (achievementId==161?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
