package me.pou.pdev.game.cups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.minigame.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Find pet round: a tap on the pet's cup scores and starts the next shuffle; a wrong cup ends the game. */
@RunWith(RobolectricTestRunner.class)
public class CupsRoundTest {
    double clock;

    void stepUntilPick(CupsGameView v) {
        for (int i = 0; i < 3000 && v.phase != CupsGameView.PICK; i++) {
            v.update(clock += 1 / 60.0);
        }
        assertEquals(CupsGameView.PICK, v.phase);
    }

    @Test
    public void rightCupScoresWrongCupEnds() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameData d = (GameData) app.gameState.games.getGame(10);
        CupsGameView v = (CupsGameView) d.getGameType().createGameView(app, app.gameState, d);
        v.setDimensions(480, 800);
        v.layout();
        assertTrue(v.scene instanceof GameOverView);
        v.restartGame();
        assertNull(v.scene);

        stepUntilPick(v);
        v.handleTap(v.cupX[v.petCup], v.cupY - 5);
        stepUntilPick(v);
        assertNull(v.scene);

        v.handleTap(v.cupX[(v.petCup + 1) % 3], v.cupY - 5);
        for (int i = 0; i < 120 && v.scene == null; i++) {
            v.update(clock += 1 / 60.0);
        }
        assertTrue(v.scene instanceof GameOverView);
        assertEquals(1, d.hotStreak.getOffset());
    }
}
