package me.pou.pdev.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save check and the password check share one stable digest; shading turns red images. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Test
    public void hashIsStableHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Assets.hash("abc"));
        assertEquals(Assets.hash("p@v_4state"), Assets.hash("p@v_" + "4state"));
    }

    @Test
    public void shadeTurnsRedToTheColourOfTheCode() {
        Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        int green = ColorHelper.applyShade(red, 16).getPixel(1, 1);
        assertEquals(0xff00ff00, green);
        int grey = ColorHelper.applyShade(red, 20).getPixel(0, 0);
        assertEquals(Color.red(grey), Color.green(grey));
        assertNull(Assets.applyHue(null, 120, 1));
    }
}
