/*
 * Stores one minigame's saved progress: points, best points, wins, streaks, combos and a
 * placeOrder value. readJson() restores each field from a short key, and toJson() writes only
 * positive values under the same keys. Game 21 alone gets a HillDriveBonus as sub-data, created
 * through createSubData().
 */
package me.pou.pdev.minigame;

import java.util.ArrayList;

import me.pou.pdev.graphics.Counter;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;
import me.pou.pdev.shop.games.bonus.HillDriveBonus;

import org.json.JSONException;
import org.json.JSONObject;

public class GameData extends ItemState {
    public Counter points = new Counter();
    public Counter maxPoints = new Counter();
    public Counter wins = new Counter();
    public Counter cleanStreak = new Counter();
    public Counter hotStreak = new Counter();
    public Counter hotStreakRecord = new Counter();
    public Counter comboCount = new Counter();
    public int placeOrder;

    public GameData(GameKind kind, NodeSet set) {
        super(kind, set);
        // Runs after super() and this class's field initialisers, so the counters already exist
        // here.
        initChildren();
    }

    @Override
    public void readJson(JSONObject data, int code, int version) {
        super.readJson(data, code, version);
        // optInt returns 0 for a missing key, so any counter absent from the save resets to 0.
        points.resetTo(data.optInt("nP"));
        maxPoints.resetTo(data.optInt("nMP"));
        wins.resetTo(data.optInt("nW"));
        wins.resetTo(data.optInt("nW"));
        cleanStreak.resetTo(data.optInt("cS"));
        hotStreak.resetTo(data.optInt("hS"));
        hotStreakRecord.resetTo(data.optInt("hSR"));
        comboCount.resetTo(data.optInt("cC"));
        placeOrder = data.optInt("pO");
    }

    @Override
    protected ArrayList createSubData() {
        // Only game 21 has sub-data, and every other game returns null.
        if (getId() == 21) {
            ArrayList subDataSet = new ArrayList<>();
            subDataSet.add(new HillDriveBonus(this));
            return subDataSet;
        }
        return null;
    }

    public GameType getGameType() {
        return (GameType) kind;
    }

    public HillDriveBonus getHillDriveBonus() {
        // The result is cast to HillDriveBonus, and only game 21 creates one.
        return (HillDriveBonus) getSubData(32);
    }

    @Override
    public JSONObject toJson() {
        JSONObject data = null;
        final int POINTS = this.points.getOffset();
        final int MAX_POINTS = this.maxPoints.getOffset();
        // An entry is written only if there are children or a nonzero points or best points value.
        // Otherwise null is returned, e.g. a game with 2 wins, 0 points, 0 best points and no
        // children produces no entry.
        if (children != null || POINTS != 0 || MAX_POINTS != 0) {
            data = super.toJson();

            if (data != null) {
                // A JSONException from put is ignored, so the object keeps the keys written before
                // it.
                try {
                    final int WINS = this.wins.getOffset();
                    final int HOT_STREAK = this.hotStreak.getOffset();
                    final int HOT_STREAK_RECORD = this.hotStreakRecord.getOffset();
                    final int COMBO = this.comboCount.getOffset();
                    final int CLEAN_STREAK = this.cleanStreak.getOffset();
                    // Zero and negative values are left out, and readJson() restores them as 0.
                    if (POINTS > 0) data.put("nP", POINTS);
                    if (MAX_POINTS > 0) data.put("nMP", MAX_POINTS);
                    if (WINS > 0) data.put("nW", WINS);
                    if (CLEAN_STREAK > 0) data.put("cS", CLEAN_STREAK);
                    if (HOT_STREAK > 0) data.put("hS", HOT_STREAK);
                    if (HOT_STREAK_RECORD > 0) data.put("hSR", HOT_STREAK_RECORD);
                    if (COMBO > 0) data.put("cC", COMBO);
                    if (placeOrder > 0) data.put("pO", placeOrder);
                }
                catch (JSONException ignored) { }
            }
        }
        return data;
    }
}
