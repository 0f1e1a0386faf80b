/*
 * Base SurfaceView for the game's screens. It draws a top bar, the current scene panel and a pool
 * of particle sprites. In main mode the bar holds four status bars and a coin counter; when
 * another account is shown it holds a home button and that account's name. Gesture callbacks on
 * the UI thread only record touch state, and update later replays that state into scene calls in a
 * fixed order. surfaceChanged sets the size and runs layout, which the bar geometry needs, before
 * starting a RenderThread given this view; subclasses supply the particle asset and count, setup
 * and sensor handling.
 */
package me.pou.pdev;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameMenuView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.scene.menu.phone.ProfileView;
import me.pou.pdev.status.StatusScreen;
import me.pou.pdev.shop.coins.CoinsScreen;

public abstract class AppView extends SurfaceView implements GestureDetector.OnGestureListener, SurfaceHolder.Callback {
    private static final String TAG = AppView.class.getSimpleName();
    /**
     * Minimum gap, in the units of update's currentTime, between recolourings of the status bars.
     */
    private static final double TICK_INTERVAL = 0.5d;

    public App app;
    public Panel scene;
    public boolean portrait;
    public float width;
    public float height;
    public float centerX;
    public float centerY;
    public float barHeight;

    protected float scale;
    protected float density;
    public GameState saveState;
    protected AvatarView lastState;
    public AssetManager assets;
    protected Sprite pouSprite;
    protected Sprite coinSprite;

    private int spriteCount;
    private int nextSpriteIndex;
    private Sprite[] sprites;
    private float iconY;
    private float buttonHeight;
    private SurfaceHolder holder;
    private RenderThread renderThread;
    private GestureDetector gestures;
    private Paint debugPaint;
    private TextLabel coinLabel;
    private TextLabel dayLabel;
    private TextLabel homeLabel;
    private Paint funBarPaint;
    private Paint fullnessBarPaint;
    private Paint energyBarPaint;
    private Paint healthBarPaint;
    private Paint overlayPaint;
    private Paint outlinePaint;
    private Bitmap pouBitmap;
    private Bitmap pauseBitmap;
    /**
     * True when there is no account or the shown account is the player's own. It decides which bar
     * widgets the constructor creates, so the widgets of the other mode stay null.
     */
    private boolean mainMode;
    private float energyLeft;
    private float energyRight;
    private float fullnessLeft;
    private float fullnessRight;
    private float funLeft;
    private float funRight;
    private float healthLeft;
    private float healthRight;
    /**
     * Time after which update may next recolour the bars. It starts at 0, so the first update with
     * a positive time recolours them.
     */
    private double nextTick;

    /**
     * Fill fractions, normally 0 to 1, set by updateBarColors and read by draw to size each bar.
     */
    private float energyLevel;
    private float fullnessLevel;
    private float funLevel;
    private float healthLevel;
    private float panelTop;
    private float panelBottom;

    private Sprite energyIcon;
    private Sprite fullnessIcon;
    private Sprite healthIcon;
    private Sprite funIcon;
    private Sprite homeIcon;
    private boolean ready;
    public String label;
    private float downX;
    private float downY;
    private float touchX;
    private float touchY;
    private float upX;
    private float upY;
    private float scrollDx;
    private float scrollDy;
    /**
     * Set once canHandleTouch has run for the current press, and cleared when update delivers the
     * release.
     */
    private boolean gestureStarted;
    private boolean tapPending;
    private boolean touchUpPending;
    private boolean scrollPending;
    private boolean flingPending;
    /**
     * True from onDown until update has delivered the matching release.
     */
    private boolean touchActive;
    /**
     * Set by onDown when the previous release was still undelivered.
     */
    private boolean releaseOvertaken;
    private final Object touchLock = new Object();
    /**
     * Element captured by the first scroll that hits the scene. It receives the drags that follow
     * until endTouch releases it.
     */
    private Panel touchedElement;
    private boolean gameUiShowing;

