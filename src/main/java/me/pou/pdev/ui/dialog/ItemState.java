/*
 * Holds owned, equipped and free flags for one item node and converts them to and from JSON,
 * passing each child NodeSet its own nested data.
 */
package me.pou.pdev.ui.dialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemState extends Node {
	public boolean owned;
	public boolean equipped;
	
	public ItemState(GameKind item, NodeSet owner) {
		super(item, owner);
	}
	
	@Override
	public void readJson(JSONObject root,
			int trackType,
			int version) {
		// Flags are only set here, never cleared, so reading into a node keeps flags it already
		// has.
		if (root.optInt("g") > 0) {
			owned = true;
		}
		
		// Versions below 74 read equipped from "o", later ones from "b", which is the key toJson
		// writes.
		if (root.optInt(version < 74 ? "o" : "b") > 0) {
			equipped = true;
		}
		
		if (root.optInt("u") == 1) {
			free = true;
		}
		
		if (children != null) {
			for (NodeSet nodeSet : (ArrayList<NodeSet>) children) {
				String categoryName = nodeSet.source.getLabel(trackType, version);
				String jsonData = root.optString(categoryName);
				
				// Apply potential sub-categories to the
				// associated NodeSet
				nodeSet.applyState(jsonData, trackType, version);
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		// Stays null, and null is returned, when no flag is set and every child set is empty;
		// owned alone gives {"i":id,"g":1}.
		JSONObject json = null;
		
		try {
			if (owned || equipped || free) {
				json = new JSONObject();
				json.put("i", getId());
				
				if (owned) {
					json.put("g", 1);
				}
				
				if (equipped) {
					json.put("b", 1);
				}
				
				if (free) {
					json.put("u", 1);
				}
			}
			
			if (children != null) {
				for (NodeSet nodeSet : (ArrayList<NodeSet>) children) {
					if (nodeSet.size() > 0) {
						if (json == null) {
							json = new JSONObject();
							json.put("i", getId());
						}
						
						// Include potential sub-categories
						// from the associated NodeSet
						JSONObject subObj = nodeSet.toJson();
						
						if (subObj != null) {
							String categoryName = nodeSet.source.getTitle();
							// Nested data is stored as a string under getTitle, while readJson
							// looks it up under getLabel.
							json.put(categoryName, subObj.toString());
						}
					}
				}
			}
		} catch (JSONException e) {
			// Do nothing
		}
		
		return json;
	}
	
	@Override
	public boolean isOwned() {
		return owned;
	}
	
	@Override
	public boolean isVisible() {
		// Free alone does not make a node visible.
		return owned || equipped;
	}
	
	@Override
	public void setOwned() {
		owned = true;
	}
	
	@Override
	public boolean isEquipped() {
		return equipped;
	}
	
	@Override
	public void equip() {
		equipped = true;
	}
	
	@Override
	public void unequip() {
		equipped = false;
	}
}
