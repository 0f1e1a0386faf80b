package me.pou.pdev.game;

import static org.junit.Assert.assertFalse;

import android.text.Layout;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.minigame.PlayGamesDialog;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Every game's pre-game panel, opened from its card in the Games list, shows its description string, not its key. */
@RunWith(RobolectricTestRunner.class)
public class GameDescriptionTest {
    @Test
    public void preGamePanelsShowDescriptions() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        PlayGamesDialog list = GameRound.games(app);
        for (int i = 0; i < 26; i++) {
            ((Widget) list.items.get(i)).onTouch(0, 0);
            AppView view = GameRound.shown(app);
            GameOverView start = (GameOverView) view.scene;
            Object label = ReflectionHelpers.getField(start, "descriptionLabel");
            String text = ((Layout) ReflectionHelpers.getField(label, "fillLayout")).getText().toString();
            assertFalse(text, text.isEmpty() || text.matches("game\\d+_desc"));
            // Back leads to the list again, for the next card.
            view.handleTap(start.backButton.getCenterX(), start.backButton.getCenterY());
            list = (PlayGamesDialog) view.scene;
        }
    }
}
