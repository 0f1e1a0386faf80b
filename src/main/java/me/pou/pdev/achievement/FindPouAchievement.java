/*
 * Compares the hot streak of the minigame with id 10, read from game.games, against a goal. It has
 * no description and no award action.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class FindPouAchievement extends Achievement {
	private Counter goal;
	public FindPouAchievement(int id,int goalCount,int unreadyId) {
		super(id,580,unreadyId);
		this.goal=new Counter(goalCount);
	}
	@Override
	public float getProgress(GameState game) {
		// The result of getGame is cast to GameData to reach hotStreak, so a streak of 3 against a
		// goal of 6 gives 0.5.
		return (float)((GameData)game.games.getGame(10)).hotStreak.getOffset()/(float)goal.getOffset();
	}
	@Override
	public String getDescription() {
		return null;
	}
	@Override
	public boolean isReached(GameState game) {
		return ((GameData)game.games.getGame(10)).hotStreak.getOffset()>=goal.getOffset();
	}
	@Override
	public String getName() {
		return "Found Pou "+goal.getOffset()+" times in Find Pou";
	}
	@Override
	public void onAward(GameState game, AppView appView) {}
}
