/*
 * Builds a game's high-scores panel, titled from the high_scores string, with one button for each
 * of four periods.
 */
package me.pou.pdev.game.highscores;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class HighScoresMenu extends ListPanel {

    private GameData game;

    public HighScoresMenu(App app, GameState scene, AppView v, Panel parent, GameData game) {
        super(app, scene, v, parent, true, app.getString(R.string.high_scores));
        this.game = game;
    }

    @Override
    protected ArrayList createItems() {
        ArrayList items = new ArrayList();

        // Each period string becomes the suffix of a scores_ string name for the button label, and
        // is also sent with that period's score request.
        items.add(new ScorePeriodButton(this, game, "today"));
        items.add(new ScorePeriodButton(this, game, "week"));
        items.add(new ScorePeriodButton(this, game, "month"));
        items.add(new ScorePeriodButton(this, game, "alltime"));

        return items;
    }
}
