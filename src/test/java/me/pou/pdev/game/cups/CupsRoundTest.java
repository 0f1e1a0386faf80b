package me.pou.pdev.game.cups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Find pet round: a tap on the pet's cup scores and starts the next shuffle; a wrong cup ends the game. */
@RunWith(RobolectricTestRunner.class)
public class CupsRoundTest {
    void stepUntilPick(GameRound r) {
        CupsGameView v = (CupsGameView) r.view;
        for (int i = 0; i < 3000 && v.phase != CupsGameView.PICK; i++) {
            r.step(1);
        }
        assertEquals(CupsGameView.PICK, v.phase);
    }

    @Test
    public void rightCupScoresWrongCupEnds() {
        GameRound r = new GameRound(10);
        CupsGameView v = (CupsGameView) r.view;

        stepUntilPick(r);
        v.handleTap(v.cupX[v.petCup], v.cupY - 5);
        stepUntilPick(r);
        assertNull(v.scene);

        v.handleTap(v.cupX[(v.petCup + 1) % 3], v.cupY - 5);
        r.step(120);
        r.assertOver(1);
    }
}
