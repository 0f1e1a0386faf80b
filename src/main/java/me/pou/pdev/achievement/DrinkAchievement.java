/*
 * Checks whether every drink-category item has been consumed a set number of times and reports
 * partial progress, reading eaten counts from the game state's food menu. No id has a description
 * or an award action.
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

public class DrinkAchievement extends Achievement {
	private Counter goal;
	public DrinkAchievement(int id,int goalCount,int unreadyId) {
		super(id,150,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		// The same threshold serves as the per-item cap here and as the pass mark in isReached.
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(500).getItems();	//magic number returns drink category
		for (GameKind kind : kinds) {
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		// The denominator is items times max, which is the sum reached once every item is capped.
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
		ArrayList<GameKind> kinds=new FoodCategory(500).getItems();	//magic number returns drink category
		for (GameKind kind : kinds) {
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		// Only id 151 gets the singular form; every other id appends an s.
		return "Drank each kind of Drink " + goal.getOffset() + " time" + (achievementId==151?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
