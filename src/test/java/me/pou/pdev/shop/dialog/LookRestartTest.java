package me.pou.pdev.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import me.pou.pdev.App;
import me.pou.pdev.AppStartTest;
import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ShopDialog;
import me.pou.pdev.shop.lipstick.Lipstick;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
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
        while (s.getLevel() < 20) s.addPoints(1000, view); // beards need level 20
        s.coinStore.goldCoins.add(2100);
        s.size = 1;

        SelectDialog beard = (SelectDialog) open(view, 9, 0, 0); // customizer, beards, a style, its first
        view.handleTap(beard.buyButton.x + 5, beard.buyButton.y + 5);
        assertNull(view.scene);
        assertSame(beard.node, s.beards.currentBeard);

        open(view, 10, 0, 0); // customizer, lipsticks, a thickness, its first: locked
        view.handleTap(view.width / 2f + 20, view.height / 2f + view.width / 2f - 35);
        ItemPicker lip = (ItemPicker) open(view, 10, 0, 0);
        view.handleTap(lip.confirmButton.x + 5, lip.confirmButton.y + 5);
        Lipstick bought = s.lipsticks.selected;
        assertSame(lip.item, bought);

        App again = AppStartTest.restart(controller);
        assertEquals(beard.node.getId(), again.gameState.beards.currentBeard.getId());
        // the closed mouth is drawn in the lipstick's colour: the lips' lowest point
        int pixel = ((RoomView) again.currentView).pou.eyes.createClosedBitmap(1).getPixel(40, 24);
        assertEquals(bought.getColor() | 0xFF000000, pixel | 0xFF000000);
    }

    private static Object open(AppView view, int... path) {
        App app = view.app;
        view.setScene(new ShopDialog(app, app.gameState, view, null, ((RoomView) view).pou));
        ((Widget) ((ListPanel) view.scene).items.get(2)).onTouch(0, 0);
        for (int i : path) ((Widget) ((ListPanel) view.scene).items.get(i)).onTouch(0, 0);
        return view.scene;
    }
}
