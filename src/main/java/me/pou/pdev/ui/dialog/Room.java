package me.pou.pdev.ui.dialog;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A node held in a number of units: quantity is refilled by the set, extra is bought, and eaten
 * counts the units used up.
 */
public class Room extends Node {
	public Counter quantity = new Counter();
	public Counter extra = new Counter();
	public Counter eaten = new Counter();
	
	public Room(GameKind kind, NodeSet owner) {
		super(kind, owner);
	}
	
	public int getCount() {
		return quantity.getOffset() + extra.getOffset();
	}
	
	@Override
	public boolean isOwned() {
		return getCount() > 0;
	}
	
	@Override
	public void readJson(JSONObject root,
			int trackType,
			int version) {
		quantity.resetTo(root.optInt("nQ"));
		extra.resetTo(root.optInt("nX"));
		eaten.resetTo(root.optInt("nE"));
		free = root.optInt("u") == 1;
	}
	
	/**
	 * Null while every count is 0 and the node is not free.
	 */
	@Override
	public JSONObject toJson() {
		int q = quantity.getOffset(), x = extra.getOffset(), e = eaten.getOffset();
		
		if (q == 0 && x == 0 && e == 0 && !free) {
			return null;
		}
		
		try {
			JSONObject json = new JSONObject();
			json.put("i", getId());
			json.put("nQ", q);
			json.put("nX", x);
			json.put("nE", e);
			
			if (free) {
				json.put("u", 1);
			}
			
			return json;
		} catch (JSONException ex) {
			return null;
		}
	}
	
	/**
	 * Adds one bought unit.
	 */
	@Override
	public void onAcquire(App app,
			GameState state,
			AppView view,
			boolean isPurchase) {
		extra.increment();
		super.onAcquire(app, state, view, isPurchase);
	}
}
