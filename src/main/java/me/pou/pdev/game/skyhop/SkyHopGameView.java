/*
 * Runs a vertical climb in which each level k is a platform swinging sideways on a sine. Its size,
 * speed, phase, coin and crumble time come from a Random seeded with the course seed plus k, so
 * devices sharing the seed and clock get the same course. Ten sprites are reused, one per level
 * modulo ten. A touch starts a half-second hop. onTick lands it if the avatar is over the pad,
 * carries it along with the platform, counts down the crumble time and drops fallen entities.
 * Network messages start, land and drop the other players.
 */
package me.pou.pdev.game.skyhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.Random;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.TimedRoundView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

/**
 * Sky Hop: platforms slide to and fro one above another, and a touch hops up to the next one. A hop
 * that misses, or a platform that crumbles underfoot, ends the climb; each platform is a metre. In a
 * network round every player climbs the same course for ROUND_TIME seconds.
 */
public class SkyHopGameView extends TimedRoundView {

    /** Message types of a network round, the same on the host and the joiners. */
    public static final int MSG_MOVE = 401, MSG_SYNC = 402, MSG_STATE = 403, MSG_SCORE = 404, MSG_TIMER = 405;

    /**
     * moveUntil is the end of the local hop; moveActive holds until then and movePending asks the
     * next tick to start the hop.
     */
    public double moveUntil;
    public boolean moveActive, movePending;

    private SkyHopEntity solo, me;
    private SkyHopSprite[] platforms;
    /**
     * Sine size, phase and speed per pool slot, indexed by the sprite's frameOffset.
     */
    private float[] amp, phase, speed;
    private Paint skyPaint, groundPaint;
    /**
     * gap is the height between levels; cameraY is the height drawn at 70% of the screen height.
     */
    private float gap, padWidth, cameraY;

    public SkyHopGameView(App app, GameState state, GameData data) {
        super(app, state, data, MSG_SCORE);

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
            // frameOffset keeps the pool index, while frameCount is used by platform to hold the
            // level the slot was last built for.
            platforms[i].frameOffset = i;
        }

        gap = 100 * scale;
        padWidth = 120 * scale;
    }

    /**
     * The platform of level k, set up from the course seed when its pool slot last held another
     * level. Level 0 stands still; higher ones swing wider and faster.
     */
    private SkyHopSprite platform(int k) {
        SkyHopSprite p = platforms[k % platforms.length];
        // Seeding per level gives the same values whatever order the levels are asked for. Level
        // 30, for example, gets a speed between 2.2 and 3.2 and a cooldown of 180; from level 90
        // on the cooldown is 60.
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
        // A landed entity keeps its offset from the platform centre and so moves with the
        // platform; in the air offsetX is absolute.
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
            // Draws ten levels in a row starting three below the camera: cameraY 1000 with gap 100
            // draws levels 7 to 16, one per pool slot.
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
            // Slides from the last footing h0 toward position times gap and adds an arch of 0.6
            // gap: halfway (f = 0.5) from 300 to 400 with gap 100 gives 300 + 50 + 60 = 410.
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
        // No hop while one is in the air, after a fall, when out, or while started is set and
        // finished is not.
        if (moveActive || me.hit || out || (started && !finished)) {
            return;
        }
        moveUntil = elapsedTime + 0.5;
        moveActive = movePending = true;
        if (started) {
            // When singlePlayer is set this sends MSG_SYNC, the same type onTick uses to relay
            // other players' hops.
            send(singlePlayer ? MSG_SYNC : MSG_MOVE, json("pI", myPlayerId, null, null));
        }
    }

    private void startHop(SkyHopEntity e) {
        // Freezes the current x as an absolute position, so the hop leaves from where the platform
        // was at that moment.
        e.offsetX = xOf(e);
        e.landed = false;
        e.target = platform(e.position.getOffset());
    }

    /** Only the local player can miss; the others report their falls themselves. */
    private void land(SkyHopEntity e) {
        SkyHopSprite p = e.target;
        float x = e.offsetX;
        // The local player lands only when its x is within half a pad width of the platform centre
        // at landing time.
        if (e != me || Math.abs(x - cx(p)) < padWidth / 2) {
            // h0 becomes this level's height and position moves on to the next level to hop for,
            // while offsetX becomes relative to the platform.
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
        countDown(time, MSG_TIMER, MSG_TIMER);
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
            // Each tick the local player stands on a platform costs one unit of its cooldown. The
            // crack shows below 60 and the player falls at 0, so a platform starting at 180 shows
            // the crack after 121 ticks and drops the player after 180.
            p.setBVisible(--p.cooldown < 60);
            if (p.cooldown <= 0) {
                fall(me);
            }
        }
        if (started) {
            for (Object o : allPlayers) {
                SkyHopEntity e = (SkyHopEntity) o;
                // ready marks a remote hop starting; finished together with elapsed marks its
                // landing time.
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
                    // The fall speeds up: offsetY grows by scale each tick and h0 drops by
                    // offsetY, so after 10 ticks the drop is 55 * scale.
                    e.offsetY += scale;
                    e.h0 -= e.offsetY;
                }
            }
        }
        if (me.hit) {
            me.offsetY += scale;
            me.h0 -= me.offsetY;
        } else {
            // The camera closes a tenth of its distance to h0 each tick.
            cameraY += (me.h0 - cameraY) / 10;
        }
    }

    private void sendState() {
        if (started) {
            send(MSG_STATE, json("p", me.position.getOffset(), "h", me.hit));
        }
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
            // A player still mid-hop lands first unless the message reports a fall. Its position
            // is then taken from the message, which overrides the count that land raised.
            if (entity.finished && !entity.ready && !entity.hit && !data.optBoolean("h")) {
                entity.finished = false;
                view.land(entity);
            }
            entity.position.resetTo(data.optInt("p"));
            if (data.optBoolean("h") && !entity.hit) {
                view.fall(entity);
            }
        }
    }

    @Override
    protected void setHandlers(Connection c) {
        c.setHandler(MSG_MOVE, new PieceMoveHandler(this));
        c.setHandler(MSG_SYNC, new PieceSyncHandler(this));
        c.setHandler(MSG_STATE, new PlayerStateHandler(this));
        c.setHandler(MSG_SCORE, new ScoreEventHandler(this));
        c.setHandler(MSG_TIMER, new TimerEventHandler(this));
    }

    @Override
    protected void newCourse(long s) {
        seed = s;
        for (SkyHopSprite p : platforms) {
            // -1 matches no level, so each slot is built again from the new seed the next time
            // platform is called for it.
            p.frameCount = -1;
        }
    }

    private void place(SkyHopEntity e) {
        // Centres the entity, sets its next level to 0 and clears its fall and hop flags.
        e.offsetX = centerX;
        e.offsetY = 0;
        e.position.resetTo(0);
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
        me = (SkyHopEntity) self(solo);
        moveActive = movePending = false;
        place(me);
        if (started) {
            for (Object o : allPlayers) {
                place((SkyHopEntity) o);
            }
        }
        // The camera starts at the controlled player's height.
        cameraY = me.h0;
    }
}
