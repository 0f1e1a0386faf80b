/*
 * Keeps a current openness and a target, and each update moves the openness a third of the way
 * toward the target. The state picks the target: chewing oscillates, then swallowing closes, and
 * the default state runs the short open-and-close or falls to tired when the game state is sleepy.
 * draw chooses an oval, a flat line or the curved smile from the openness and state. open, close
 * and chew change the state directly; animate only works while no state is set.
 */
package me.pou.pdev.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.lipstick.Lipstick;

/**
 * The pet's mouth below the eyes: a closed smile, open for food, chewing, swallowing or tired, with
 * the lipstick's colour and thickness on the lips. Times are in seconds.
 */
public class Mouth {
    public static final int STATE_OPEN = 1, STATE_CHEWING = 2, STATE_SWALLOWING = 3, STATE_TIRED = 4;

    /**
     * 0 means idle. STATE_TIRED is re-evaluated every update in the default branch, so it never
     * persists once sleepy clears.
     */
    public int state;
    private GameState gameState;
    private Lipstick lipstick;
    private float scale, y, openness, target;
    private double animStart, animEnd, chewStart, chewEnd, swallowEnd;
    private boolean quickChew;
    private Paint fillPaint, linePaint, lipPaint;
    private Path path = new Path();
    private RectF oval = new RectF();

    public Mouth(App app, GameState gameState) {
        this.gameState = gameState;
        scale = App.scaleX;
        // The mouth's vertical position is derived from the avatar body offset and scaled
        // horizontally like everything else here.
        y = -(AvatarView.getBodyOffsetY() - 55) * scale;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFF5A1010);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3 * scale);
        linePaint.setColor(0xFF111111);
        lipPaint = new Paint(linePaint);
        setLipstick(gameState.lipsticks.selected);
    }

    /** Starts a short open-and-close; refused while the mouth is busy or already moving. */
    public boolean animate(double now, double duration) {
        // Any non-zero state, tired included, blocks the animation.
        if (state != 0 || now < animEnd) {
            return false;
        }
        animStart = now;
        animEnd = now + duration;
        return true;
    }

    /** Opens the mouth to amount at once; it closes again by itself. */
    public void animate(float amount) {
        // The easing in update then moves it back toward the current target.
        openness = amount;
    }

    /** Cancels a running open-and-close. */
    public void resetTimer(double now) {
        animStart = animEnd = now;
    }

    public void open() {
        open(1);
    }

    public void open(float amount) {
        // Overrides any chewing or swallowing in progress.
        state = STATE_OPEN;
        target = amount;
    }

    public void close() {
        // Only an opened mouth is reset to idle. While chewing, the chew branch of update replaces
        // the zero target on the next frame.
        if (state == STATE_OPEN) {
            state = 0;
        }
        target = 0;
    }

    public void chew(double now, double duration, boolean quick) {
        state = STATE_CHEWING;
        chewStart = now;
        chewEnd = now + duration;
        quickChew = quick;
    }

    public void update(double now) {
        switch (state) {
            case STATE_CHEWING:
                if (now >= chewEnd) {
                    // Swallowing lasts 0.3 s with the mouth closing.
                    state = STATE_SWALLOWING;
                    swallowEnd = now + 0.3;
                    target = 0;
                } else {
                    // Oscillates between 0.3 and 0.6. The abs(sin) cycle is pi/20, about 0.16 s,
                    // when quick, and pi/12, about 0.26 s, otherwise.
                    target = 0.3f + 0.3f * (float) Math.abs(Math.sin((now - chewStart) * (quickChew ? 20 : 12)));
                }
                break;
            case STATE_SWALLOWING:
                if (now >= swallowEnd) {
                    state = 0;
                }
                break;
            case STATE_OPEN:
                break;
            default:
                state = gameState.sleepy ? STATE_TIRED : 0;
                // A sine hump over the animation that peaks at 0.6 halfway through; for example, a
                // 1 s animation reaches 0.6 at 0.5 s.
                target = now < animEnd ? (float) Math.sin((now - animStart) / (animEnd - animStart) * Math.PI) * 0.6f : 0;
                break;
        }
        // Closes a third of the gap each frame. From 0 toward 1 it runs 0.33, 0.56, 0.70 and so
        // on, so the speed depends on the frame rate.
        openness += (target - openness) / 3;
    }

    public void setLipstick(Lipstick item) {
        lipstick = item;
        // A null lipstick keeps the old lip paint, but draw then falls back to the plain black
        // line.
        if (item != null) {
            lipPaint.setColor(item.getColor());
            // Lips are thicker than the plain 3-unit line by the lipstick's depth.
            lipPaint.setStrokeWidth((3 + item.getDepth()) * scale);
        }
    }

    public void draw(Canvas canvas) {
        float w = 30 * scale;
        Paint lips = lipstick != null ? lipPaint : linePaint;
        // Below 0.05 the mouth counts as closed. At openness 1 the oval is 48 by 50 units, times
        // scale.
        if (openness > 0.05f) {
            float h = openness * 25 * scale;
            oval.set(-w * 0.8f, y - h, w * 0.8f, y + h);
            canvas.drawOval(oval, fillPaint);
            canvas.drawOval(oval, lips);
        } else if (state == STATE_TIRED) {
            canvas.drawLine(-w * 0.6f, y, w * 0.6f, y, lips);
        } else {
            drawClosed(canvas, lips);
        }
    }

    private void drawClosed(Canvas canvas, Paint lips) {
        path.reset();
        path.moveTo(-30 * scale, y - 4 * scale);
        // The control point 12 units below the line pulls the centre down into a smile between
        // ends 4 units above it.
        path.quadTo(0, y + 12 * scale, 30 * scale, y - 4 * scale);
        canvas.drawPath(path, lips);
    }

    /** The closed mouth alone, centred in its bitmap. */
    public Bitmap createClosedBitmap(float zoom) {
        // 80 by 40 units fits the 60-unit smile and its stroke with margin at any zoom.
        float width = 80 * scale * zoom, height = 40 * scale * zoom;
        Bitmap bmp = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.translate(width / 2f, height / 2f);
        c.scale(zoom, zoom);
        // Undoes the mouth's usual vertical offset so the smile lands at the bitmap's centre.
        c.translate(0, -y);
        drawClosed(c, lipstick != null ? lipPaint : linePaint);
        return bmp;
    }
}
