package me.pou.pdev.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rain on a dirty pet outside rinses it clean, once, and counts as a wash. */
@RunWith(RobolectricTestRunner.class)
public class RainWashTest {
    @Test
    public void rainRinsesTheDirtOff() {
        App.scaleX = App.scaleY = 1;
        App.assetManager = RuntimeEnvironment.getApplication().getAssets();
        App app = Robolectric.buildActivity(App.class).get();
        GameState state = new GameState(false);
        state.reset();
        state.dirt = 3;
        AvatarView pet = new AvatarView(app, state);
        int washes = state.stats.cleaning.getOffset();
        assertFalse(pet.wash(null));
        assertFalse(pet.wash(null));
        assertTrue(pet.wash(null));
        assertEquals(0, state.dirt, 0);
        assertFalse(state.canWaterPou);
        assertEquals(washes + 1, state.stats.cleaning.getOffset());
    }
}
