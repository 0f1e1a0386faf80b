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

/** The garden: rain on thirsty flowers rewards once a day, rain washes a dirty pet once; the planted flower's bud is drawn over its pot. */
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

    /**
     * Drags the rain cloud up from its place and holds it at (x, 300); after each move a frame and 1/30 s on the
     * pet's clock (the host's time: the state reads the wall clock, which barely moves between test frames).
     */
    static void rain(OutsideView v, float x, int moves) {
        double clock = System.currentTimeMillis() / 1000.0;
        v.canHandleTouch(240, 720);
        for (int i = 0; i < moves; i++) {
            v.onTouchHeld(x, 300);
            v.app.gameState.updateTime(clock += 1 / 30.0);
            Outside.run(v, 1);
        }
        v.endTouch(x, 300);
    }

    @Test
    public void rainOnThirstyFlowersRewardsOnce() {
        OutsideView v = garden();
        GameState s = v.app.gameState;
        int coins = s.coinStore.getCoinTotal();
        assertTrue(s.canWaterFlowers);
        rain(v, 100, 4);  // over the flowers, left of the pet
        assertEquals(coins + 1 + 50, s.coinStore.getCoinTotal());  // the flowers' coin and achievement 801's 50
        assertFalse(s.canWaterFlowers);
        v.pauseScene();
        assertNull(v.scene);
        coins = s.coinStore.getCoinTotal();
        rain(v, 100, 4);
        assertEquals(coins, s.coinStore.getCoinTotal());
        assertEquals(1, s.stats.wellness.getOffset());

        s.updateTime(System.currentTimeMillis() / 1000.0 + 86400);
        Outside.run(v, 1);
        rain(v, 100, 4);
        assertEquals(coins + 1, s.coinStore.getCoinTotal());
        assertEquals(2, s.stats.wellness.getOffset());
    }

    /** Rain on a dirty pet washes it once, when the last of its dirt is rinsed off; rain on the clean pet pays nothing. */
    @Test
    public void rainWashesADirtyPetOnce() {
        OutsideView v = garden();
        GameState s = v.app.gameState;
        s.dirt = 5;
        Outside.run(v, 1);
        int coins = s.coinStore.getCoinTotal();
        rain(v, 440, 5);  // above the pet, right of the flowers: a unit of dirt a drop
        assertEquals(0, s.dirt, 0.01);
        assertEquals(1, s.stats.cleaning.getOffset());
        assertEquals(coins + 1 + 50, s.coinStore.getCoinTotal());  // the wash's coin and achievement 201's 50
        v.pauseScene();  // Back closes the achievement
        assertNull(v.scene);

        coins = s.coinStore.getCoinTotal();
        rain(v, 440, 60);  // 2 s more rain, each frame adding a sliver of dirt
        assertEquals(coins, s.coinStore.getCoinTotal());
        assertEquals(1, s.stats.cleaning.getOffset());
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
