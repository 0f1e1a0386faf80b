package me.pou.pdev.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.game.GameRound;
import me.pou.pdev.game.TiredPopup;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game room's Games list shows every game; a card tapped at low energy opens the tired popup. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesDialogTest {
    @Test
    public void tooTiredOpensTiredPopup() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        PlayGamesDialog list = GameRound.games(app);
        assertEquals(26, list.items.size());
        app.gameState.energy = 20;
        ((Widget) list.items.get(3)).onTouch(0, 0);
        assertTrue(app.currentView.scene instanceof TiredPopup);
    }
}
