package me.pou.pdev.ui.dialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of item kinds, with optional subcategories.
 */
public abstract class FoodItem implements Serializable {
	private int id;
	
	public FoodItem(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public abstract ArrayList getSubcategories();
	
	public abstract ArrayList getItems();
}
