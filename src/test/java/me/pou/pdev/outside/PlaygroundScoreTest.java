/*
 * Moves three areas on to the playground and throws at the middle of the goal, then checks that
 * game 15's clean and hot streak offsets reached 1. It then taps (452, 428) and runs 40 frames
 * before throwing just above the pool's water line. Game 18's streaks must then reach 1 and the
 * win count 2. get reads private OutsideView fields by reflection, so the targets follow the
 * layout instead of fixed numbers.
 */
package me.pou.pdev.outside;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import me.pou.pdev.App;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The playground: a shot into the goal's open window scores game 15, a float thrown into the ring scores game 18. */
@RunWith(RobolectricTestRunner.class)
public class PlaygroundScoreTest {
    /**
     * Returns the boxed field value; callers cast it to Float or Sprite.
     */
    static Object get(OutsideView v, String name) throws Exception {
        Field f = OutsideView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(v);
    }

    static void shoot(OutsideView v, float x, float y) {
        Outside.run(v, 2);
        v.canHandleTouch(240, 720);
        // The scroll from the ball's spot at (240, 720) to (x, y) is the throw; the 30 frames
        // after it let the ball fly and score.
        v.handleScroll(240, 720, x, y, 0, -38);
        Outside.run(v, 30);
        // A score can open a scene that would take the next touches, so it is closed.
        if (v.scene != null) v.pauseScene();
    }

    @Test
    public void aGoalAndARingScore() throws Exception {
        App app = Robolectric.buildActivity(App.class).setup().get();
        OutsideView v = Outside.open(app);
        for (int i = 0; i < 3; i++) Outside.next(v);
        GameData goal = (GameData) app.gameState.games.getGame(15), pool = (GameData) app.gameState.games.getGame(18);
        int coins = app.gameState.coinStore.getCoinTotal();

        // Aims at the midpoint of the goal's left and right edges, at height 518.
        shoot(v, ((Float) get(v, "goalLeftX") + (Float) get(v, "goalRightX")) / 2, 518);
        assertEquals(1, goal.cleanStreak.getOffset());
        assertEquals(1, goal.hotStreak.getOffset());

        Outside.run(v, 30);
        Outside.tap(v, 452, 428);
        Outside.run(v, 40);
        // 50 px right of scoreBack's x and 1 px above poolWaterY.
        shoot(v, ((Sprite) get(v, "scoreBack")).x + 50, (Float) get(v, "poolWaterY") - 1);
        assertEquals(1, pool.cleanStreak.getOffset());
        assertEquals(1, pool.hotStreak.getOffset());
        // One win for each scored shot, so two.
        assertEquals(2, app.gameState.stats.wins.getOffset());
    }
}
