package me.pou.pdev.game.skyhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.HashSet;
import java.util.Random;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sky Hop: platforms slide to and fro one above another, and a touch hops up to the next one. A hop
 * that misses, or a platform that crumbles underfoot, ends the climb; each platform is a metre. In a
 * network round every player climbs the same course for ROUND_TIME seconds.
 */
public class SkyHopGameView extends GameView {

    /** Message types of a network round, the same on the host and the joiners. */
    public static final int MSG_MOVE = 401, MSG_SYNC = 402, MSG_STATE = 403, MSG_SCORE = 404, MSG_TIMER = 405;
    private static final int ROUND_TIME = 60;

    public double moveUntil;
    public boolean moveActive, movePending;

    private SkyHopEntity solo, me;
    private SkyHopSprite[] platforms;
    private float[] amp, phase, speed;
    private Paint skyPaint, groundPaint;
    private float gap, padWidth, cameraY;
    private long seed;
    private double goTime;
    private int timeLeft;
    private boolean out;
    private HashSet<Integer> done = new HashSet<Integer>();
    private TextLabel timeLabel;

    public SkyHopGameView(App app, GameState state, GameData data) {
        super(app, state, data);

        solo = new SkyHopEntity(0, null, null, true);
        solo.reset();
        me = solo;

        skyPaint = new Paint();
        skyPaint.setColor(0xff8fd8ff);
        groundPaint = new Paint();
        groundPaint.setColor(0xff6cc24a);

        Bitmap pad = Assets.loadBitmap("games/skyhop/platform.png");
        Bitmap coin = Assets.loadBitmap("games/skyhop/coin.png");
        Bitmap crack = Assets.loadBitmap("games/skyhop/crack.png");
        platforms = new SkyHopSprite[10];
        amp = new float[platforms.length];
        phase = new float[platforms.length];
        speed = new float[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            platforms[i] = new SkyHopSprite(coin, crack);
            platforms[i].setBitmap(pad);
            platforms[i].frameOffset = i;
        }

        gap = 100 * scale;
        padWidth = 120 * scale;
        timeLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, app.typeface);
        timeLabel.setAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void layout() {
        super.layout();
        timeLabel.setPosition(width - 15 * scale, 90 * scale);
    }

    /**
     * The platform of level k, set up from the course seed when its pool slot last held another
     * level. Level 0 stands still; higher ones swing wider and faster.
     */
    private SkyHopSprite platform(int k) {
        SkyHopSprite p = platforms[k % platforms.length];
        if (p.frameCount != k) {
            Random r = new Random(seed + k);
            int i = p.frameOffset;
            p.frameCount = k;
            amp[i] = k == 0 ? 0 : (width - padWidth) / 2 * (0.4f + 0.6f * r.nextFloat());
            speed[i] = 1 + Math.min(k, 100) / 25f + r.nextFloat();
            phase[i] = (float) (r.nextFloat() * 2 * Math.PI);
            p.setAVisible(k > 0 && r.nextFloat() < 0.25f);
            p.setBVisible(false);
            p.cooldown = Math.max(60, 240 - 2 * k);
        }
        return p;
    }

    private float cx(SkyHopSprite p) {
        int i = p.frameOffset;
        return centerX + amp[i] * (float) Math.sin(phase[i] + speed[i] * elapsedTime);
    }

    private float xOf(SkyHopEntity e) {
        return e.landed ? cx(e.target) + e.offsetX : e.offsetX;
    }

    private float screenY(float h) {
        return height * 0.7f - (h - cameraY);
    }

    @Override
    public void update(double t) {
        super.update(t);
        me.avatar.updateFrame(t);
    }

    @Override
    public void draw(Canvas c, float p) {
        c.drawRect(0, 0, width, height, skyPaint);
        if (scene == null) {
            c.drawRect(0, screenY(-me.jumpHeight), width, height, groundPaint);
            int k0 = Math.max(0, (int) (cameraY / gap) - 3);
            for (int k = k0; k < k0 + platforms.length; k++) {
                SkyHopSprite s = platform(k);
                s.setPosition(cx(s) - s.centerX, screenY(k * gap));
                s.draw(c);
            }
            if (started) {
                for (Object o : allPlayers) {
                    SkyHopEntity e = (SkyHopEntity) o;
                    drawEntity(c, e, e.elapsed);
                }
                timeLabel.draw(c);
            }
            drawEntity(c, me, moveUntil);
        }
        super.draw(c, p);
    }

