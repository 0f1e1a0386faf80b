/*
 * Keeps the player's eye-color nodes and which one is selected. It builds its nodes from an
 * EyeColorsList and makes EyeColorNode for each kind. applyState restores nodes and the selection
 * from JSON, and falls back to node 1 when no selection results. toJson adds the selected id under
 * "a" to the base JSON.
 */
package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

import org.json.JSONObject;

public class EyeColorManager extends NodeSet {
    public EyeColorNode selected;

    public EyeColorManager(Node owner) {
        super(new EyeColorsList(), owner);
    }

    @Override
    protected Node createNode(GameKind item) {
        return new EyeColorNode(item, this);
    }

    @Override
    public void refresh() {
        // loadNodeById(1) makes the first color the selection; applyState uses this as its
        // fallback.
        this.selected = (EyeColorNode) loadNodeById(1);
    }

    @Override
    public void applyState(String jsonData, int faction, int teamId) {
        if (!jsonData.equals("")) {
            try {
                JSONObject object = new JSONObject(jsonData);
                readJson(object, faction, teamId);
                // Data older than teamId 74 gets node 1 marked owned and its children initialized,
                // so the default color is always available.
                if (teamId < 74) {
                    Node node = getNode(1);
                    node.setOwned();
                    node.initChildren();
                }
                this.selected = (EyeColorNode) getNode(object.optInt("a"));
            } catch (Exception e) {
            }
        }
        // Also runs for empty input and after a swallowed parse error, so selected ends up as node
        // 1 unless a valid "a" was read.
        if (this.selected == null) {
            refresh();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jSONObject = super.toJson();
        if (jSONObject != null) {
            try {
                // A failure while adding "a", including a null selection, is swallowed, and the
                // object is returned without the key.
                jSONObject.put("a", this.selected.getId());
            } catch (Exception e) {
            }
        }
        return jSONObject;
    }
}