    public AppView(App app, GameState saveState) {
        super(app);

        label = "";
        this.app = app;
        assets = app.getAssets();
        this.saveState = saveState;
        // The else branch reads account.name, so visitor mode relies on a non-null account whose
        // isMe is false.
        mainMode = saveState.account == null || saveState.account.isMe;

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The initial size comes from the display; surfaceChanged later replaces it with the
        // surface's real size.
        this.setDimensions(metrics.widthPixels, metrics.heightPixels);

        this.scale = App.scaleX;
        this.density = App.scaleY;

        this.holder = getHolder();
        this.holder.addCallback(this);

        this.gestures = new GestureDetector(this.app, this);
        // With long press off, holding a finger still never produces onLongPress.
        this.gestures.setIsLongpressEnabled(false);

        // Focus lets the view take key input through onCreateInputConnection.
        this.setFocusable(true);

        this.overlayPaint = new Paint();
        // Translucent white fill drawn behind the top bar.
        this.overlayPaint.setColor(0x8CFFFFFF);

        if (this.mainMode) {
            Bitmap iconBitmap = Assets.loadBitmap("coin/coin_add.png");
            this.coinSprite = new Sprite(iconBitmap);

            this.coinLabel = new TextLabel("", 20f, Color.WHITE, 6f, Color.BLACK,
                    this.app.typeface);
            this.updateCoinLabel();
            this.funBarPaint = new Paint();
            this.fullnessBarPaint = new Paint();
            this.energyBarPaint = new Paint();
            this.healthBarPaint = new Paint();
            this.outlinePaint = new Paint();
            this.outlinePaint.setStyle(Paint.Style.STROKE);
            this.outlinePaint.setStrokeWidth(2f * this.scale);

            Bitmap fullnessBitmap = Assets.loadBitmap("status/fullness.png");
            this.fullnessIcon = new Sprite(fullnessBitmap);

            Bitmap healthBitmap = Assets.loadBitmap("status/health.png");
            this.healthIcon = new Sprite(healthBitmap);

            Bitmap funBitmap = Assets.loadBitmap("status/fun.png");
            this.funIcon = new Sprite(funBitmap);

            Bitmap energyBitmap = Assets.loadBitmap("status/energy.png");
            this.energyIcon = new Sprite(energyBitmap);
        } else {
            Bitmap homeBitmap = Assets.loadBitmap("icons/home.png");
            this.homeIcon = new Sprite(homeBitmap);

            this.homeLabel = new TextLabel(saveState.account.name, 30f, Color.WHITE, 7f,
                    Color.BLACK, this.app.typeface);
            this.homeLabel.setAlign(Paint.Align.CENTER);
        }

        this.pouBitmap = Assets.loadBitmap("icons/pou.png");
        this.pauseBitmap = Assets.loadBitmap("icons/pause.png");

        this.pouSprite = new Sprite(this.pouBitmap);

        this.dayLabel = new TextLabel("", 20f, Color.WHITE, 6f, Color.BLACK, this.app.typeface);
        this.dayLabel.setAlign(Paint.Align.CENTER);
        this.updateDayLabel();

        // All pooled sprites share this one bitmap; the subclass chooses both the asset and the
        // pool size.
        Bitmap spriteBitmap = Assets.loadBitmap(this.getSpriteAsset());
        this.spriteCount = this.getSpriteCount();
        this.sprites = new Sprite[this.spriteCount];
        for (int i = 0; i < this.spriteCount; ++i) {
            this.sprites[i] = new Sprite(spriteBitmap);
        }

        this.ready = false;

        this.debugPaint = new Paint();
        this.debugPaint.setColor(Color.RED);
        this.debugPaint.setTextSize(20f * this.scale);
        this.debugPaint.setAntiAlias(true);
    }

    private void stopRenderThread() {
        // Clearing running asks the thread's loop to stop, and join then waits for the thread to
        // end before the caller goes on.
        this.renderThread.running = false;
        // Keep waiting until the render thread has actually finished.
        boolean retry = true;
        // An interrupt does not end the wait: it is dropped and the join is tried again.
        while (retry) {
            try {
                this.renderThread.join();
                retry = false;
            } catch (InterruptedException ignore) {
            }
        }
    }

