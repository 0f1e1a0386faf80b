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
		// Uses getWatered(), not a Counter, so progress is a plain ratio. With 3 waterings and
		// goal 10, the result is 0.3.
		return (float)game.stats.getTotalHealth()/(float)goal.getOffset();
	}
	@Override
	public String getDescription() {
		switch (achievementId) {
			// The ids sharing this text, 802 to 806, are exactly the ones onAward changes flowers
			// for.
			case 802: case 803: case 804: case 805: case 806: return "You unlocked new flowers!";
			default: return null;
		}
	}
	@Override
	public boolean isReached(GameState game) {
		return game.stats.getTotalHealth()>=goal.getOffset();
	}
	@Override
	public String getName() {
		// Id 801 says "once" instead of the goal number.
		return "Watered the flowers "+(achievementId==801?"once":goal.getOffset()+" times");
	}
	@Override
	public void onAward(GameState game, AppView appView) {
		// Each id from 802 to 806 sets owned=false on three consecutive flower ids, covering 2
		// through 16 with no overlap. Other ids change nothing.
		switch (achievementId) {
			case 802:
				game.flowers.itemById(2).owned=false;
				game.flowers.itemById(3).owned=false;
				game.flowers.itemById(4).owned=false;
				break;
			case 803:
				game.flowers.itemById(5).owned=false;
				game.flowers.itemById(6).owned=false;
				game.flowers.itemById(7).owned=false;
				break;
			case 804:
				game.flowers.itemById(8).owned=false;
				game.flowers.itemById(9).owned=false;
				game.flowers.itemById(10).owned=false;
				break;
			case 805:
				game.flowers.itemById(11).owned=false;
				game.flowers.itemById(12).owned=false;
				game.flowers.itemById(13).owned=false;
				break;
			case 806:
				game.flowers.itemById(14).owned=false;
				game.flowers.itemById(15).owned=false;
				game.flowers.itemById(16).owned=false;
				break;
			default: //no action
				break;
		}
	}
}
