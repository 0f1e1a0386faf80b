/*
 * Category tree for wigs with nine styles at the root, ids 10 to 90. Each style holds color
 * variants whose ids encode variant * 1000 + style. adjustId rewrites ids saved in the older
 * layout, and getNode recovers the style from any variant id.
 */
package me.pou.pdev.wigs;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.ui.dialog.FoodItem;

public class WigCatalog extends CategoryTree {

	public WigCatalog() {
		super(18);
	}
	
	// ids from before 172 are converted to color * 1000 + type
	@Override
	public int adjustId(int childId, int parentId, int ownerId) {
		// Example: childId 512 gives type 500 and numWigId 12, so the result is 50 + 12 * 1000 =
		// 12050.
		if(ownerId < 172) {			
			int type = childId / 100 * 100;
			int numWigId = childId - type;
			
			int adjusted = type / 10;
			adjusted += numWigId * 1000;
			return adjusted;
		}else {			
			return childId;
		}
	}

	@Override
	public String getTitle() {
		return "wigs";
	}

	@Override
	public String getLabel(int childId, int ownerId) {
		return getTitle();
	}

	@Override
	public FoodItem getNode(int nodeId) {
		// The remainder drops the variant part, so 12050 maps to WigType 50.
		return new WigType(nodeId % 1000);
	}

	@Override
	public ArrayList getRootSubcategories() {
		ArrayList wigs = new ArrayList();
		wigs.add(new WigType(10));
		wigs.add(new WigType(20));
		wigs.add(new WigType(30));
		wigs.add(new WigType(40));
		wigs.add(new WigType(50));
		wigs.add(new WigType(60));
		wigs.add(new WigType(70));		
		wigs.add(new WigType(80));
		wigs.add(new WigType(90));		
		return wigs;
	}

	@Override
	public boolean isSearchable() {
		return true;
	}

	@Override
	public ArrayList getRootItems() {
		return null;
	}

	@Override
	public boolean isLocked(int id, int parentId) {
		return parentId >= 172;
	}

}
