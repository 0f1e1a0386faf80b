/*
 * Compares the total returned by game.stats.getTotalHealth against a goal count. On award, ids 802
 * to 806 also unlock recipe entries by clearing their locked flag, and getDescription gives the
 * same unlock message for those five ids.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class WateringAchievement extends Achievement {
	private Counter goal;
	public WateringAchievement(int id,int goalCount,int unreadyId) {
		super(id,800,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		// No cap is applied, so a total of 15 against a goal of 60 gives 0.25.
		return (float)game.stats.getTotalHealth()/(float)goal.getOffset();
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			case 802: case 803: case 804: case 805: case 806: return "You unlocked new flowers!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		// Reached once the total meets or passes the goal, so an exact match counts.
		return game.stats.getTotalHealth()>=goal.getOffset();
	}
	@Override
	public String getName() {
		return "Watered the flowers "+(achievementId==801?"once":goal.getOffset()+" times");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		// Each id from 802 to 806 unlocks three consecutive flower ids, covering 2
		// through 16 with no overlap. Other ids change nothing.
		switch (achievementId) {
			case 802:
				// Each recipe is unlocked by setting locked to false on its findById result, with
				// no unlock call involved.
				game.recipes.findById(2).locked=false;
				game.recipes.findById(3).locked=false;
				game.recipes.findById(4).locked=false;
				break;
			case 803:
				game.recipes.findById(5).locked=false;
				game.recipes.findById(6).locked=false;
				game.recipes.findById(7).locked=false;
				break;
			case 804:
				game.recipes.findById(8).locked=false;
				game.recipes.findById(9).locked=false;
				game.recipes.findById(10).locked=false;
				break;
			case 805:
				game.recipes.findById(11).locked=false;
				game.recipes.findById(12).locked=false;
				game.recipes.findById(13).locked=false;
				break;
			case 806:
				game.recipes.findById(14).locked=false;
				game.recipes.findById(15).locked=false;
				game.recipes.findById(16).locked=false;
				break;
			default: //no action
				break;
		}
	}
}
