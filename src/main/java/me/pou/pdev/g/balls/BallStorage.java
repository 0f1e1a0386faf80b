/*
 * Holds the selected ball of a node set built on BallCatalog, restoring it from and saving it to
 * JSON under key "a".
 */
package me.pou.pdev.g.balls;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

import org.json.JSONObject;

public class BallStorage extends NodeSet {
	public BallEntity ball;
	public BallStorage() {
		super(new BallCatalog(), null);
	}
	@Override
	protected Node createNode(GameKind source) {
		return new BallEntity(source, this);
	}
	
	@Override
	public void refresh() {
		// Node 118 is the fallback selection.
		ball = (BallEntity)loadNodeById(118);
	}
	
	@Override
	public void applyState(String json, int species, int ballRow) {
		if (!json.equals("")) {
			try {
				JSONObject state = new JSONObject(json);
				readJson(state, species, ballRow);
				int id;
				// For ballRow below 74, adjustId maps 101 to 118, so that ball is marked owned.
				if (ballRow < 74) {
					id = source.adjustId(101, species, ballRow);
					Node node = getNode(id);
					node.setOwned();
					node.initChildren();
				}
				// optInt gives 0 when "a" is missing; any parse or cast error is swallowed, and a
				// null ball then falls back to refresh().
				id = state.optInt("a");
				id = source.adjustId(id, species, ballRow);
				ball = (BallEntity)getNode(id);
			} catch (Exception ex) { }
		}
		if (ball == null) refresh();
	}
	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		if (obj != null) {
			try {
				obj.put("a", ball.getId());
			} catch (Exception ex) { }
		}
		return obj;
	}
}
