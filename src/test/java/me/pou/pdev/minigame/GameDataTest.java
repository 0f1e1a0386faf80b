package me.pou.pdev.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game's high score survives a save and a load of the state. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    @Test
    public void highScoreSavedAndLoaded() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameData food = (GameData) app.gameState.games.getGame(1);
        food.points.increment();
        food.hotStreak.resetTo(60);
        String saved = app.gameState.serialize(false);
        GameState loaded = new GameState(false);
        assertTrue(loaded.load(saved, 4, 177));
        assertEquals(60, ((GameData) loaded.games.getGame(1)).hotStreak.getOffset());
        assertEquals(1, ((GameData) loaded.games.getGame(1)).points.getOffset());
    }
}