    protected void layout() {
        // All bar metrics scale with App.scaleX; at scale 1 the bar is 75 px tall.
        this.barHeight = 75f * this.scale;

        if (this.mainMode) {
            this.coinSprite.setPosition(15f * this.scale, 10f * this.scale);
            this.coinLabel.setPosition(42f * this.scale, 62f * this.scale);

            float spacing = 17f * this.scale;
            float padding = 4f * this.scale;

            this.panelTop = 15f * this.scale;
            // Each icon sits padding px above and to the left of its bar, so it overlaps the bar's
            // corner.
            this.iconY = this.panelTop - padding;
            this.buttonHeight = 46f * this.scale;
            this.panelBottom = this.panelTop + this.buttonHeight;

            // Landscape centres the row, which is four square buttons plus three gaps wide. At
            // scale 1 and width 800 that is 4*46+3*17 = 235, so fullnessLeft = 400 - 117.5 =
            // 282.5.
            if (this.width > this.height) {
                this.fullnessLeft = (this.width / 2f) - ((4f * buttonHeight + 3f * spacing) / 2f);
            } else {
                this.fullnessLeft = 132f * this.scale;
            }
            this.fullnessRight = this.fullnessLeft + this.buttonHeight;
            this.fullnessIcon.setPosition(this.fullnessLeft - padding, this.iconY);

            // Each bar starts one spacing after the previous one ends, in the order fullness,
            // health, fun, energy. handleTap relies on fullnessLeft and energyRight bounding the
            // whole row.
            this.healthLeft = fullnessRight + spacing;
            this.healthRight = this.healthLeft + this.buttonHeight;
            this.healthIcon.setPosition(this.healthLeft - padding, this.iconY);

            this.funLeft = this.healthRight + spacing;
            this.funRight = this.funLeft + this.buttonHeight;
            this.funIcon.setPosition(this.funLeft - padding, this.iconY);

            this.energyLeft = this.funRight + spacing;
            this.energyRight = this.energyLeft + this.buttonHeight;
            this.energyIcon.setPosition(this.energyLeft - padding, this.iconY);
        } else {
            this.homeIcon.setPosition(15f * this.scale, 10f * this.scale);
            this.homeLabel.setPosition(this.centerX, 55f * this.scale);
        }
        // Anchored to the right edge, so this position depends on the width set by setDimensions.
        this.pouSprite.setPosition(this.width - 15f * this.scale - this.pouSprite.width,
                10f * this.scale);
        this.dayLabel.setPosition(this.pouSprite.x + this.pouSprite.width / 2f, 49f * this.scale);

        if (this.scene != null) {
            // The scene is laid out again on every size change.
            this.scene.layout();
        }

        float spriteX = 20f * this.scale;
        float spriteY = 10f * this.scale;
        // Every particle gets the same target and ease, so all of them head for one point near the
        // bar's top-left.
        for (int i = 0; i < this.spriteCount; ++i) {
            Sprite sprite = this.sprites[i];
            sprite.targetX = spriteX;
            sprite.targetY = spriteY;
            sprite.moveEase = 10f;
        }
    }

    public void update(double currentTime) {
        // The sync runs every frame, before the bars read saveState.
        this.app.gameState.sync(this, this.lastState);
        // The interval check is skipped while the game UI shows, and nextTick advances only in
        // main mode, the only mode where the bar paints exist.
        if (!this.gameUiShowing && currentTime > this.nextTick) {
            if (this.mainMode) {
                this.nextTick = currentTime + TICK_INTERVAL;
                this.updateBarColors();
            }
        }
        if (this.scene != null) {
            // A scene update that throws is swallowed, so the error does not propagate out of
            // update.
            try {
                this.scene.update(currentTime);
            } catch (Exception ignore) {
            }
        }
        for (int i = 0; i < this.spriteCount; ++i) {
            // y > 0 marks a live particle. hideSprites parks particles at 0 and arrival parks them
            // at -height, and both fail this test.
            if (this.sprites[i].y > 0f) {
                Sprite sprite = this.sprites[i];
                sprite.updateMotion();
                // Once a particle moves up into the bar, it is parked off screen, which ends its
                // flight.
                if (sprite.y < this.barHeight) {
                    sprite.y = -this.height;
                }
            }
        }
        // Touch events are queued by the gesture callbacks and dispatched here on the update loop.
        synchronized (this.touchLock) {
            if (this.touchActive) {
                // A release that a new press arrived after is delivered first, where it was.
                if (this.releaseOvertaken) {
                    this.releaseOvertaken = false;
                    this.endTouch(this.upX, this.upY);
                    this.gestureStarted = false;
                }
                // canHandleTouch runs once per press, on the first update after onDown.
                if (!this.gestureStarted) {
                    this.canHandleTouch(this.downX, this.downY);
                    this.gestureStarted = true;
                }
                // Called on every update while a finger is down, with the latest position from
                // onTouchEvent.
                this.onTouchHeld(this.touchX, this.touchY);
                // Scroll, fling, tap and release are dispatched in that order, each at most once
                // per update. Several scrolls between two updates collapse into the last recorded
                // delta.
                if (this.scrollPending) {
                    this.scrollPending = false;
                    this.handleScroll(this.downX, this.downY, this.touchX, this.touchY,
                            this.scrollDx, this.scrollDy);
                }
                if (this.flingPending) {
                    this.flingPending = false;
                    this.handleFling(this.downX, this.downY, this.touchX, this.touchY);
                }
                if (this.tapPending) {
                    this.tapPending = false;
                    this.handleTap(this.touchX, this.touchY);
                }
                // The release is handled last, so a tap and its release that arrive between two
                // updates still reach handleTap before endTouch clears the captured element.
                if (this.touchUpPending) {
                    this.touchUpPending = false;
                    this.endTouch(this.touchX, this.touchY);
                    this.gestureStarted = false;
                    this.touchActive = false;
                }
            }
        }
    }

