/*
 * Checks whether each vegetable-category item has been eaten a set number of times and gives the
 * capped fraction of progress, with eaten counts from the game state's food menu. No id has a
 * description or an award action.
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

public class VegetableAchievement extends Achievement {
	private Counter goal;
	public VegetableAchievement(int id,int goalCount,int unreadyId) {
		super(id,125,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(350).getItems();	//magic number returns vegetable category
		for (GameKind kind : kinds) {
			// Counts above max are cut to max, so max 2 with counts 3 and 0 adds 2, giving 2/4.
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
		ArrayList<GameKind> kinds=new FoodCategory(350).getItems();	//magic number returns vegetable category
		for (GameKind kind : kinds) {
			// Returns false as soon as one item is short; an item exactly at max passes.
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		return "Ate each kind of Vegetable " + goal.getOffset() + " time" + (achievementId==126?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
