/*
 * Measures how close the player is to eating every item of one food category a set number of
 * times, using eaten counts from the game state's food menu. On award, id 173 unlocks an outfit,
 * and getDescription returns the matching message for that id.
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

public class CandyAchievement extends Achievement {
	private Counter goal;
	public CandyAchievement(int id,int goalCount,int unreadyId) {
		super(id,170,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(100).getItems();	//magic number returns candy category
		for (GameKind kind : kinds) {
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		// Capped eaten counts are divided by items times goal, so the result reaches 1 only when
		// every item has hit the goal.
		return (float)count/(float)(kinds.size()*max);
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			case 173: return "You just unlocked the Candy Scene!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(100).getItems();	//magic number returns candy category
		for (GameKind kind : kinds) {
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		return "Ate each kind of Candy " + goal.getOffset() + " time" + (achievementId==171?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		// Only id 173 unlocks anything, outfit node 401, matching the text getDescription returns
		// for that id; other ids leave the game unchanged.
		if (achievementId==173) game.outfits.findNode(401).unlock(game, appView);
	}
}