    public void onAnimate(float alpha) {
    }

    public void draw(Canvas canvas, float alpha) {
        if (!this.gameUiShowing) {
            // Translucent backing across the whole top bar.
            canvas.drawRect(0f, 0f, this.width, this.barHeight, this.overlayPaint);

            if (this.mainMode) {
                this.coinSprite.draw(canvas);
                this.coinLabel.draw(canvas);

                // Bars fill from the bottom, with top = panelTop + (1 - level) * buttonHeight. At
                // level 0.25 and buttonHeight 46, the top lies 34.5 below panelTop, which leaves
                // an 11.5 px bar.
                canvas.drawRect(this.fullnessLeft, this.panelTop + (1f - this.fullnessLevel)
                        * this.buttonHeight, this.fullnessRight, this.panelBottom,
                        this.fullnessBarPaint);
                this.fullnessIcon.draw(canvas);

                canvas.drawRect(this.healthLeft,
                        this.panelTop + (1f - this.healthLevel) * this.buttonHeight, this.healthRight,
                        this.panelBottom, this.healthBarPaint);
                this.healthIcon.draw(canvas);

                canvas.drawRect(this.funLeft, this.panelTop + (1f - this.funLevel)
                        * this.buttonHeight, this.funRight, this.panelBottom, this.funBarPaint);
                this.funIcon.draw(canvas);

                canvas.drawRect(this.energyLeft, this.panelTop + (1f - this.energyLevel)
                        * this.buttonHeight, this.energyRight, this.panelBottom,
                        this.energyBarPaint);
                this.energyIcon.draw(canvas);
            } else {
                this.homeIcon.draw(canvas);
                this.homeLabel.draw(canvas);
            }

            this.pouSprite.draw(canvas);
            this.dayLabel.draw(canvas);
        } else {
            // While the game UI shows, only pouSprite (now the pause icon) remains in the bar
            // area.
            this.pouSprite.draw(canvas);
        }

        if (this.scene != null) {
            this.scene.draw(canvas);
        }

        // Particles are drawn only below the bar, and after the scene, so they appear on top of
        // it.
        for (int i = 0; i < this.spriteCount; ++i) {
            if (this.sprites[i].y > this.barHeight) {
                this.sprites[i].draw(canvas);
            }
        }
    }

    public abstract void onSensorChanged(SensorEvent se);

    public void setScene(Panel scene) {
        // The new scene is loaded and laid out before the old one is disposed. The argument must
        // be non-null.
        scene.onLoad();
        scene.layout();
        if (this.scene != null) {
            this.scene.dispose();
        }
        this.scene = scene;
        scene.invalidate();
    }

    protected boolean canHandleTouch(float x, float y) {
        // By default a touch is accepted only when a visible scene exists; subclasses may override
        // this.
        return this.scene != null && this.scene.visible;
    }

    public boolean handleFling(float e1x, float e1y, float e2x, float e2y) {
        if (this.scene != null && this.scene.enabled) {
            // The fling's start and end points are handed to the scene as its bounds.
            this.scene.setBounds(e1x, e1y, e2x, e2y);
            return true;
        }
        return false;
    }

    public boolean handleScroll(float e1x, float e1y, float e2x, float e2y, float dx, float dy) {
        if (this.scene != null && this.scene.visible) {
            // The first scroll that lands on the scene captures it without dragging; only the
            // scrolls after it call onDrag.
            if (this.touchedElement == null) {
                if (this.scene.hitTest(e2x, e2y)) {
                    this.touchedElement = this.scene;
                }
            } else {
                this.touchedElement.onDrag(e2x, e2y);
            }
            return true;
        }
        return false;
    }

