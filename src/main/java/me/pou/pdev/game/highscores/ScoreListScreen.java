/*
 * Shows one period's loaded score entries as a list panel titled by the scores_<period> string,
 * with one ScoreRow per entry.
 */
package me.pou.pdev.game.highscores;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class ScoreListScreen extends ListPanel {

    private ArrayList scores;

    public ScoreListScreen(App app, GameState scene, AppView v, Panel parent, String period, ArrayList scores) {
        super(app, scene, v, parent, true, app.getStringByName("scores_" + period));

        this.scores = scores;
    }

    @Override
    protected ArrayList createItems() {
        ArrayList items = new ArrayList();

        for (Object o : scores) {
            // Entries arrive in a raw list, so every element must be an AccountBase or the cast
            // throws ClassCastException.
            AccountBase entry = (AccountBase) o;
            items.add(new ScoreRow(this, entry));
        }

        return items;
    }
}
