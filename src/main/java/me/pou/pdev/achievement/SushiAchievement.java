/*
 * Tracks eating every sushi-category item a set number of times, using eaten counts from the game
 * state's food menu. Progress caps each count at the goal, while the reached check compares each
 * count to it directly. On award, id 141 unlocks two outfits, matching the message getDescription
 * gives for that id.
 */
package me.pou.pdev.achievement;

import android.util.SparseArray;

import java.util.ArrayList;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.food.FoodCategory;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;

public class SushiAchievement extends Achievement {
	private Counter goal;
	public SushiAchievement(int id,int goalCount,int unreadyId) {
		super(id,140,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(400).getItems();	//magic number returns sushi category
		for (GameKind kind : kinds) {
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		// With 6 items and max 1, having eaten 4 of them at least once gives 4/6, about 0.67.
		return (float)count/(float)(kinds.size()*max);
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			case 141: return "You just unlocked the Ninja Costumes!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(400).getItems();	//magic number returns sushi category
		for (GameKind kind : kinds) {
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		// Id 141 alone reads with the singular form.
		return "Ate each kind of Sushi " + goal.getOffset() + " time" + (achievementId==141?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			//unlock both of these costumes
			case 141:
				// One shared pair of arrays serves both getNodeWithCache lookups, for outfits 501
				// and 502.
				SparseArray costumes=new SparseArray();
				SparseArray further=new SparseArray();
				game.outfits.getNodeWithCache(501,costumes,further).unlock(game, appView);
				game.outfits.getNodeWithCache(502,costumes,further).unlock(game, appView);
				break;
			default: //no actions
				break;
		}
	}
}
