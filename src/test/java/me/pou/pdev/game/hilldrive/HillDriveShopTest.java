/*
 * Checks that Hill Drive's start screen opens the terrain shop and the car garage, and that their
 * picks reach the next round's physics world. The test raises the record and unlocks an
 * achievement category so a terrain can be chosen, buys a car with added gold, then opens the game
 * again and reads the chassis shape and the ground's friction.
 */
package me.pou.pdev.game.hilldrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static me.pou.pdev.OnlineScreensTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import me.pou.pdev.App;
import me.pou.pdev.content.cars.CarShopView;
import me.pou.pdev.content.minigame.shop.TerrainShopView;
import me.pou.pdev.game.GameRound;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.Widget;
import org.jbox2d.collision.shapes.ChainShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hill Drive's Car and Terrain buttons open their shops; the next round drives the bought car on the picked terrain. */
@RunWith(RobolectricTestRunner.class)
public class HillDriveShopTest {
    @Test
    public void shopButtonsPickTheCarAndTerrainOfTheNextRound() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameState state = app.gameState;
        GameData d = (GameData) state.games.getGame(21);
        HillDriveGameView v = (HillDriveGameView) GameRound.open(app, d);
        // The 140x70 buttons sit on the panel's middle, at its left and right edges.
        float middle = (v.barHeight + v.height) / 2;
        HillDriveShop shop = (HillDriveShop) v.scene;

        // Reaching 75 m frees Snow; Mud stays locked.
        d.hotStreak.resetTo(75);
        state.achievements.unlockCategory(690, null);
        v.handleTap(v.width - 85, middle);
        TerrainShopView terrains = (TerrainShopView) v.scene;
        ((Widget) terrains.items.get(2)).onTouch(0, 0);
        ((Widget) terrains.items.get(1)).onTouch(0, 0);
        // Touching item 2 then item 1 must leave id 2 selected, the second touch changing nothing.
        assertEquals(2, d.getHillDriveBonus().selected.getId());
        tap(v, terrains, "backButton");
        assertSame(shop, v.scene);

        // The added 500 pays for the car at index 1; the total must drop by exactly that.
        state.coinStore.goldCoins.add(500);
        int coins = state.coinStore.getCoinTotal();
        v.handleTap(85, middle);
        // The car button changes the app's view through the main looper, so it is idled before
        // currentView is read.
        shadowOf(Looper.getMainLooper()).idle();
        OutsideView garage = (OutsideView) app.currentView;
        CarShopView cars = (CarShopView) garage.scene;
        ((Widget) cars.items.get(1)).onTouch(0, 0);
        assertSame(state.car.bodies.get(1), state.car.bodies.selected);
        assertEquals(coins - 500, state.coinStore.getCoinTotal());
        tap(garage, cars, "closeButton");

        // A fresh view is opened and Play pressed so the round is built with the chosen car and
        // terrain.
        v = (HillDriveGameView) GameRound.open(app, d);
        tap(v, v.scene, "playAgainButton");
        // Car 2 has its wheels 65 units (40 a metre) either side; the ground grips as snow.
        assertEquals(65 / 40f, ((PolygonShape) v.chassis.getFixtureList().getShape()).m_vertices[1].x, 1e-4f);
        // The ground is the body whose fixture is a ChainShape, found by walking the world's body
        // list.
        Body ground = v.chassis.getWorld().getBodyList();
        while (!(ground.getFixtureList().getShape() instanceof ChainShape)) {
            ground = ground.getNext();
        }
        assertEquals(0.3f, ground.getFixtureList().getFriction(), 1e-4f);
    }
}
