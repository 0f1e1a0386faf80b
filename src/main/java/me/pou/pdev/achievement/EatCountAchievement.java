/*
 * Tracks one running total, game.stats.nutrition, against a goal count rather than per-item
 * counts. On award, id 104 also unlocks a wallpaper.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class EatCountAchievement extends Achievement {
	private Counter goal;
	public EatCountAchievement(int id,int goalCount, int unreadyId) {
		super(id,100,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		// With the goal reading 50 and nutrition at 20, progress is 20/50 = 0.4.
		return (float)game.stats.nutrition.getOffset()/(float)goal.getOffset();
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			case 101: return "tutorial_1";
			case 104: return "You just unlocked the Kitchen cloth Wallpaper!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		return game.stats.nutrition.getOffset()>=goal.getOffset();
	}
	@Override
	public String getName() {
		return "Ate "+(achievementId==101?"for 1st time":goal.getOffset()+" times");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			case 104:
				// The wallpaper is unlocked by clearing the locked flag on entry 128 directly, not
				// through an unlock call.
				game.wallpapers.findById(128).locked=false;
				break;
			default:
				//nothing here
				break;
		}
	}
}
