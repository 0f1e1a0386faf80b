/*
 * Keeps the set of FoodRoom nodes over a FoodMenu, with createNode wrapping every kind in a
 * FoodRoom. refresh() sets the quantity of foods 201 and 304 to 3 and 5. applyState() reads a
 * saved JSON string into the set. For saves before version 74, it also moves those same amounts
 * from each node's extra count into its quantity.
 */
package me.pou.pdev.food;

import android.util.SparseArray;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

import org.json.JSONObject;

public class FoodRoomManager extends NodeSet {

    public FoodRoomManager() {
        super(new FoodMenu(), null);
    }

    @Override
    protected Node createNode(GameKind kind) {
        return new FoodRoom(kind, this);
    }

    @Override
    public void refresh() {
        // Fresh caches are made on every call and shared by both lookups below.
        SparseArray nodeCache = new SparseArray<>();
        SparseArray stateCache = new SparseArray<>();
        final int ASTHMA_INHALER = 201;
        final int CINNA_SUGAR = 304;

        FoodRoom item = (FoodRoom) loadNodeWithCache(ASTHMA_INHALER, nodeCache, stateCache);
        item.quantity.resetTo(3);

        item = (FoodRoom) loadNodeWithCache(CINNA_SUGAR, nodeCache, stateCache);
        item.quantity.resetTo(5);
    }

    @Override
    public void applyState(String json, int mixCode, int version) {
        // An empty string leaves the current state untouched.
        if (!json.equals("")) {
            // Any exception from parsing, reading or the migration is caught and ignored, so the
            // nodes keep whatever was read before the failure.
            try {
                JSONObject data = new JSONObject(json);
                readJson(data, mixCode, version);

                // Move counts of these items for saves before version 74
                if (version < 74) {

                    FoodRoom item = (FoodRoom) findNode(201);
                    item.quantity.add(3);
                    item.extra.subtract(3);
                    // Adding the node keeps it in the set, so the moved counts are saved.
                    addNodeIfAbsent(item);

                    item = (FoodRoom) findNode(304);
                    item.quantity.add(5);
                    item.extra.subtract(5);
                    addNodeIfAbsent(item);
                }

            } catch (Exception ex) {

            }
        }
    }
}
