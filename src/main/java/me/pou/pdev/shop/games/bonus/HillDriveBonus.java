package me.pou.pdev.shop.games.bonus;

import java.util.ArrayList;

import me.pou.pdev.shop.FlatTree;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

import org.json.JSONObject;

/**
 * The Hill Drive terrains of game 21: 1 the default, 2 Snow and 3 Mud. selected is the one
 * driven on.
 */
public class HillDriveBonus extends NodeSet {
	public Node selected;

	public HillDriveBonus(Node owner) {
		super(new Terrains(), owner);
		refresh();
	}

	@Override
	protected Node createNode(GameKind item) {
		return new ItemState(item, this);
	}

	@Override
	public void refresh() {
		selected = loadNodeById(1);
	}

	@Override
	public void applyState(String json, int version, int revision) {
		if (!json.equals("")) {
			try {
				JSONObject object = new JSONObject(json);
				readJson(object, version, revision);
				selected = getNode(object.optInt("a"));
			} catch (Exception e) {
			}
		}
		if (selected == null) {
			refresh();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				json.put("a", selected.getId());
			} catch (Exception e) {
			}
		}
		return json;
	}

	/** The terrain node of this id, the one held if any. */
	public Node getItem(int id) {
		return findNode(id);
	}

	public ArrayList getItems() {
		ArrayList items = new ArrayList();
		for (Object kind : source.getAllItems()) {
			items.add(findOrCreateNode((GameKind) kind));
		}
		return items;
	}

	/** One terrain: its name, its colours and how its ground grips. */
	public static class Ground extends GameKind {
		public Ground(int id) {
			super(null, id);
		}

		public String getName() {
			switch (getId()) {
				case 2: return "Snow";
				case 3: return "Mud";
				default: return "Grass";
			}
		}

		public int getGroundColor() {
			switch (getId()) {
				case 2: return 0xFFE8F4FF;
				case 3: return 0xFF5C3A1E;
				default: return 0xFF8B5A2B;
			}
		}

		public int getEdgeColor() {
			switch (getId()) {
				case 2: return 0xFFFFFFFF;
				case 3: return 0xFF3E2714;
				default: return 0xFF3CB043;
			}
		}

		public float getFriction() {
			switch (getId()) {
				case 2: return 0.3f;
				case 3: return 0.6f;
				default: return 0.9f;
			}
		}

		@Override
		public int getMaxStack() {
			return 32;
		}

		/**
		 * No level unlocks Snow and Mud; only the Hill Drive achievements free them.
		 */
		@Override
		public int getRequiredLevel(Node node) {
			return getId() == 1 ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public int getPrice(Node node) {
			return 0;
		}
	}

	static class Terrains extends FlatTree {
		Terrains() {
			super(32, "terrains");
			for (int id = 1; id <= 3; id++) {
				items.add(new Ground(id));
			}
		}
	}
}
