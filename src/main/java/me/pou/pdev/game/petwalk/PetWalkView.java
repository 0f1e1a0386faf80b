package me.pou.pdev.game.petwalk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.HashSet;
import java.util.Random;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pet Walk: the pet and its owner walk on, faster with every obstacle passed, and a touch jumps
 * over the next one. Hitting one ends the walk. In a network round the other walker goes along
 * in the back lane for ROUND_TIME seconds.
 */
public class PetWalkView extends GameView {

    /** Message types of a network round, the same on the host and the joiner. */
    public static final int MSG_MOVE = 421, MSG_ADD = 422, MSG_REMOVE = 423, MSG_START = 424, MSG_STOP = 425, MSG_END = 426;
    private static final int ROUND_TIME = 60;

    public double moveEndTime;
    public boolean moveStarted, moving, moveDone;

    private PetSprite solo, me;
    private PetWalkSettings[] obstacles;
    private float[] obstacleX;
    private Paint skyPaint, groundPaint;
    private float groundY, nextX, obstacleWidth, reach;
    private int passIndex, spawnIndex;
    private Random random;
    private long seed;
    private double goTime;
    private int timeLeft;
    private boolean out;
    private HashSet<Integer> done = new HashSet<Integer>();
    private TextLabel timeLabel;

    public PetWalkView(App app, GameState state, GameData data) {
        super(app, state, data);

        solo = new PetSprite(0, null, null, true);
        solo.reset();
        me = solo;

        skyPaint = new Paint();
        skyPaint.setColor(0xffb8e8ff);
        groundPaint = new Paint();
        groundPaint.setColor(0xff8bc34a);

        obstacles = new PetWalkSettings[4];
        obstacleX = new float[obstacles.length];
        for (int i = 0; i < obstacles.length; i++) {
            obstacles[i] = new PetWalkSettings();
        }
        obstacleWidth = 40 * scale;
        reach = 20 * scale;

        timeLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, app.typeface);
        timeLabel.setAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void layout() {
        super.layout();
        groundY = height * 0.75f;
        timeLabel.setPosition(width - 15 * scale, 90 * scale);
    }

    private float speedFor(int passed) {
        return Math.min(12, 5 + passed * 0.1f) * scale;
    }

    private float screenX(float x) {
        return width * 0.3f + x - me.posX;
    }

    private void spawn() {
        int i = spawnIndex;
        spawnIndex = (spawnIndex + 1) % obstacles.length;
        obstacles[i].level = random.nextInt(3);
        obstacles[i].initialize();
        obstacleX[i] = nextX;
        nextX += 320 * scale + random.nextFloat() * 260 * scale;
    }

    @Override
    public void update(double t) {
        super.update(t);
        me.avatar.updateFrame(t);
    }

    @Override
    public void draw(Canvas c, float p) {
        c.drawRect(0, 0, width, height, skyPaint);
        c.drawRect(0, groundY, width, height, groundPaint);
        if (scene == null) {
            for (int i = 0; i < obstacles.length; i++) {
                PetWalkSettings s = obstacles[i];
                s.setPosition(screenX(obstacleX[i] + obstacleWidth / 2) - s.centerX, groundY - s.height);
                s.draw(c);
            }
            if (started) {
                for (Object o : allPlayers) {
                    PetSprite e = (PetSprite) o;
                    drawWalker(c, e, e.finished ? e.elapsed : 0);
                }
                timeLabel.draw(c);
            }
            drawWalker(c, me, moving ? moveEndTime : 0);
        }
        super.draw(c, p);
    }

