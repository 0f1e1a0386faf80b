/*
 * Game loop thread. While running is true, it advances the view in 16 ms logic steps to catch up
 * with real time, then locks the surface, draws with an interpolation factor and posts the canvas.
 * Setting running to false from another thread ends the loop after the current frame.
 */
package me.pou.pdev;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

public class RenderThread extends Thread {
    /**
     * Volatile so that a write from another thread is seen by the loop.
     */
    public volatile boolean running;
    private SurfaceHolder holder;
    private AppView view;

    public RenderThread(SurfaceHolder holder, AppView view) {
        try {
            // If the priority cannot be set, the thread keeps its default priority.
            this.setPriority(Thread.MAX_PRIORITY);
        } catch (Exception e) {
        }
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.elapsedRealtime();
        Canvas canvas = null;
        long now = 0;
        int iterations = 0;

        while (this.running) {
            now = SystemClock.elapsedRealtime();
            iterations = 0;
            // fixed 16 ms update steps, at most 100 per frame
            while (now > elapsed && iterations < 100) {
                // update receives the current clock time in seconds, not the step length.
                this.view.update(now / 1000.0);
                now = SystemClock.elapsedRealtime();
                iterations++;
                // elapsed is the due time of the next step. For example, being 40 ms behind runs
                // three updates (elapsed plus 48), which leaves elapsed 8 ms ahead of now.
                elapsed += 16;
            }

            canvas = null;
            try {
                canvas = this.holder.lockCanvas();
                if (canvas != null) {
                    // (now + 16 - elapsed) / 16 is the position between steps. With elapsed 8 ms
                    // ahead of now it gives 0.5.
                    this.view.draw(canvas, (float) (now + 16 - elapsed) / 16);
                }
            }
            catch (NullPointerException e) {

            }
            catch (Exception e) {

            }
            finally {
                // Posting in finally releases a locked canvas even when draw throws.
                if (canvas != null) {
                    try {
                        this.holder.unlockCanvasAndPost(canvas);
                    }
                    catch (IllegalMonitorStateException e) {

                    }
                }
            }
        }
    }

}
