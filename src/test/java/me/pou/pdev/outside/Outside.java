package me.pou.pdev.outside;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import java.util.concurrent.TimeUnit;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import org.robolectric.shadows.ShadowLooper;

/** The outside tests' path: the hall door of a started App, taps on the outside's arrows, frames off the screen. */
class Outside {
    static OutsideView open(App app) {
        RoomView hall = (RoomView) app.currentView;
        hall.setRoom(6);
        size(hall);
        return (OutsideView) tap(hall, 55, 730);
    }

    /** A tap on the current view; a screen it opens gets the 480x800 size. */
    static AppView tap(AppView v, float x, float y) {
        v.handleTap(x, y);
        ShadowLooper.idleMainLooper();
        return size(v.app.currentView);
    }

    /** The host's part: the surface size, as Start gives it. */
    static AppView size(AppView v) {
        v.surfaceChanged(v.getHolder(), 0, 480, 800);
        v.surfaceDestroyed(v.getHolder());
        return v;
    }

    static void next(OutsideView v) {
        tap(v, 354, 117);
        run(v, 40);
    }

    /** Frames 1/30 s apart on the clock the views' timers read. */
    static void run(AppView v, int frames) {
        for (int i = 0; i < frames; i++) {
            ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
            v.update(SystemClock.elapsedRealtime() / 1000.0);
        }
    }

    static int[] frame(AppView v) {
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b), 0);
        int[] px = new int[480 * 600];
        b.getPixels(px, 0, 480, 0, 200, 480, 600);
        return px;
    }
}
