/*
 * Measures the sum of two stats, energy and exercise, against a goal count. There is no
 * description and nothing happens on award.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class MealTotalAchievement extends Achievement {
	private Counter goal;
	public MealTotalAchievement(int id,int goalCount,int unreadyId) {
		super(id,400,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		// Both stats are added before dividing, so energy 30 and exercise 10 against a goal of 80
		// give 0.5.
		return (float)(game.stats.energy.getOffset()+game.stats.exercise.getOffset())/(float)goal.getOffset();
	}
	@Override
	public String getDescription() {
		return null;
	}
	@Override
	public boolean isReached(GameState game) {
		return game.stats.energy.getOffset()+game.stats.exercise.getOffset()>=goal.getOffset();
	}
	@Override
	public String getName() {
		// Id 401 gets a fixed phrase after the prefix, while other ids get the goal count followed
		// by a fixed word.
		return "\u0627\u0646\u0631\u0698\u06cc \u06a9\u0627\u0645\u0644 "+(achievementId==401?"\u0628\u0631\u0627\u06cc \u06cc\u06a9 \u0645\u062f\u062a":goal.getOffset()+" \u0632\u0645\u0627\u0646");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		switch (achievementId) {
			default: //no actions
				break;
		}
	}
}
