package me.pou.pdev.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.shop.clothes.hats.Hat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pet state: a new pet, saving and loading, time passing, washing and levelling up. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    private static GameState newPet() {
        GameState state = new GameState(false);
        state.reset();
        return state;
    }

    @Test
    public void resetGivesANewPet() {
        GameState state = newPet();
        assertEquals(100, state.fullness, 0);
        assertEquals(100, state.health, 0);
        assertEquals(100, state.fun, 0);
        assertEquals(100, state.energy, 0);
        assertEquals(0.5f, state.size, 0);
        assertEquals(1, state.getLevel());
        assertEquals(200, state.coinStore.getCoinTotal());
        assertEquals(1, state.getRoom());
        assertTrue(state.lampOn);
        assertFalse(state.sick || state.hungry || state.dirty || state.sleepy);
    }

    @Test
    public void loadOfSerializeGivesTheSameState() {
        GameState state = newPet();
        state.coinStore.goldCoins.add(300);
        state.addPoints(250, null);
        state.fullness = 42.5;
        state.size = 0.8f;
        state.hats.hat = (Hat) state.hats.findById(101);
        state.lampOn = false;
        state.sleep();

        GameState loaded = new GameState(false);
        assertTrue(loaded.load(state.serialize(false), 4, 177));
        assertEquals(state.coinStore.getCoinTotal(), loaded.coinStore.getCoinTotal());
        assertEquals(state.getLevel(), loaded.getLevel());
        assertEquals(state.expToNextLevel, loaded.expToNextLevel);
        assertEquals(42.5, loaded.fullness, 0);
        assertEquals(0.8f, loaded.size, 0);
        assertSame(loaded.hats.findById(101), loaded.hats.hat);
        assertTrue(loaded.sleeping);
        assertFalse(new GameState(false).load("not json", 4, 177));
    }

    @Test
    public void timeWearsTheNeedsDownAndSleepRestoresEnergy() {
        GameState state = newPet();
        double now = System.currentTimeMillis() / 1000.0;
        state.updateTime(now + 20 * 3600);
        assertTrue(state.fullness < 30);
        assertTrue(state.hungry);
        assertTrue(state.energy < 100);

        double tired = state.energy;
        state.lampOn = false;
        assertTrue(state.canSleep());
        state.sleep();
        state.updateTime(now + 22 * 3600);
        assertTrue(state.energy > tired);
        assertTrue(state.sleeping);
    }

    @Test
    public void washingCleansThePetAndUnlocksItsAchievement() {
        GameState state = newPet();
        state.updateTime(System.currentTimeMillis() / 1000.0 + 20 * 3600);
        assertTrue(state.dirty);
        state.wash(null);
        assertFalse(state.dirty);
        assertTrue(state.achievements.findById(201).unlocked);
        assertEquals(250, state.coinStore.getCoinTotal());
    }

    @Test
    public void enoughPointsRaiseTheLevelAndPayCoins() {
        GameState state = newPet();
        state.addPoints(state.getLevelExp() - 1, null);
        assertEquals(1, state.getLevel());
        assertEquals(1, state.expToNextLevel);
        state.addPoints(1, null);
        assertEquals(2, state.getLevel());
        assertEquals(state.getLevelExp(), state.expToNextLevel);
        assertTrue(state.coinStore.getCoinTotal() > 200);
    }
}
