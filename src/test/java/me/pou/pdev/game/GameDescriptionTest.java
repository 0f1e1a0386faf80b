package me.pou.pdev.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.minigame.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Every game's pre-game panel shows its description string, not the name it is looked up by. */
@RunWith(RobolectricTestRunner.class)
public class GameDescriptionTest {
    @Test
    public void preGamePanelsShowDescriptions() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        AppView view = app.currentView;
        for (int id = 1; id <= 26; id++) {
            GameData game = (GameData) app.gameState.games.getGame(id);
            view.setScene(game.getGameType().createGameLogic(app, app.gameState, view, game, null));
            assertTrue(view.scene instanceof GameOverView);
            Object label = ReflectionHelpers.getField(view.scene, "descriptionLabel");
            String text = ((Layout) ReflectionHelpers.getField(label, "fillLayout")).getText().toString();
            assertFalse(text, text.isEmpty() || text.matches("game\\d+_desc"));
        }
    }
}
