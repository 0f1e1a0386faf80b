package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.game.petwalk.PetWalkView;
import me.pou.pdev.game.skyhop.SkyHopEntity;
import me.pou.pdev.game.skyhop.SkyHopGameView;
import me.pou.pdev.game.waterhop.WaterHopGameView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A single-player round of Sky Hop, Water Hop and Pet Walk: started, played by touches, ended. */
@RunWith(RobolectricTestRunner.class)
public class HopViewsRoundTest {
    @Test
    public void skyHopClimbsFallsWhenThePlatformCrumblesAndReplaysFromTheGround() {
        GameRound r = new GameRound(20);
        SkyHopGameView v = (SkyHopGameView) r.view;
        v.canHandleTouch(400, 300);
        r.step(40);
        assertEquals(1, r.score());
        r.step(300);
        r.assertOver(1);

        // Play again: the new round starts from level 0, and its first hop lands there.
        r.play();
        SkyHopEntity me = GameRound.get(v, "me");
        assertEquals(0, me.position.getOffset());
        v.canHandleTouch(400, 300);
        r.step(40);
        assertEquals(1, me.position.getOffset());
    }

    /** Pads sink after the first three; the coin on the second reaches the balance once. */
    @Test
    public void waterHopCrossesPadsUntilOneSinks() {
        GameRound r = new GameRound(19);
        WaterHopGameView v = (WaterHopGameView) r.view;
        ((TimedRoundView) v).newCourse(GameRound.coinRiver());
        for (int i = 0; i < 3; i++) {
            v.canHandleTouch(400, 300);
            r.step(35);
        }
        assertEquals(3, r.score());
        assertTrue(v.coinCounter.getOffset() > 0);
        for (int i = 0; i < 500 && v.scene == null; i++) {
            v.canHandleTouch(400, 300);
            r.step(35);
        }
        r.assertOver(r.score());
    }

    @Test
    public void petWalkJumpsTheFirstObstacleAndHitsTheNext() {
        GameRound r = new GameRound(24);
        PetWalkView v = (PetWalkView) r.view;
        // The first obstacle stands at x = width; the walker covers 5 * scale a tick and reaches it
        // (20 * scale away) after this many ticks; the jump starts 5 ticks before.
        int reach = (int) ((v.width - 20 * App.scaleX) / (5 * App.scaleX)) + 1;
        r.step(reach - 5);
        v.canHandleTouch(400, 300);
        r.step(40);
        assertEquals(1, r.score());
        r.step(600);
        r.assertOver(1);
    }
}
