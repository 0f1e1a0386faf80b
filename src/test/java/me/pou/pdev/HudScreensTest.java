package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import me.pou.pdev.scene.menu.phone.ProfileView;
import me.pou.pdev.settings.SettingsScreen;
import me.pou.pdev.shop.coins.CoinsScreen;
import me.pou.pdev.status.StatusScreen;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The top bar's buttons: the status strip, the coin icon and the pet icon open their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HudScreensTest {
    private final App app = Robolectric.buildActivity(App.class).setup().get();
    private final AppView view = app.currentView;
    { view.layout(); }

    /** Taps item i of the list on screen, at (x, y) within the item; gridTop is where the list's rows begin. */
    static void tapItem(AppView view, int i, float x, float y, float gridTop) {
        Widget w = (Widget) ((ListPanel) view.scene).items.get(i);
        int perRow = (int) ((view.width - 30) / (w.width + 5));
        float left = view.width / 2 - ((w.width + 5) * perRow - 5) / 2;
        view.handleTap(left + i % perRow * (w.width + 5) + x, gridTop + i / perRow * (w.height + 5) + y);
    }

    @Test
    public void statusStripShowsTheNeeds() {
        app.gameState.fullness = 25;
        view.handleTap(200, 40);
        assertTrue(view.scene instanceof StatusScreen);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen), 1f);
        // the fullness meter, first row: its bar behind the icon is filled a quarter, in orange
        assertEquals(Color.rgb(255, 127, 0), screen.getPixel(47, 223));
        assertNotEquals(Color.rgb(255, 127, 0), screen.getPixel(47, 200));
    }

    @Test
    public void coinScreenGivesAFreePack() {
        int coins = app.gameState.coinStore.getCoinTotal();
        view.handleTap(40, 40);
        assertTrue(view.scene instanceof CoinsScreen);
        tapItem(view, 1, 350, 70, 150);
        assertEquals(coins + 2000, app.gameState.coinStore.getCoinTotal());
        assertNull(view.scene);
    }

    @Test
    public void petIconOpensTheProfile() {
        view.handleTap(440, 40);
        assertTrue(view.scene instanceof ProfileView);
        shadowOf(Looper.getMainLooper()).idle();
        // not signed in: it asks for the e-mail address
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.emailDialog_email));
        tapItem(view, 2, 70, 70, 220);
        assertTrue(view.scene instanceof SettingsScreen);
    }
}
