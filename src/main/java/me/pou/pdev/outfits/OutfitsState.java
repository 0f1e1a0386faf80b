/*
 * Holds the outfit node set together with the currently worn slot, and wraps each game kind in a
 * WearableSlot. The worn slot is saved under key "a" next to the base set's JSON and read back
 * from there.
 */
package me.pou.pdev.outfits;

import org.json.JSONObject;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

public class OutfitsState extends NodeSet {
    public WearableSlot outfit;

    public OutfitsState() {
        super(new OutfitsPageSource(), null);
    }

    @Override
    public void refresh() {
    }

    @Override
    protected Node createNode(GameKind i) {
        return new WearableSlot(i, this);
    }

    @Override
    public void applyState(String data, int from, int to) {
        // An empty string leaves the state untouched. A parse or cast error is swallowed, possibly
        // after readJson has already applied part of the data.
        if (!data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);
                readJson(json, from, to);
                // If "a" is missing, optInt gives 0, which is still converted by adjustId and
                // looked up.
                outfit = (WearableSlot)getNode(source.adjustId(json.optInt("a"), from, to));
            }
            catch (Exception ex) {
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        // If the base class returns null, the state is returned as null and no worn outfit is
        // written.
        if (json != null) {
            try {
                // With nothing worn, no "a" key is written, so applyState later reads 0 for it.
                if (outfit != null) {
                    json.put("a", outfit.getId());
                }
            }
            catch (Exception ex) {
            }
        }

        return json;
    }



}
