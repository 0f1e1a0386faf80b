package me.pou.pdev.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import me.pou.pdev.App;
import me.pou.pdev.AppStartTest;
import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.lipstick.Lipstick;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A beard bought and a lipstick unlocked and bought in the customizer are drawn again after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookRestartTest {
    @Test
    public void beardAndLipstickComeBack() throws Exception {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        App app = controller.get();
        AppView view = app.currentView;
        GameState s = app.gameState;
        while (s.getLevel() < 20) s.addPoints(1000, null); // beards need level 20
        s.coinStore.goldCoins.add(2100);
        s.size = 1;

        SelectDialog beard = (SelectDialog) LookBuyTest.open(view, 2, 9, 0, 0); // customizer, beards, a style, its first
        view.handleTap(beard.buyButton.x + 5, beard.buyButton.y + 5);
        assertNull(view.scene);
        assertSame(beard.node, s.beards.currentBeard);

        LookBuyTest.open(view, 2, 10, 0, 0); // customizer, lipsticks, a thickness, its first: locked
        view.handleTap(view.width / 2f + 20, view.height / 2f + view.width / 2f - 35); // Unlock: back on the list
        ItemPicker lip = LookBuyTest.tap(view, 0);
        view.handleTap(lip.confirmButton.x + 5, lip.confirmButton.y + 5);
        Lipstick bought = s.lipsticks.selected;
        assertSame(lip.item, bought);

        App again = AppStartTest.restart(controller);
        assertEquals(beard.node.getId(), again.gameState.beards.currentBeard.getId());
        // the closed mouth is drawn in the lipstick's colour: the lips' lowest point
        int pixel = ((RoomView) again.currentView).pou.mouth.createClosedBitmap(1).getPixel(40, 24);
        assertEquals(bought.getColor() | 0xFF000000, pixel | 0xFF000000);
    }
}
