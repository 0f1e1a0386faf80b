package me.pou.pdev.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The garden: rain on thirsty flowers rewards once a day; the planted flower's bud is drawn over its pot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GardenTest {
    static OutsideView garden() {
        OutsideView v = Outside.open(Robolectric.buildActivity(App.class).setup().get());
        Outside.next(v);
        Outside.next(v);
        assertEquals(3, v.getPetState());
        return v;
    }

    static void rain(OutsideView v) {
        v.canHandleTouch(240, 720);
        for (int i = 0; i < 4; i++) v.onTouchHeld(100, 300);
        v.endTouch(100, 300);
    }

    @Test
    public void rainOnThirstyFlowersRewardsOnce() {
        OutsideView v = garden();
        GameState s = v.app.gameState;
        int coins = s.coinStore.getCoinTotal();
        assertTrue(s.canWaterFlowers);
        rain(v);
        assertTrue(s.coinStore.getCoinTotal() > coins);
        assertFalse(s.canWaterFlowers);
        v.pauseScene();
        assertNull(v.scene);
        coins = s.coinStore.getCoinTotal();
        rain(v);
        assertEquals(coins, s.coinStore.getCoinTotal());
        assertEquals(1, s.stats.wellness.getOffset());

        s.updateTime(System.currentTimeMillis() / 1000.0 + 86400);
        Outside.run(v, 1);
        rain(v);
        assertEquals(coins + 1, s.coinStore.getCoinTotal());
        assertEquals(2, s.stats.wellness.getOffset());
    }

    @Test
    public void theFlowerBudIsDrawnOverThePot() {
        OutsideView v = garden();
        int red = 0;
        int[] px = Outside.frame(v);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            if (i % 480 < 300 && i / 480 < 400 && (c >> 16 & 255) > 200 && (c >> 8 & 255) < 60 && (c & 255) < 60) red++;
        }
        assertTrue("bud pixels: " + red, red > 200);
    }
}
