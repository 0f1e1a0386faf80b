/*
 * Measures progress toward eating every item in the dessert list a set number of times, with eaten
 * counts taken from the game state's food menu. Its description and award hooks do nothing for any
 * id.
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

public class DessertAchievement extends Achievement {
	private Counter goal;
	public DessertAchievement(int id,int goalCount,int unreadyId) {
		super(id,175,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(120).getItems();	//magic number returns dessert category
		for (GameKind kind : kinds) {
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		// With 5 items and max 2, items eaten 2, 2, 1, 0 and 9 times give (2+2+1+0+2)/10 = 0.7.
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
		ArrayList<GameKind> kinds=new FoodCategory(120).getItems();	//magic number returns dessert category
		for (GameKind kind : kinds) {
			// Returns false at the first item short of max, and true only once every item meets
			// it.
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		return "Ate each kind of Dessert " + goal.getOffset() + " time" + (achievementId==176?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
