package me.pou.pdev.game.sounds;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pet Sounds: repeating the played pads wins the round and its coins; a wrong pad ends the game. */
@RunWith(RobolectricTestRunner.class)
public class SoundsRoundTest {
    // On 480x800 the pads fill the band 245..705, split at x 240 and y 475.
    void tap(SoundsGameView v, int pad) {
        v.handleTap(pad % 2 == 0 ? 120 : 360, pad < 2 ? 360 : 590);
    }

    @Test
    public void repeatingTheSequenceScoresAndAWrongPadEnds() {
        GameRound r = new GameRound(6);
        SoundsGameView v = (SoundsGameView) r.view;
        ArrayList sequence = GameRound.get(v, "sequence");
        for (int round = 1; round <= 2; round++) {
            r.step(300);
            assertEquals(round, sequence.size());
            for (Object pad : sequence) {
                tap(v, (Integer) pad);
            }
            assertEquals(round, r.score());
        }
        r.step(300);
        tap(v, ((Integer) sequence.get(0) + 1) % 4);
        // Round n pays n coins.
        r.assertOver(2, 1 + 2);
    }
}
