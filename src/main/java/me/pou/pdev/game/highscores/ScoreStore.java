/*
 * Keeps at most one score per game id in a list guarded by its own monitor, so records can be
 * written, serialized, checked and cleared from different threads. record() ignores scores below
 * the game type's target, and a stored score only ever rises.
 */
package me.pou.pdev.game.highscores;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import me.pou.pdev.minigame.GameData;

public class ScoreStore {

    private ArrayList records;

    public ScoreStore() {
        records = new ArrayList();
    }

    public JSONArray toJson() {
        synchronized (records) {
            JSONArray array = new JSONArray();

            try {
                for (Object o : records) {
                    GameScore score = (GameScore)o;

                    JSONObject json = new JSONObject();

                    json.put("gI", score.gameId);
                    // Uses short keys, gI for the game id and s for the score; getOffset() serves
                    // as the stored value both here and in record().
                    json.put("s", score.score.getOffset());

                    array.put(json);
                }
            }
            catch (Exception ex) {
            }

            return array;
        }
    }

    public void record(GameData game, int score) {
        synchronized (records) {
            // For example, with a target of 100, a score of 99 is ignored, 150 is stored, and a
            // later 120 leaves 150 in place.
            if (score >= game.getGameType().getTargetScore()) {
                int gameId = game.getId();

                GameScore entry = null;

                Iterator itr = records.iterator();

                while (itr.hasNext()) {
                    GameScore candidate = (GameScore)itr.next();

                    if (candidate.gameId == gameId) {
                        entry = candidate;
                        break;
                    }
                }

                if (entry != null) {
                    if (score > entry.score.getOffset()) {
                        entry.score.resetTo(score);
                    }
                }
                else {
                    records.add(new GameScore(gameId, score));
                }
            }
        }
    }

    public boolean isEmpty() {
        synchronized (records) {
            return records.size() == 0;
        }
    }

    public void clear() {
        synchronized (records) {
            records.clear();
        }
    }
}
