/*
 * Runs an endless walk. onTick moves the local walker along a world x axis, faster with each
 * obstacle passed, scores each obstacle once its right edge falls behind, and crashes on one
 * reached outside a jump. draw maps world x to the screen relative to that walker. Four obstacles
 * are reused in a ring and placed from a Random seeded in newCourse, so every player gets the same
 * course. Network messages reposition the other walkers, and onTick keeps them moving between
 * messages.
 */
package me.pou.pdev.game.petwalk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.Random;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.game.TimedRoundView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

/**
 * Pet Walk: the pet and its owner walk on, faster with every obstacle passed, and a touch jumps
 * over the next one. Hitting one ends the walk. In a network round the other walker goes along
 * in the back lane for ROUND_TIME seconds.
 */
public class PetWalkView extends TimedRoundView {

    /** Message types of a network round, the same on the host and the joiner. */
    public static final int MSG_MOVE = 421, MSG_ADD = 422, MSG_REMOVE = 423, MSG_START = 424, MSG_STOP = 425, MSG_END = 426;

    public double moveEndTime;
    /**
     * moveStarted asks the next tick for the jump sound, moving lasts until moveEndTime, and
     * moveDone allows the next jump once the last one has landed.
     */
    public boolean moveStarted, moving, moveDone;

    /**
     * solo is the single-player walker; me is whichever walker this device controls, chosen again
     * by self(solo) on each restart.
     */
    private PetSprite solo, me;
    private PetWalkSettings[] obstacles;
    private float[] obstacleX;
    private Paint skyPaint, groundPaint;
    /**
     * nextX is the world x for the next spawned obstacle; reach is the margin either side of the
     * walker used by the pass and crash tests.
     */
    private float groundY, nextX, obstacleWidth, reach;
    /**
     * passIndex is the next obstacle to pass and spawnIndex the oldest slot, the one spawn
     * refills; both go round the four slots in spawn order.
     */
    private int passIndex, spawnIndex;
    private Random random;

    public PetWalkView(App app, GameState state, GameData data) {
        super(app, state, data, MSG_END);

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
    }

    @Override
    protected void layout() {
        super.layout();
        groundY = height * 0.75f;
    }

    private float speedFor(int passed) {
        // Grows by a tenth per obstacle and tops out at 12: 30 passed give 8 * scale per tick, and
        // 70 or more give 12 * scale.
        return Math.min(12, 5 + passed * 0.1f) * scale;
    }

    private float screenX(float x) {
        // Keeps the local walker at 30% of the width, whatever its world position.
        return width * 0.3f + x - me.posX;
    }

    private void spawn() {
        int i = spawnIndex;
        spawnIndex = (spawnIndex + 1) % obstacles.length;
        obstacles[i].level = random.nextInt(3);
        obstacles[i].initialize();
        obstacleX[i] = nextX;
        // Gaps range from 320 to 580 scale units, all drawn from the seeded Random.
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
                    // For another walker, finished together with elapsed marks a jump that ends at
                    // elapsed; otherwise the walker is drawn on the ground.
                    drawWalker(c, e, e.finished ? e.elapsed : 0);
                }
                timeLabel.draw(c);
            }
            drawWalker(c, me, moving ? moveEndTime : 0);
        }
        super.draw(c, p);
    }

    private void drawWalker(Canvas c, PetSprite e, double jumpEnd) {
        // Another walker without a target has left the path and is skipped; the local walker is
        // always drawn.
        if (e.target == null && e != me) {
            return;
        }
        // f runs from 0 to 1 over the half second before jumpEnd, so the height follows a sine
        // arch peaking at 90 * scale: a quarter second before the end f is 0.5 and the walker is
        // at the top.
        float f = (float) Math.min(1, Math.max(0, 1 - (jumpEnd - elapsedTime) / 0.5));
        e.posY = jumpEnd == 0 ? 0 : 90 * scale * (float) Math.sin(Math.PI * f);
        // The target's slot lifts the walker 25 * scale per step, which puts the walkers in
        // separate lanes.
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
        // Ignored while a jump is still in the air, when out, or while started is set and finished
        // is not.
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
        countDown(time, MSG_START, MSG_STOP);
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
                // Each tick adds the speed for a remote walker's reported obstacle count, so its
                // position only jumps when an MSG_ADD or MSG_REMOVE resets it.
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
        // After a crash the target is null and the local walker stops; it also stands still while
        // started is set and finished is not.
        if (me.target == null || (started && !finished)) {
            return;
        }
        me.posX += speedFor(scoreCounter.getOffset());
        if (me.petData.pet != null) {
            me.petData.pet.update(time);
        }
        float x = obstacleX[passIndex];
        // At scale 1 (width 40, reach 20) an obstacle counts as passed once its left edge is more
        // than 60 behind the walker. Left edges from 60 behind to 20 ahead are the 80-unit band
        // that crashes the walker unless a jump is in the air.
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
        // Refills each slot whose obstacle is a full screen width behind, so the new obstacle goes
        // past the farthest one.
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
            // In a network round a crash only takes this walker off the path and tells the others.
            finish();
        }
    }

    @Override
    protected void finishRound() {
        super.finishRound();
        sendProgress(MSG_ADD);
    }

    private void sendProgress(int type) {
        if (started) {
            // Distance is sent divided by scale, and addPlayer multiplies by the receiver's scale,
            // so it doesn't depend on screen size.
            send(type, json("sc", scoreCounter.getOffset(), "d", me.posX / scale));
        }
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

    /** Time is up: the walk ends where it is. */
    void stopWalk(JSONObject data) {
        if (!out) {
            finish();
        }
    }

    @Override
    protected void setHandlers(Connection c) {
        c.setHandler(MSG_MOVE, new PetWalkMoveListener(this));
        c.setHandler(MSG_ADD, new PetWalkAddListener(this));
        c.setHandler(MSG_REMOVE, new PetWalkRemoveListener(this));
        c.setHandler(MSG_START, new PetWalkStartListener(this));
        c.setHandler(MSG_STOP, new PetWalkStopListener(this));
        c.setHandler(MSG_END, new PetWalkEndListener(this));
    }

    @Override
    protected void newCourse(long s) {
        seed = s;
        random = new Random(s);
        // Starting nextX a screen width ahead and reseeding rebuilds the same opening obstacles
        // from the same seed.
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
        // Each restart picks the controlled walker again, gives it a pet if it has none, clears
        // the jump state and puts every walker back at 0.
        me = (PetSprite) self(solo);
        if (me.petData.pet == null) {
            me.petData.setPet(new Pet());
        }
        moveStarted = moving = false;
        moveDone = true;
        me.posX = 0;
        me.target = new PetTarget(0);
        if (started) {
            for (Object o : allPlayers) {
                PetSprite e = (PetSprite) o;
                e.posX = 0;
                e.ready = e.finished = false;
            }
        }
    }
}
