/*
 * Defines a care achievement: it is met when the stats total care count reaches the target held in
 * a Counter, getProgress gives that count as a fraction of the target, and getName builds the
 * title from the target except for id 201.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class CleanGoal extends Achievement {

    private Counter target;

    public CleanGoal(int achievementId, int target, int points) {
        // The fixed 200 is also a tile number listed in ChallengeGroup group 0.
        super(achievementId, 200, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        return ((float) gameState.stats.getTotalCare() / target.getOffset());
    }

    @Override
    public String getDescription() {
        String description = null;

        switch (achievementId) {
            case 201:
                description = "tutorial_2";
            break;

        }

        return(description);
    }

    @Override
    public String getName() {
        // Id 201 gets the fixed first-time wording, while any other id shows the count, e.g. a
        // target offset of 5 gives Clean 5 times.
        return(
            "Clean " +
            (achievementId == 201 ? "for 1st time" : target.getOffset() + " times")
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (gameState.stats.getTotalCare() >= target.getOffset());
    }

}
