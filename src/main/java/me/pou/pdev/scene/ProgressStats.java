/*
 * Holds nine progress Counters, restores them from a JSON save string and writes them back out.
 * fromJson resets each counter from a short key. Because it uses optInt, a missing key resets that
 * counter to 0. For save versions below 4 it also pushes mini-game points and hot streaks into the
 * GameData objects reached through owner.games. toJson writes only the nine counters under the
 * same keys. getTotalCare and getTotalHealth each add the offsets of two counters.
 */
package me.pou.pdev.scene;

import me.pou.pdev.graphics.Counter;
import me.pou.pdev.minigame.GameData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ProgressStats {

    /**
     * Read only in fromJson, to reach the mini-game data when loading saves older than version 4.
     */
    private GameState owner;
    public Counter nutrition;
    public Counter cleaning;
    public Counter watering;
    public Counter feeding;
    public Counter energy;
    public Counter exercise;
    public Counter wellness;
    public Counter wellnessBonus;
    public Counter wins;

    public ProgressStats(GameState owner) {
        this.owner = owner;

        nutrition = new Counter();
        cleaning = new Counter();
        watering = new Counter();
        feeding = new Counter();
        energy = new Counter();
        exercise = new Counter();
        wellness = new Counter();
        wellnessBonus = new Counter();
        wins = new Counter();
    }

    /**
     * Adds the offsets of the cleaning and watering counters, the same values toJson writes; for
     * example, 3 and 5 give 8.
     */
    public int getTotalCare() {
        return cleaning.getOffset() + watering.getOffset();
    }

    /**
     * version is the save format number and selects which keys are read. If the JSONObject
     * constructor throws on malformed data, the catch swallows it and no counter is reset.
     */
    public void fromJson(String data, int version) {
        try {
            JSONObject object = new JSONObject(data);
            nutrition.resetTo(object.optInt("nEF"));
            cleaning.resetTo(object.optInt("cS"));
            watering.resetTo(object.optInt("cW"));

            feeding.resetTo(object.optInt("hFP"));
            energy.resetTo(object.optInt("eFS"));
            exercise.resetTo(object.optInt("eFP"));
            wellness.resetTo(object.optInt("wF"));
            wellnessBonus.resetTo(object.optInt("wFF"));
            wins.resetTo(object.optInt("nW"));

            if (version < 4) {
                // saves older than version 4 also hold the mini-game stats; their keys differ below version 3
                GameData foodGame = (GameData) owner.games.getGame(1);
                GameData jumpGame = (GameData) owner.games.getGame(2);
                GameData ffGame = (GameData) owner.games.getGame(3);
                GameData memoryGame = (GameData) owner.games.getGame(4);
                GameData simonGame = (GameData) owner.games.getGame(5);

                // Below version 3 the keys are letter based, such as gFP; version 3 uses gNP and
                // gNS, where N matches the getGame index.
                if (version < 3) {
                    foodGame.points.resetTo(object.optInt("gFP"));
                    foodGame.hotStreak.resetTo(object.optInt("gFS"));

                    jumpGame.points.resetTo(object.optInt("gJP"));
                    jumpGame.hotStreak.resetTo(object.optInt("gJS"));

                    ffGame.points.resetTo(object.optInt("gFFP"));
                    ffGame.hotStreak.resetTo(object.optInt("gFFS"));

                    memoryGame.points.resetTo(object.optInt("gMP"));
                    memoryGame.hotStreak.resetTo(object.optInt("gMS"));

                    simonGame.points.resetTo(object.optInt("gSP"));
                    simonGame.hotStreak.resetTo(object.optInt("gSS"));
                } else {
                    foodGame.points.resetTo(object.optInt("g1P"));
                    foodGame.hotStreak.resetTo(object.optInt("g1S"));

                    jumpGame.points.resetTo(object.optInt("g2P"));
                    jumpGame.hotStreak.resetTo(object.optInt("g2S"));

                    ffGame.points.resetTo(object.optInt("g3P"));
                    ffGame.hotStreak.resetTo(object.optInt("g3S"));

                    memoryGame.points.resetTo(object.optInt("g4P"));
                    memoryGame.hotStreak.resetTo(object.optInt("g4S"));

                    simonGame.points.resetTo(object.optInt("g5P"));
                    simonGame.hotStreak.resetTo(object.optInt("g5S"));
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Adds the offsets of the wellness and wellnessBonus counters; for example, 40 and 10 give 50.
     */
    public int getTotalHealth() {
        return wellness.getOffset() + wellnessBonus.getOffset();
    }

    /**
     * Each key matches the one fromJson reads, so a value written here round-trips through
     * fromJson. Any JSONException from the stringer is swallowed before toString is returned.
     */
    public String toJson() {
        JSONStringer string = new JSONStringer();
        try {
            string.object()
                    .key("nEF").value(nutrition.getOffset()).key("cS").value(cleaning.getOffset())
                    .key("cW").value(watering.getOffset()).key("hFP").value(feeding.getOffset())
                    .key("eFS").value(energy.getOffset()).key("eFP").value(exercise.getOffset())
                    .key("wF").value(wellness.getOffset()).key("wFF").value(wellnessBonus.getOffset())
                    .key("nW").value(wins.getOffset())
                    .endObject();
        } catch (JSONException e) {
        }
        return string.toString();
    }

}
