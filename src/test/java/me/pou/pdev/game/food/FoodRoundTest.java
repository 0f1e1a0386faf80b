package me.pou.pdev.game.food;

import static org.junit.Assert.assertEquals;

import me.pou.pdev.game.GameRound;
import me.pou.pdev.graphics2.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Food Drop: the pet moved under the falling food catches it, every third catch a coin; misses end the game. */
@RunWith(RobolectricTestRunner.class)
public class FoodRoundTest {
    @Test
    public void catchingFoodScoresThenMissesEnd() {
        GameRound r = new GameRound(1);
        FoodGameView v = (FoodGameView) r.view;
        Sprite[] foods = GameRound.get(v, "foods");
        for (int i = 0; i < 600 && r.score() < 3; i++) {
            Sprite lowest = null;
            for (Sprite f : foods) {
                if (f.y < v.height && (lowest == null || f.y > lowest.y)) lowest = f;
            }
            if (lowest != null) v.canHandleTouch(lowest.getCenterX(), 700);
            r.step(1);
        }
        assertEquals(3, r.score());
        assertEquals(r.coinsBefore + 1, r.balance());
        // Left alone, the pet misses the food (or eats a shoe) and the game ends.
        r.step(10000);
        r.assertOver(r.score());
    }
}
