package me.pou.pdev.outfits;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every outfit the shop tree lists builds a body, and the pet wearing it draws onto a canvas. */
@RunWith(RobolectricTestRunner.class)
public class WearableViewTest {
    @Test
    public void everyWearableGivesABodyThatDraws() {
        App.scaleX = App.scaleY = 1;
        App.assetManager = RuntimeEnvironment.getApplication().getAssets();
        App app = Robolectric.buildActivity(App.class).get();
        GameState state = new GameState(false);
        state.reset();
        state.size = 1;
        AvatarView avatar = new AvatarView(app, state);
        avatar.setPosition(300, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int count = 0;
        for (Object kind : state.outfits.source.getAllItems()) {
            Wearable wearable = (Wearable) kind;
            assertNotNull("no body for " + wearable.getId(), wearable.createView(app, avatar, state));
            awaitBitmapSaves();
            WearableSlot slot = (WearableSlot) state.outfits.findNode(wearable.getId());
            assertNotNull("not found by id: " + wearable.getId(), slot);
            avatar.setOutfit(slot);
            avatar.draw(canvas);
            count++;
        }
        assertTrue(count > 300);
        avatar.setOutfit(null);
        avatar.draw(canvas);
        assertTrue(avatar.createOutlineBitmap().getWidth() > 0);
    }

    /** The cache writes a bitmap on a thread of its own; reading it back while it is written would see half a file. */
    private static void awaitBitmapSaves() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("SaveBitmapThread")) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