    private void drawWalker(Canvas c, PetSprite e, double jumpEnd) {
        if (e.target == null && e != me) {
            return;
        }
        float f = (float) Math.min(1, Math.max(0, 1 - (jumpEnd - elapsedTime) / 0.5));
        e.posY = jumpEnd == 0 ? 0 : 90 * scale * (float) Math.sin(Math.PI * f);
        float x = screenX(e.posX), y = groundY - (e.target == null ? 0 : e.target.slot * 25 * scale) - e.posY;
        e.avatar.setPosition(x, y - e.avatar.hitRadius * 0.9f);
        e.avatar.draw(c);
        if (e.petData.pet != null) {
            e.petData.pet.setPosition(x + 70 * scale, y);
            e.petData.pet.draw(c);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public boolean canHandleTouch(float x, float y) {
        if (!super.canHandleTouch(x, y) && scene == null && y > barHeight) {
            jump();
            return true;
        }
        return false;
    }

    private void jump() {
        if (!moveDone || out || (started && !finished)) {
            return;
        }
        moveEndTime = elapsedTime + 0.5;
        moveStarted = moving = true;
        moveDone = false;
        if (started) {
            send(MSG_MOVE, json("pI", myPlayerId, null, null));
        }
    }

    @Override
    protected void onTick(double time) {
        if (started && singlePlayer && finished) {
            int t = ROUND_TIME - (int) (time - goTime);
            if (t != timeLeft && t >= 0) {
                JSONObject j = json("t", t, null, null);
                sendToAll(t == 0 ? MSG_STOP : MSG_START, j.toString());
                startWalk(j);
                if (t == 0) {
                    stopWalk(j);
                }
            }
        }
        if (moveStarted) {
            moveStarted = false;
            app.sound.play(Sfx.JUMP_1);
        }
        if (moving && time >= moveEndTime) {
            moving = false;
            moveDone = true;
        }
        if (started) {
            for (Object o : allPlayers) {
                PetSprite e = (PetSprite) o;
                e.ready = false;
                if (e.finished && time >= e.elapsed) {
                    e.finished = false;
                }
                if (e.target != null) {
                    e.posX += speedFor(e.walker.getOffset());
                    if (e.petData.pet != null) {
                        e.petData.pet.update(time);
                    }
                }
            }
        }
        if (me.target == null || (started && !finished)) {
            return;
        }
        me.posX += speedFor(scoreCounter.getOffset());
        if (me.petData.pet != null) {
            me.petData.pet.update(time);
        }
        float x = obstacleX[passIndex];
        if (x + obstacleWidth < me.posX - reach) {
            passIndex = (passIndex + 1) % obstacles.length;
            scoreCounter.increment();
            me.walker.increment();
            scoreLabel.text = "Score: " + scoreCounter.getOffset();
            if (scoreCounter.getOffset() % 5 == 0) {
                addCoins(1);
                spawnParticle(screenX(me.posX), groundY);
                app.sound.play(Sfx.COIN);
            }
            sendProgress(MSG_ADD);
        } else if (!moving && x < me.posX + reach) {
            crash();
        }
        while (obstacleX[spawnIndex] < me.posX - width) {
            spawn();
        }
    }

    private void crash() {
        app.sound.play(Sfx.CRASH);
        if (!started) {
            endGame(false, app.getString(R.string.game_hit_rock));
        } else {
            sendProgress(MSG_REMOVE);
            me.target = null;
            finish();
        }
    }

    @Override
    protected void finishRound() {
        goTime = elapsedTime;
        super.finishRound();
        sendProgress(MSG_ADD);
    }

    private void send(int type, JSONObject json) {
        if (singlePlayer) {
            sendToAll(type, json.toString());
        } else {
            localPlayer.channel.send(type, json.toString());
        }
    }

    private void sendProgress(int type) {
        if (started) {
            send(type, json("sc", scoreCounter.getOffset(), "d", me.posX / scale));
        }
    }

    /** The local walk is over in a network round: report the score and watch the other walker. */
    private void finish() {
        out = true;
        send(MSG_END, json("pI", myPlayerId, "sc", scoreCounter.getOffset()));
        if (singlePlayer) {
            checkEnd();
        }
    }

    private void checkEnd() {
        if (out && done.size() >= allPlayers.size()) {
            submitResults();
        }
    }

    private static JSONObject json(String k1, Object v1, String k2, Object v2) {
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

    /** The other walker is on the path, at the distance and obstacle count it sent. */
    void addPlayer(PetSprite player, JSONObject data) {
        if (player.target == null) {
            player.target = new PetTarget(1);
        }
        player.walker.resetTo(data.optInt("sc"));
        player.posX = (float) data.optDouble("d") * scale;
    }

    /** The other walker hit an obstacle and left the path. */
    void removePlayer(PetSprite player, JSONObject data) {
        player.walker.resetTo(data.optInt("sc"));
        player.target = null;
    }

    /** The seconds left, counted by the host. */
    void startWalk(JSONObject data) {
        timeLeft = data.optInt("t");
        timeLabel.text = String.valueOf(timeLeft);
    }

    /** Time is up: the walk ends where it is. */
    void stopWalk(JSONObject data) {
        if (!out) {
            finish();
        }
    }

    /** A walker's final score; the host ends the round once all are in. */
    void endWalk(JSONObject data) {
        int id = data.optInt("pI");
        PlayerState player = getPlayerById(id);
        if (id == myPlayerId || player == null) {
            return;
        }
        player.score.resetTo(data.optInt("sc"));
        done.add(id);
        if (singlePlayer) {
            checkEnd();
        }
    }

    private void setHandlers(Connection c) {
        c.setHandler(MSG_MOVE, new PetWalkMoveListener(this));
        c.setHandler(MSG_ADD, new PetWalkAddListener(this));
        c.setHandler(MSG_REMOVE, new PetWalkRemoveListener(this));
        c.setHandler(MSG_START, new PetWalkStartListener(this));
        c.setHandler(MSG_STOP, new PetWalkStopListener(this));
        c.setHandler(MSG_END, new PetWalkEndListener(this));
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
        newPath(json.optLong("sd", seed));
    }

    @Override
    protected JSONObject buildStartData(JSONObject json) {
        return json("t", timeLeft, null, null);
    }

    @Override
    protected void onRoundData(JSONObject data) {
        startWalk(data);
    }

    private void newPath(long s) {
        seed = s;
        random = new Random(s);
        nextX = width;
        passIndex = spawnIndex = 0;
        for (int i = 0; i < obstacles.length; i++) {
            spawn();
        }
    }

    @Override
    protected int getSpriteCount() {
        return 1;
    }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_tiny.png";
    }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();
        if (!started) {
            solo.reset();
        }
        me = (PetSprite) (!started ? solo : singlePlayer ? localPlayer : remotePlayer);
        if (me.petData.pet == null) {
            me.petData.setPet(new Pet());
        }
        scoreLabel.text = "Score: 0";
        moveStarted = moving = out = false;
        moveDone = true;
        done.clear();
        timeLeft = ROUND_TIME;
        timeLabel.text = String.valueOf(ROUND_TIME);
        me.posX = 0;
        me.target = new PetTarget(0);
        if (started) {
            for (Object o : allPlayers) {
                PetSprite e = (PetSprite) o;
                e.posX = 0;
                e.ready = e.finished = false;
            }
        }
        newPath(new Random().nextLong());
    }
}
