package me.pou.pdev.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.game.TiredPopup;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game list shows every game in sort order; a tap at low energy opens the tired popup. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesDialogTest {
    @Test
    public void tooTiredOpensTiredPopup() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameState state = app.gameState;
        AppView view = app.currentView;
        PlayGamesDialog dialog = new PlayGamesDialog(app, state, view, null);
        view.setScene(dialog);
        assertEquals(26, dialog.items.size());
        state.energy = 20;
        ((Widget) dialog.items.get(3)).onTouch(0, 0);
        assertTrue(view.scene instanceof TiredPopup);
    }
}
