/*
 * Tracks eating every fruit-category item a set number of times, using eaten counts from the game
 * state's food menu. On award, id 121 unlocks three items in the food menu. getProgress gives the
 * capped fraction and isReached checks every item, each building the item list anew.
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

public class FruitAchievement extends Achievement {
	private Counter goal;
	public FruitAchievement(int id,int goalCount,int unreadyId) {
		super(id,120,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		int count=0;
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(300).getItems();	//magic number returns fruit category
		for (GameKind kind : kinds) {
			// Capping at max stops a single item eaten many times from making up for items not yet
			// eaten.
			count+=Math.min(((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset(), max);
		}
		return (float)count/(float)(kinds.size()*max);
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			case 121: return "You just unlocked the Temaki Sushi!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		int max=goal.getOffset();
		ArrayList<GameKind> kinds=new FoodCategory(300).getItems();	//magic number returns fruit category
		for (GameKind kind : kinds) {
			if (((FoodRoom)game.foodMenu.findOrCreateNode(kind)).eaten.getOffset()<max) return false;
		}
		return true;
	}
	@Override
	public String getName() {
		// Id 121 alone reads with the singular form.
		return "Ate each kind of Fruit " + goal.getOffset() + " time" + (achievementId==121?"":"s");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			//unlock all 3 of these sushis
			case 121:
				// Both arrays are handed to all three getNodeWithCache calls, so nodes 421 to 423
				// are resolved against one shared pair.
				SparseArray sushis=new SparseArray();
				SparseArray further=new SparseArray();
				game.foodMenu.getNodeWithCache(421,sushis,further).unlock(game, appView);
				game.foodMenu.getNodeWithCache(422,sushis,further).unlock(game, appView);
				game.foodMenu.getNodeWithCache(423,sushis,further).unlock(game, appView);
				break;
			default: //no actions
				break;
		}
	}
}
