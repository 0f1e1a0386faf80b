/*
 * Renders the ball skins. A neutral copy of the game state is drawn as an avatar once per palette
 * colour, producing normal, alternate and closed-eye bitmaps. It also measures the eye, pupil and
 * coin geometry that BallView uses to draw pupils and coins over those bitmaps. build can run
 * again through SkinCallback when the palette listener fires, which refreshes every field in place
 * for the balls sharing this object.
 */
package me.pou.pdev.game;

import android.graphics.Bitmap;
import android.util.SparseArray;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.content.look.color.SolidColor;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.scene.GameState;

public class SkinAssets {
    /**
     * Each map is keyed by palette colour index 0 to 7, the value passed to BallView.setFrame.
     */
    public SparseArray frames;
    public SparseArray altFrames;
    public SparseArray shadowFrames;
    public SparseArray hitFrames;
    /**
     * Negative half sizes of the closed-eye bitmap, used to centre it on the eye origin.
     */
    public float left;
    public float top;
    public int frameCount;
    public Bitmap coinBitmap;
    public float coinX;
    public float coinY;
    public int[] colors;
    public float centerX;
    public float offsetY;
    public float bodyHeight;
    public float bodyWidth;
    public float radius;
    public float eyeSpacing;
    private boolean smallCoin;
    private App app;
    private GameState scene;
    private float size;
    private boolean flip;
    private boolean coin;

    public SkinAssets(App app, GameState scene, float size, boolean flip, boolean coin, boolean smallCoin, ActionCallback callback) {
        this.app = app;
        this.scene = scene;
        this.size = size;
        this.flip = flip;
        this.coin = coin;
        this.smallCoin = smallCoin;
        this.build();
        // Registering here makes this instance the one that the static listener rebuilds,
        // replacing any instance registered earlier.
        Palettes.skinListener = new SkinCallback(this, callback);
    }

    final void build() {
        this.frameCount = 8;
        this.colors = Palettes.getPalette(this.app.gameColors);
        // Works on a copy with size, dirt, mood and accessories fixed, so every ball looks the
        // same apart from its colour.
        GameState s = this.scene.copy();
        s.size = 1.0F;
        s.dirt = 0.0;
        s.fun = 80.0;
        s.sick = false;
        s.sleeping = false;
        s.hasHat = false;
        s.hasGlasses = false;
        s.eyesOpen = true;
        AvatarView avatar = new AvatarView(this.app, s);
        avatar.clearItems();
        // The zoom makes bitmapWidth times zoom equal size, so the rendered ball is size pixels
        // wide.
        float zoom = this.size / avatar.bitmapWidth;
        avatar.setZoom(zoom);
        // Half the avatar bitmap size, read after zooming, gives the body centre.
        float width = avatar.bitmapWidth / 2.0F;
        float height = avatar.bitmapHeight / 2.0F;
        this.frames = new SparseArray();
        // Only one of hitFrames and altFrames is allocated per build, chosen by flip, and
        // BallView.showHit or showInverted needs that one.
        if (this.flip) {
            this.hitFrames = new SparseArray();
        } else {
            this.altFrames = new SparseArray();
        }
        this.shadowFrames = new SparseArray();
        // Render one set of bitmaps per palette colour.
        for (int i = 0; i < this.colors.length; i++) {
            avatar.setBodyColor(new BodyColor(new SolidColor(0, this.colors[i]), null));
            avatar.face.showNormal();
            avatar.face.refresh();
            this.frames.put(i, avatar.createBitmap());
            if (this.flip) {
                avatar.face.showHit();
            } else {
                avatar.face.showInverted();
            }
            avatar.face.refresh();
            if (this.flip) {
                this.hitFrames.put(i, avatar.createBitmap());
            } else {
                this.altFrames.put(i, avatar.createBitmap());
            }
            this.shadowFrames.put(i, avatar.mouth.createClosedBitmap(zoom));
        }
        // Face measurements are multiplied by zoom and App.scaleX so they match the rendered
        // bitmaps.
        float sx = App.scaleX;
        this.centerX = width;
        this.offsetY = height - AvatarView.getEyeOffsetY() * zoom * sx;
        this.bodyWidth = AvatarView.getFaceWidth() * zoom * sx;
        this.bodyHeight = AvatarView.getFaceHeight() * zoom * sx;
        Bitmap shadowBitmap = (Bitmap) this.shadowFrames.get(0);
        // Integer division runs before the cast, so a 25 px wide bitmap gives -12.
        this.left = (float) ((-shadowBitmap.getWidth()) / 2);
        this.top = (float) ((-shadowBitmap.getHeight()) / 2);
        this.radius = AvatarView.getPupilRadius() * zoom * sx;
        this.eyeSpacing = AvatarView.getEyeSpacing() * zoom * sx;
        if (this.coin) {
            if (this.smallCoin) {
                this.coinBitmap = Assets.loadBitmap("coin/coin_xtiny.png");
                this.coinY = height + (5 * sx);
            } else {
                this.coinBitmap = Assets.loadBitmap("coin/coin_tiny.png");
                this.coinY = height + (10 * sx);
            }
            // The coin is centred horizontally under the body, 5 or 10 scaled px below the centre.
            this.coinX = width - ((float) (this.coinBitmap.getWidth() / 2));
        }
    }
}
