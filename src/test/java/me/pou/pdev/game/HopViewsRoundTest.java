package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.game.petwalk.PetWalkView;
import me.pou.pdev.game.skyhop.SkyHopEntity;
import me.pou.pdev.game.skyhop.SkyHopGameView;
import me.pou.pdev.game.waterhop.WaterHopGameView;
import me.pou.pdev.minigame.GameData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A single-player round of Sky Hop, Water Hop and Pet Walk: started, played by touches, ended. */
@RunWith(RobolectricTestRunner.class)
public class HopViewsRoundTest {
    App app;
    double clock;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
    }

    GameView open(GameData d) {
        GameView v = d.getGameType().createGameView(app, app.gameState, d);
        v.setDimensions(480, 800);
        v.layout();
        assertTrue(v.scene instanceof GameOverView);
        v.restartGame();
        assertNull(v.scene);
        return v;
    }

    void step(GameView v, int ticks) {
        for (int i = 0; i < ticks && v.scene == null; i++) {
            clock += 1 / 60.0;
            v.update(clock);
        }
    }

    void assertOver(GameView v, GameData d, int score) {
        assertTrue(v.scene instanceof GameOverView);
        assertEquals(score, d.hotStreak.getOffset());
    }

    @Test
    public void skyHopClimbsFallsWhenThePlatformCrumblesAndReplaysFromTheGround() {
        GameData d = (GameData) app.gameState.games.getGame(20);
        SkyHopGameView v = (SkyHopGameView) open(d);
        v.canHandleTouch(240, 600);
        step(v, 40);
        assertEquals(1, v.scoreCounter.getOffset());
        step(v, 300);
        assertOver(v, d, 1);

        // Play again: the new round starts from level 0, and its first hop lands there.
        v.restartGame();
        SkyHopEntity me = GameRound.get(v, "me");
        assertEquals(0, me.position.getOffset());
        v.canHandleTouch(240, 600);
        step(v, 40);
        assertEquals(1, me.position.getOffset());
    }

    @Test
    public void waterHopCrossesPadsUntilOneSinks() {
        GameData d = (GameData) app.gameState.games.getGame(19);
        WaterHopGameView v = (WaterHopGameView) open(d);
        for (int i = 0; i < 3; i++) {
            v.canHandleTouch(240, 600);
            step(v, 35);
        }
        assertEquals(3, v.scoreCounter.getOffset());
        for (int i = 0; i < 500 && v.scene == null; i++) {
            v.canHandleTouch(240, 600);
            step(v, 35);
        }
        assertTrue(v.scoreCounter.getOffset() >= 3);
        assertOver(v, d, v.scoreCounter.getOffset());
    }

    @Test
    public void petWalkJumpsTheFirstObstacleAndHitsTheNext() {
        GameData d = (GameData) app.gameState.games.getGame(24);
        PetWalkView v = (PetWalkView) open(d);
        // The first obstacle stands at x = width; the walker covers 5 * scale a tick and reaches it
        // (20 * scale away) after this many ticks; the jump starts 5 ticks before.
        int reach = (int) ((480 - 20 * App.scaleX) / (5 * App.scaleX)) + 1;
        step(v, reach - 5);
        v.canHandleTouch(240, 600);
        step(v, 40);
        assertEquals(1, v.scoreCounter.getOffset());
        step(v, 600);
        assertOver(v, d, 1);
    }
}
