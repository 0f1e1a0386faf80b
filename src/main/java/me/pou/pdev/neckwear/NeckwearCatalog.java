/*
 * Holds every neckwear on sale plus the one currently worn, and saves or restores both as JSON.
 * The constructor adds 400 scarves, 20 pearls and 6 leis in menu order. getTitle writes the state
 * and load reads it back.
 */
package me.pou.pdev.neckwear;

import me.pou.pdev.shop.ItemList;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;
import org.json.JSONStringer;

public class NeckwearCatalog extends ItemList {

    public Neckwear selected;

    public NeckwearCatalog(GameState scene) {
        super(scene);

        int id;
        // Scarves
        for (int colorId = 1; colorId <= 20; colorId++) {
            id = colorId * 1000 + 300;
            addItem(new Neckwear(id, id, 1499, 20));
            for (int neckColorId = 1; neckColorId <= 20; neckColorId++) {
                if (colorId != neckColorId) {
                    addItem(new Neckwear(id, id + neckColorId, 2999, 40));
                }
            }

        }
        // Pearls
        addItem(new Neckwear(100, 118, 4999, 80));
        // Colour 18 is skipped because 100 + 18 is 118, which was already added first.
        for (int colorId = 1; colorId <= 20; colorId++) {
            if (colorId == 18) continue;
            addItem(new Neckwear(100, 100 + colorId, 4999, 80));
        }

        // Leis
        addItem(new Neckwear(200, 201, 3999, 60));
        addItem(new Neckwear(200, 202, 3999, 60));
        addItem(new Neckwear(200, 203, 4499, 60));
        addItem(new Neckwear(200, 204, 4499, 60));
        addItem(new Neckwear(200, 205, 4999, 60));
        addItem(new Neckwear(200, 206, 4999, 60));
    }

    @Override
    public String getTitle() {
        // Produces {"i": items, "a": selected id}, leaving out "a" when nothing is worn; any
        // exception returns an empty string.
        String jsonStr = "";

        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object().key("i").value(toJson());
            if (selected != null) {
                stringer.key("a").value(selected.itemId);
            }
            stringer.endObject();
            jsonStr = stringer.toString();
        } catch (Exception e) {
        }
        return jsonStr;
    }

    @Override
    public void load(String state, int minItemType, int maxItemType) {
        // An empty state keeps the defaults. optInt gives 0 when "a" is absent, and an exception
        // is swallowed without undoing anything already loaded.
        if (state.equals("")) return;

        try {
            JSONObject json = new JSONObject(state);
            loadFromJson(json, minItemType, maxItemType);
            selected = (Neckwear) findById(json.optInt("a"));
        } catch (Exception e) {
        }
    }


    public void reset() {

    }
}
