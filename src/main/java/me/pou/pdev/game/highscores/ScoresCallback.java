/*
 * Once scores for the owning button's period arrive, replaces the view's scene with a list screen
 * built from the button's app, scene, view and parent.
 */
package me.pou.pdev.game.highscores;

import java.util.ArrayList;

import me.pou.pdev.api.AccountRecord;

class ScoresCallback implements AccountRecord {

    private final ScorePeriodButton owner;

    ScoresCallback(ScorePeriodButton owner) {
        this.owner = owner;
    }

    @Override
    public void onScoresLoaded(ArrayList scores, int errorCode) {
        owner.view.setScene(new ScoreListScreen(owner.app, owner.scene, owner.view, owner.parent, owner.period, scores));
    }
}
