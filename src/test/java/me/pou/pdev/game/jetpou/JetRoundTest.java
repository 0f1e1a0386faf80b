package me.pou.pdev.game.jetpou;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import me.pou.pdev.App;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.minigame.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Jet pet round: holding a touch lifts the pet, and falling onto the ground ends the game. */
@RunWith(RobolectricTestRunner.class)
public class JetRoundTest {
    double clock;

    void step(JetPouView v, int ticks) {
        for (int i = 0; i < ticks && v.scene == null; i++) {
            v.update(clock += 1 / 60.0);
        }
    }

    @Test
    public void holdingLiftsAndTheGroundEnds() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameData d = (GameData) app.gameState.games.getGame(25);
        JetPouView v = (JetPouView) d.getGameType().createGameView(app, app.gameState, d);
        v.setDimensions(800, 480);
        v.layout();
        assertTrue(v.scene instanceof GameOverView);
        v.restartGame();
        assertNull(v.scene);
        // The blocks are moved out of the way so that only the ground can end this round.
        Arrays.fill(v.blockX, 1e9f);

        step(v, 20);
        float before = v.pet.posY;
        v.canHandleTouch(400, 300);
        step(v, 30);
        assertTrue(v.pet.posY < before);

        v.endTouch(400, 300);
        step(v, 600);
        assertTrue(v.scene instanceof GameOverView);
    }
}
