/*
 * Requires every item in the whole food menu, not just one category, to be eaten a set number of
 * times. The item list comes from a new FoodMenu on each call, and eaten counts come from the game
 * state's menu. Awarding ids 111 to 113 unlocks the costume outfits that getDescription names,
 * while other ids do nothing.
 */
package me.pou.pdev.achievement;

import android.util.SparseArray;

import java.util.ArrayList;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.food.FoodMenu;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;

public class CowCostumeAchievement extends Achievement {
	private Counter goal;
	public CowCostumeAchievement(int id,int goalCount,int unreadyId) {
		super(id,110,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodMenu().getAllItems();
		for (GameKind kind : kinds) {
			// Counts are capped at max per item, so max 2 with counts 4 and 1 adds 2+1=3 toward a
			// total of 2*2=4.
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		return (float)count/(float)(kinds.size()*max);
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			case 111: return "You just unlocked the White Cow Costume!";
			case 112: return "You just unlocked the Blue and Yellow Cow Costume!";
			case 113: return "You just unlocked the Pink Cow Costume!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodMenu().getAllItems();
		for (GameKind kind : kinds) {
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		return "Ate each kind of food " + goal.getOffset() + " time" + (achievementId==111?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			case 111:
				game.outfits.findNode(601).unlock(game, appView);
				break;
			case 112:
				// The same two arrays are passed to both getNodeWithCache calls below, so 602 and
				// 603 are looked up against one shared pair rather than a fresh one each.
				SparseArray costumes=new SparseArray();
				SparseArray further=new SparseArray();
				game.outfits.getNodeWithCache(602,costumes,further).unlock(game, appView);
				game.outfits.getNodeWithCache(603,costumes,further).unlock(game, appView);
				break;
			case 113:
				game.outfits.findNode(604).unlock(game, appView);
				break;
			default: //no actions
				break;
		}
	}
}
