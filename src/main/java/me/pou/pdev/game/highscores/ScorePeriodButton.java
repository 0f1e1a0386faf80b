/*
 * A labelled button for one score period: a tap plays a sound and requests this game's scores for
 * that period, and its callback opens the result list.
 */
package me.pou.pdev.game.highscores;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;
import me.pou.pdev.minigame.GameData;

public class ScorePeriodButton extends TextBox {

    private GameData game;
    /**
     * Package-private so ScoresCallback can read it.
     */
    String period;

    public ScorePeriodButton(ListPanel parent, GameData game, String period) {
        super(parent, 440, 100, parent.app.getStringByName("scores_" + period), true);

        this.game = game;
        this.period = period;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.TAP);

        app.apiClient.loadScores(game.getId(), period, new ScoresCallback(this));
    }
}
