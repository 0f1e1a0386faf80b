package me.pou.pdev.ui.dialog;

import java.io.Serializable;

/**
 * The definition of one item: its id inside a category and its level and price.
 */
public abstract class GameKind implements Serializable {
	public FoodItem category;
	private int id;
	
	public GameKind(FoodItem category, int id) {
		this.category = category;
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public abstract int getMaxStack();
	
	public abstract int getRequiredLevel(Node node);
	
	/**
	 * Coin price; negative for an item paid with money.
	 */
	public abstract int getPrice(Node node);
	
	/**
	 * The money price of a negative coin price, counted in cents.
	 */
	public String getPriceText() {
		return String.format("$%.2f", -getPrice(null) / 100f);
	}
}
