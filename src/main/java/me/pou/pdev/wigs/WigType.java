/*
 * One wig style whose items are its twenty color variants, with a fixed display name per style id.
 */
package me.pou.pdev.wigs;

import java.util.ArrayList;

import me.pou.pdev.ui.dialog.FoodItem;

public class WigType extends FoodItem {
	
	public WigType(int id) {
		super(id);
	}
	
	@Override
	public ArrayList getSubcategories() {
		return null;
	}
	
	@Override
	public ArrayList getItems() {
		ArrayList items = new ArrayList();
		final int type = getId();
		// Variants 1 to 20 get ids i * 1000 + style; for example, style 30 gives 1030 to 20030.
		for(int i = 1; i <= 20 ; i++) {
			items.add(new WigItem(this, i * 1000 + type));
		}
		return items;
	}
	
	public String displayName() {
		String title = "";
		switch(getId()) {
		case 10:
			title = "Punk";
			break;
		case 20:
			title = "Zoufy";
			break;
		case 30:
			title = "Ooga";
			break;
		case 40:
			title = "Bieber";
			break;
		case 50:
			title = "Pretty";
			break;
		case 60:
			title = "Wavy";
			break;
		case 70:
			title = "Afro";
			break;
		case 80:
			title = "Mohawk";
			break;
		case 90:
			title = "Sasuke";
			break;
		}
		// Ids other than 10 to 90 in steps of ten give an empty name.
		return title;
	}

}