    public void updateBarColors() {
        // Fullness
        this.fullnessLevel = (float) this.saveState.fullness / 100f;
        // The colour runs from red through yellow to green. Red stays 255 up to half full, then
        // falls to 0 at full, while green rises from 0 to 255 by half full. Fullness 25 gives
        // level 0.25 and rgb(255,127,0), 0.5 gives (255,255,0), and 0.75 gives (127,255,0).
        this.fullnessBarPaint.setColor(Color.rgb(
                this.fullnessLevel < 0.5 ? 255 : (int) (255 * (1 - (this.fullnessLevel - 0.5) * 2)),
                this.fullnessLevel > 0.5 ? 255 : (int) (510f * this.fullnessLevel), 0));
        // Health
        this.healthLevel = (float) this.saveState.health / 100f;
        this.healthBarPaint.setColor(Color.rgb(
                this.healthLevel < 0.5 ? 255 : (int) (255 * (1 - (this.healthLevel - 0.5) * 2)),
                this.healthLevel > 0.5 ? 255 : (int) (510f * this.healthLevel), 0));
        // Fun
        this.funLevel = (float) this.saveState.fun / 100f;
        this.funBarPaint
                .setColor(Color.rgb(
                        this.funLevel < 0.5 ? 255 : (int) (255 * (1 - (this.funLevel - 0.5) * 2)),
                        this.funLevel > 0.5 ? 255 : (int) (510f * this.funLevel), 0));
        // Energy
        this.energyLevel = (float) this.saveState.energy / 100f;
        this.energyBarPaint.setColor(Color.rgb(
                this.energyLevel < 0.5 ? 255 : (int) (255 * (1 - (this.energyLevel - 0.5) * 2)),
                this.energyLevel > 0.5 ? 255 : (int) (510f * this.energyLevel), 0));
    }

    /**
     * Hook called on each update while a touch is held; it does nothing by default.
     */
    protected void onTouchHeld(float x, float y) {
    }

    public void updateCoinLabel() {
        if (this.mainMode) {
            // Only main mode has a coin label, so elsewhere this does nothing.
            this.coinLabel.text = String.valueOf(this.saveState.coinStore.getCoinTotal());
        }
    }

    protected boolean endTouch(float x, float y) {
        // Releases whatever handleScroll captured, and returns whether anything was captured.
        if (this.touchedElement != null) {
            this.touchedElement.onRelease();
            this.touchedElement = null;
            return true;
        }
        return false;
    }

    public void updateDayLabel() {
        this.dayLabel.text = String.valueOf(this.saveState.getDay());
    }

    public boolean handleTap(float x, float y) {
        // Taps are tried in priority order: the scene, then pouSprite, then the status row or coin
        // sprite in main mode, otherwise the home icon. The first hit consumes the tap.
        if (this.scene != null && this.scene.hitTest(x, y)) {
            this.scene.onTouch(x, y);
            return true;
        }

        if (this.pouSprite.pressAt(x, y, false)) {
            // While the game UI shows, pouSprite acts as the pause button. This cast requires the
            // view to be a GameView whenever the game UI is shown.
            if (this.gameUiShowing) {
                // Tapping while that screen is already open consumes the tap without reopening the
                // screen or playing a sound.
                if (this.scene == null || !(this.scene instanceof GameMenuView)) {
                    this.app.sound.play(Sfx.BUTTON);
                    this.setScene(new GameMenuView(this.app, this.saveState, (GameView) this));
                }
            } else {
                if (this.scene == null || !(this.scene instanceof ProfileView)) {
                    this.app.sound.play(Sfx.BUTTON);
                    this.setScene(new ProfileView(this.app, this.saveState, this, this.scene));
                }
            }
            return true;
        }

        if (this.mainMode) {
            if (!this.gameUiShowing) {
                // Anywhere in the row from fullnessLeft to energyRight, gaps included, opens the
                // status screen.
                if (x > this.fullnessLeft && x < this.energyRight && y > this.panelTop
                        && y < this.panelBottom) {
                    if (this.scene == null || !(this.scene instanceof StatusScreen)) {
                        this.app.sound.play(Sfx.BUTTON);
                        this.setScene(new StatusScreen(this.app, this.saveState, this, this.scene));
                    }
                    return true;
                }
                if (this.coinSprite.pressAt(x, y, false)) {
                    if (this.scene == null || !(this.scene instanceof CoinsScreen)) {
                        this.app.sound.play(Sfx.BUTTON);
                        this.setScene(new CoinsScreen(this.app, this.saveState, this, this.scene, null));
                    }
                    return true;
                }
            }
        } else {
            if (this.homeIcon.pressAt(x, y, false)) {
                this.app.sound.play(Sfx.BUTTON);
                // In visitor mode the home icon sends a room callback for the current room instead
                // of opening a screen.
                this.app.sendRoomCallbackMessage(this.app.gameState.getRoom(), this.app.gameState, null);
                return true;
            }
        }

        return false;
    }

