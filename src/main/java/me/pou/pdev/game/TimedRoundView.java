package me.pou.pdev.game;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashSet;
import java.util.Random;

import me.pou.pdev.App;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game whose network round lasts ROUND_TIME seconds on a course every player builds from the
 * same seed. The host counts the time down; a player who is out reports the score, and the host
 * submits the results once every score is in.
 */
public abstract class TimedRoundView extends GameView {

    private static final int ROUND_TIME = 60;

    protected long seed;
    protected boolean out;
    protected TextLabel timeLabel;
    private final int scoreType;
    private double goTime;
    private int timeLeft;
    private HashSet<Integer> done = new HashSet<Integer>();

    /** scoreType: the message type of a player's final score. */
    public TimedRoundView(App app, GameState state, GameData data, int scoreType) {
        super(app, state, data);
        this.scoreType = scoreType;
        timeLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, app.typeface);
        timeLabel.setAlign(Paint.Align.RIGHT);
    }

    /** Sets up the course of the seed. */
    protected abstract void newCourse(long s);

    protected abstract void setHandlers(Connection c);

    @Override
    protected void layout() {
        super.layout();
        timeLabel.setPosition(width - 15 * scale, pouSprite.y + pouSprite.height + 35 * scale);
    }

    /** On the host, sends each new second left to the others as type, the last one as lastType. */
    protected void countDown(double time, int type, int lastType) {
        if (started && singlePlayer && finished) {
            int t = ROUND_TIME - (int) (time - goTime);
            if (t != timeLeft && t >= 0) {
                JSONObject j = json("t", t, null, null);
                sendToAll(t == 0 ? lastType : type, j.toString());
                receiveTime(j);
            }
        }
    }

    /** The seconds left, counted by the host; at 0 the local round ends. */
    public void receiveTime(JSONObject data) {
        timeLeft = data.optInt("t");
        timeLabel.text = String.valueOf(timeLeft);
        if (timeLeft <= 0 && !out) {
            finish();
        }
    }

    @Override
    protected void finishRound() {
        goTime = elapsedTime;
        super.finishRound();
    }

    protected void send(int type, JSONObject json) {
        if (singlePlayer) {
            sendToAll(type, json.toString());
        } else {
            localPlayer.channel.send(type, json.toString());
        }
    }

    /** The local round is over in a network round: report the score and watch the others. */
    protected void finish() {
        out = true;
        send(scoreType, json(json("pI", myPlayerId, "sc", scoreCounter.getOffset()), "cC", coinCounter.getOffset()));
        if (singlePlayer) {
            checkEnd();
        }
    }

    private void checkEnd() {
        if (out && done.size() >= allPlayers.size()) {
            submitResults();
        }
    }

    /** A player's final score; the host passes it on and ends the round once all are in. */
    public void receiveScore(JSONObject data) {
        int id = data.optInt("pI");
        PlayerState player = getPlayerById(id);
        if (id == myPlayerId || player == null) {
            return;
        }
        player.score.resetTo(data.optInt("sc"));
        player.coins.resetTo(data.optInt("cC"));
        done.add(id);
        if (singlePlayer) {
            sendToOthers(scoreType, data.toString(), player);
            checkEnd();
        }
    }

    protected static JSONObject json(String k1, Object v1, String k2, Object v2) {
        JSONObject j = new JSONObject();
        try {
            j.put(k1, v1);
            if (k2 != null) {
                j.put(k2, v2);
            }
        } catch (JSONException e) {
        }
        return j;
    }

    protected static JSONObject json(JSONObject j, String k, Object v) {
        try {
            j.put(k, v);
        } catch (JSONException e) {
        }
        return j;
    }

    @Override
    protected void onHostSetup() {
        for (Object o : players) {
            setHandlers(((Session) o).channel);
        }
    }

    @Override
    protected void onJoinSetup() {
        setHandlers(localPlayer.channel);
    }

    @Override
    protected JSONObject buildInitialState() {
        return json("sd", seed, null, null);
    }

    @Override
    protected void onStateReceived(JSONObject json) {
        newCourse(json.optLong("sd", seed));
    }

    @Override
    protected JSONObject buildStartData(JSONObject json) {
        return json("t", timeLeft, null, null);
    }

    @Override
    protected void onRoundData(JSONObject data) {
        receiveTime(data);
    }

    /** The player of this device: solo, reset, outside a network round. */
    protected PlayerState self(PlayerState solo) {
        if (!started) {
            solo.reset();
            return solo;
        }
        return singlePlayer ? localPlayer : remotePlayer;
    }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();
        scoreLabel.text = "Score: 0";
        out = false;
        done.clear();
        timeLeft = ROUND_TIME;
        timeLabel.text = String.valueOf(ROUND_TIME);
        newCourse(new Random().nextLong());
    }
}