    private void drawEntity(Canvas c, SkyHopEntity e, double end) {
        float h = e.h0;
        if (e.target != null && !e.landed && !e.hit) {
            float f = (float) Math.min(1, Math.max(0, 1 - (end - elapsedTime) / 0.5));
            h += (e.position.getOffset() * gap - e.h0) * f + gap * 0.6f * (float) Math.sin(Math.PI * f);
        }
        e.avatar.setPosition(xOf(e), screenY(h) - e.avatar.hitRadius * 0.9f);
        e.avatar.draw(c);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public boolean canHandleTouch(float x, float y) {
        if (!super.canHandleTouch(x, y) && scene == null && y > barHeight) {
            hop();
            return true;
        }
        return false;
    }

    private void hop() {
        if (moveActive || me.hit || out || (started && !finished)) {
            return;
        }
        moveUntil = elapsedTime + 0.5;
        moveActive = movePending = true;
        if (started) {
            send(singlePlayer ? MSG_SYNC : MSG_MOVE, json("pI", myPlayerId, null, null));
        }
    }

    private void startHop(SkyHopEntity e) {
        e.offsetX = xOf(e);
        e.landed = false;
        e.target = platform(e.position.getOffset());
    }

    /** Only the local player can miss; the others report their falls themselves. */
    private void land(SkyHopEntity e) {
        SkyHopSprite p = e.target;
        float x = e.offsetX;
        if (e != me || Math.abs(x - cx(p)) < padWidth / 2) {
            e.h0 = e.position.getOffset() * gap;
            e.position.increment();
            e.offsetX = x - cx(p);
            e.landed = true;
            if (e == me) {
                app.sound.play(Sfx.bounce1);
                scoreCounter.increment();
                scoreLabel.text = "Score: " + scoreCounter.getOffset();
                if (p.aVisible) {
                    p.setAVisible(false);
                    addCoins(1);
                    spawnParticle(x, screenY(e.h0));
                    app.sound.play(Sfx.COIN);
                }
                sendState();
            }
        } else {
            fall(e);
        }
    }

    private void fall(SkyHopEntity e) {
        e.offsetX = xOf(e);
        e.landed = false;
        e.hit = true;
        if (e == me) {
            app.sound.play(Sfx.FAIL);
            if (!started) {
                endGame(false, app.getString(R.string.game_fell));
            } else {
                sendState();
                finish();
            }
        }
    }

    @Override
    protected void onTick(double time) {
        if (started && singlePlayer && finished) {
            int t = ROUND_TIME - (int) (time - goTime);
            if (t != timeLeft && t >= 0) {
                JSONObject j = json("t", t, null, null);
                sendToAll(MSG_TIMER, j.toString());
                handleTimer(this, j);
            }
        }
        if (movePending) {
            movePending = false;
            startHop(me);
            app.sound.play(Sfx.JUMP_1);
        }
        if (moveActive && time >= moveUntil) {
            moveActive = false;
            land(me);
        }
        if (me.landed && !me.hit) {
            SkyHopSprite p = me.target;
            p.setBVisible(--p.cooldown < 60);
            if (p.cooldown <= 0) {
                fall(me);
            }
        }
        if (started) {
            for (Object o : allPlayers) {
                SkyHopEntity e = (SkyHopEntity) o;
                if (e.ready && !e.hit) {
                    e.ready = false;
                    startHop(e);
                    if (singlePlayer) {
                        sendToOthers(MSG_SYNC, json("pI", e.id, null, null).toString(), e);
                    }
                }
                if (e.finished && time >= e.elapsed) {
                    e.finished = false;
                    if (!e.hit) {
                        land(e);
                    }
                }
                if (e.hit) {
                    e.offsetY += scale;
                    e.h0 -= e.offsetY;
                }
            }
        }
        if (me.hit) {
            me.offsetY += scale;
            me.h0 -= me.offsetY;
        } else {
            cameraY += (me.h0 - cameraY) / 10;
        }
    }

    @Override
    protected void finishRound() {
        goTime = elapsedTime;
        super.finishRound();
    }

    private void send(int type, JSONObject json) {
        if (singlePlayer) {
            sendToAll(type, json.toString());
        } else {
            localPlayer.channel.send(type, json.toString());
        }
    }

    private void sendState() {
        if (started) {
            send(MSG_STATE, json("p", me.position.getOffset(), "h", me.hit));
        }
    }

    /** The local climb is over in a network round: report the score and watch the others. */
    private void finish() {
        out = true;
        send(MSG_SCORE, json("pI", myPlayerId, "sc", scoreCounter.getOffset()));
        if (singlePlayer) {
            checkEnd();
        }
    }

    private void checkEnd() {
        if (out && done.size() >= allPlayers.size()) {
            submitResults();
        }
    }

    static JSONObject json(String k1, Object v1, String k2, Object v2) {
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

    /**
     * A player's height and fall. The host passes a joiner's state on to the others with its "pI";
     * without "pI" the sender is the player.
     */
    static void handlePlayerState(SkyHopGameView view, SkyHopEntity entity, JSONObject data) {
        if (data.has("pI")) {
            entity = (SkyHopEntity) view.getPlayerById(data.optInt("pI"));
        } else if (view.singlePlayer) {
            JSONObject j = json("pI", entity.id, "p", data.optInt("p"));
            view.sendToOthers(MSG_STATE, json(j, "h", data.optBoolean("h")).toString(), entity);
        }
        if (entity != null) {
            entity.position.resetTo(data.optInt("p"));
            if (data.optBoolean("h") && !entity.hit) {
                view.fall(entity);
            }
        }
    }

    private static JSONObject json(JSONObject j, String k, Object v) {
        try {
            j.put(k, v);
        } catch (JSONException e) {
        }
        return j;
    }

    /** A player's final score; the host passes it on and ends the round once all are in. */
    static void handleScore(SkyHopGameView view, JSONObject data) {
        int id = data.optInt("pI");
        PlayerState player = view.getPlayerById(id);
        if (id == view.myPlayerId || player == null) {
            return;
        }
        player.score.resetTo(data.optInt("sc"));
        view.done.add(id);
        if (view.singlePlayer) {
            view.sendToOthers(MSG_SCORE, data.toString(), player);
            view.checkEnd();
        }
    }

    /** The seconds left, counted by the host; at 0 every climb ends. */
    static void handleTimer(SkyHopGameView view, JSONObject data) {
        view.timeLeft = data.optInt("t");
        view.timeLabel.text = String.valueOf(view.timeLeft);
        if (view.timeLeft <= 0 && !view.out) {
            view.finish();
        }
    }

    private void setHandlers(Connection c) {
        c.setHandler(MSG_MOVE, new PieceMoveHandler(this));
        c.setHandler(MSG_SYNC, new PieceSyncHandler(this));
        c.setHandler(MSG_STATE, new PlayerStateHandler(this));
        c.setHandler(MSG_SCORE, new ScoreEventHandler(this));
        c.setHandler(MSG_TIMER, new TimerEventHandler(this));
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
        handleTimer(this, data);
    }

    private void newCourse(long s) {
        seed = s;
        for (SkyHopSprite p : platforms) {
            p.frameCount = -1;
        }
    }

    private void place(SkyHopEntity e) {
        e.offsetX = centerX;
        e.offsetY = 0;
        e.hit = false;
        e.ready = e.finished = false;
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
        me = (SkyHopEntity) (!started ? solo : singlePlayer ? localPlayer : remotePlayer);
        scoreLabel.text = "Score: 0";
        moveActive = movePending = out = false;
        done.clear();
        timeLeft = ROUND_TIME;
        timeLabel.text = String.valueOf(ROUND_TIME);
        newCourse(new Random().nextLong());
        place(me);
        if (started) {
            for (Object o : allPlayers) {
                place((SkyHopEntity) o);
            }
        }
        cameraY = me.h0;
    }
}