    public void releaseScene() {
        if (this.scene != null) {
            this.scene.dispose();
            this.scene = null;
        }
    }

    protected void spawnParticle(float mapX, float mapY) {
        // The pool is used round-robin: with 3 sprites, successive calls take 0, 1, 2, 0, so the
        // oldest particle is reused. Calling this needs a pool size of at least one.
        Sprite sprite = this.sprites[this.nextSpriteIndex++];
        if (this.nextSpriteIndex == this.spriteCount) {
            this.nextSpriteIndex = 0;
        }
        // A y above 0 makes the particle live for update, and it is drawn only while y is below
        // the bar; update then moves it toward the target set in layout.
        sprite.x = mapX;
        sprite.y = mapY;
    }

    /** The coin a burst from spawnParticle stands for. */
    protected void giveReward() {
        this.saveState.coinStore.goldCoins.add(1);
        this.saveState.addCoins(1, this);
    }

    protected abstract int getSpriteCount();

    protected abstract String getSpriteAsset();

    protected void hideSprites() {
        // Setting y to 0 makes each particle fail the y > 0 test, so it is neither updated nor
        // drawn.
        for (int i = 0; i < this.spriteCount; ++i) {
            this.sprites[i].y = 0f;
        }
    }

    public void pauseScene() {
        if (this.scene != null) {
            // Forwards to the scene's onShow; does nothing when there is no scene.
            this.scene.onShow();
        }
    }

    public abstract void onSetup();

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing false creates a connection without an editable buffer. TYPE_NULL asks the
        // keyboard to send plain key events.
        InputConnection connection = new BaseInputConnection(this, false);
        outAttrs.actionLabel = null;
        outAttrs.inputType = InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NEXT;
        return connection;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        synchronized (this.touchLock) {
            this.downX = e.getX();
            this.downY = e.getY();
            // This press is about to clear touchUpPending, so an undelivered release is marked for
            // update to deliver first.
            if (this.touchUpPending) {
                this.releaseOvertaken = true;
            }
            this.touchUpPending = false;
            this.touchActive = true;
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        this.flingPending = true;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // Android reports scroll distance as the previous position minus the current one. Negating
        // it gives the movement in the finger's direction, so a 10 px drag to the right gives
        // scrollDx = 10.
        this.scrollDx = -dx;
        this.scrollDy = -dy;
        this.scrollPending = true;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        this.tapPending = true;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The position is stored before the detector runs, so its callbacks and update see this
        // event's coordinates.
        this.touchX = event.getX();
        this.touchY = event.getY();
        this.gestures.onTouchEvent(event);
        // This is flagged after the detector runs, so onSingleTapUp for the same ACTION_UP has
        // already set tapPending.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            synchronized (this.touchLock) {
                this.upX = this.touchX;
                this.upY = this.touchY;
                this.touchUpPending = true;
            }
        }
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        // Integer division: a width of 1081 gives centerX 540.
        this.centerX = width / 2;
        this.centerY = height / 2;
        // A square surface counts as landscape.
        this.portrait = width < height;
    }

    public void setShowingGameUI(boolean showingGameUI) {
        this.gameUiShowing = showingGameUI;
        // The same sprite doubles as the pause button while the game UI shows.
        this.pouSprite.setBitmap(showingGameUI ? this.pauseBitmap : this.pouBitmap);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size and layout are refreshed before the thread starts, so it begins with current
        // geometry.
        this.setDimensions(width, height);
        this.layout();

        // Each surface change stops any running thread and creates a new one, because a Thread
        // object cannot be started twice.
        if (this.renderThread != null && this.renderThread.running) {
            this.stopRenderThread();
        }
        this.renderThread = new RenderThread(this.holder, this);
        this.renderThread.running = true;
        try {
            // A start failure is swallowed, and the new thread is left marked as running.
            this.renderThread.start();
        } catch (IllegalThreadStateException ignore) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The render thread is stopped and joined before the surface is released.
        this.stopRenderThread();
    }

}
