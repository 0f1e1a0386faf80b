package me.pou.pdev.achievements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.game.GameOptions;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Sky Jump result of 60 raises the high score and unlocks 521 (category 520 = its sort order) only. */
@RunWith(RobolectricTestRunner.class)
public class GameAchievementTest {
    @Test
    public void gameOverUnlocksTheGamesCategory() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameState state = app.gameState;
        AppView view = app.currentView;
        GameData skyJump = (GameData) state.games.getGame(2);
        view.setScene(new GameOverView(app, state, view, skyJump, new GameOptions(false, "", 60, 0)));
        assertTrue(skyJump.hotStreak.getOffset() == 60);
        assertTrue(state.achievements.findById(521).unlocked);
        assertFalse(state.achievements.findById(522).unlocked);
        assertFalse(state.achievements.findById(511).unlocked);
        assertTrue(view.scene instanceof AchievementPopup);
    }
}
