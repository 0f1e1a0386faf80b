package me.pou.pdev.game.jetpou;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Jet pet round: holding a touch lifts the pet, and falling onto the ground ends the game. */
@RunWith(RobolectricTestRunner.class)
public class JetRoundTest {
    @Test
    public void holdingLiftsAndTheGroundEnds() {
        GameRound r = new GameRound(25);
        JetPouView v = (JetPouView) r.view;
        // The blocks are moved out of the way so that only the ground can end this round.
        Arrays.fill(v.blockX, 1e9f);

        r.step(20);
        float before = v.pet.posY;
        v.canHandleTouch(400, 300);
        r.step(30);
        assertTrue(v.pet.posY < before);

        v.endTouch(400, 300);
        r.step(600);
        assertTrue(v.scene instanceof GameOverView);
    }
}
