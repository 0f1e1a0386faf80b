/*
 * Runs App once against a persistent install and saves one rendered frame. Preference files are
 * copied from target/device into the emulated data directory before setup. After the frame is
 * written, they are copied back once the activity has paused, so each run continues from the last
 * one's saved state.
 */
package me.pou.pdev;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program as its user does (mvn -B test -Dtest=Start): App through create, start and resume, then the
 * host's part Robolectric leaves out: the current view gets its surface size and one frame is drawn into
 * target/start.png. The app's preferences (its install) are kept in target/device between runs.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class Start {
    static final int WIDTH = 480, HEIGHT = 800;

    @Test
    public void start() throws Exception {
        File device = new File("target/device/shared_prefs");
        // Robolectric's per-test data directory, where App looks for its preferences on create.
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        // Must run before setup, because App reads its preferences while it is being created.
        copy(device, prefs);
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        App app = controller.get();
        AppView view = app.currentView;
        File png = frame(view, new File("target/start.png"));
        System.out.println("screen: " + view.getClass().getSimpleName() + " -> " + png);
        System.out.println("state: " + describe(app));
        // Pausing is what makes App save. The sleep and the idle let any write started there reach
        // disk before the files are copied back.
        controller.pause();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        copy(prefs, device);
        // Stopped and destroyed only after the copy, so nothing later can overwrite what was kept.
        controller.stop().destroy();
    }

    static String describe(App app) {
        return "room " + app.gameState.getRoom() + ", coins " + app.gameState.coinStore.getCoinTotal() + ", level " + app.gameState.getLevel()
                + ", fullness " + app.gameState.fullness + ", health " + app.gameState.health + ", fun " + app.gameState.fun
                + ", energy " + app.gameState.energy;
    }

    static File frame(AppView view, File out) throws Exception {
        // Gives the view its 480 by 800 size. Destroying the surface straight after keeps that
        // size while the frame below is drawn by the test itself.
        view.surfaceChanged(view.getHolder(), 0, WIDTH, HEIGHT);
        view.surfaceDestroyed(view.getHolder());
        // The clock is in seconds, as update expects.
        view.update(System.currentTimeMillis() / 1000.0);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap), 1f);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG ignores the quality value, so 100 only fills the parameter.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        // listFiles returns null when the directory doesn't exist, as on a first run, so nothing
        // is copied and nothing is created.
        if (files == null) return;
        to.mkdirs();
        // Only top-level files are copied. REPLACE_EXISTING lets each run overwrite the last.
        for (File f : files) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
