/*
 * Holds the pet's car as two furniture lists, built from their catalogs when the car is created.
 * The getters read the selected entry of each list, so they follow the latest apply on that list.
 */
package me.pou.pdev.shop.car;

import me.pou.pdev.items.plants.PlantStats;
import me.pou.pdev.items.plants.heads.PlantRecipe;
import me.pou.pdev.items.plants.leaves.WheelItem;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The pet's car: the bodies and wheels owned, and the ones fitted. */
public class Car {
	public FurnitureList<PlantRecipe> bodies;
	public FurnitureList<WheelItem> wheels;

	public Car(GameState state) {
		bodies = PlantRecipe.catalog(state);
		wheels = WheelItem.catalog(state);
	}

	public PlantStats getStats() {
		// The stats come from the selected body alone; the wheels play no part here.
		return bodies.selected.getStats();
	}

	public PlantRecipe getHead() {
		return bodies.selected;
	}

	public WheelItem getLeaves() {
		return wheels.selected;
	}
}
