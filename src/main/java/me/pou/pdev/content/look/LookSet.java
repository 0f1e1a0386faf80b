/*
 * Wraps one category of look items, creating each node with a class chosen by type, and holds the
 * selected node. Saved state is the base JSON from readJson and toJson plus key "a", the selected
 * id. When no valid selection is restored, refresh selects defaultId.
 */
package me.pou.pdev.content.look;

import org.json.JSONObject;

import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.content.look.color.SolidColor;
import me.pou.pdev.items.eye.glasses.EyeGlasses;
import me.pou.pdev.items.eye.lashes.Eyelashes;
import me.pou.pdev.items.eye.liner.Eyeliner;
import me.pou.pdev.items.eye.shadow.EyeShadow;
import me.pou.pdev.items.wear.shoes.Shoes;
import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

/**
 * The saved set of one kind of look item (body colours, eye make-up, glasses, shoes, face
 * features) and the one worn. defaultId is worn when nothing is (0: none).
 */
public class LookSet<T extends ItemState> extends NodeSet {
    /**
     * type picks the node class in createNode; FEATURES and any unlisted value get a plain
     * ItemState.
     */
    public static final int BODY_COLORS = 0, EYELASHES = 1, EYELINERS = 2, EYE_SHADOWS = 3, EYE_GLASSES = 4,
            SHOES = 5, FEATURES = 6;

    public T selected;
    private int type, defaultId;

    public LookSet(int type, CategoryTree source, int defaultId) {
        super(source, null);
        this.type = type;
        this.defaultId = defaultId;
    }

    @Override
    protected Node createNode(GameKind item) {
        switch (type) {
            case BODY_COLORS:
                return new BodyColor((SolidColor) item, this);
            case EYELASHES:
                return new Eyelashes(item, this);
            case EYELINERS:
                return new Eyeliner(item, this);
            case EYE_SHADOWS:
                return new EyeShadow(item, this);
            case EYE_GLASSES:
                return new EyeGlasses(item, this);
            case SHOES:
                return new Shoes(item, this);
            default:
                return new ItemState(item, this);
        }
    }

    @Override
    public void refresh() {
        // Unchecked cast: T must match the node class that createNode builds for this type.
        selected = (T) loadNodeById(defaultId);
    }

    @Override
    public void applyState(String data, int version, int revision) {
        // An empty string means nothing saved, so parsing is skipped and the default applies.
        if (!data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);
                readJson(json, version, revision);
                // optInt gives 0 when "a" is absent. A parse or read error is swallowed, leaving
                // selected as it was.
                selected = (T) getNode(json.optInt("a"));
            } catch (Exception e) {
            }
        }
        // Covers empty data, an error before the selection was read, and an id that getNode does
        // not resolve.
        if (selected == null) {
            refresh();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // The base may return null; the selected id is added only when an item is worn.
        if (json != null && selected != null) {
            try {
                json.put("a", selected.getId());
            } catch (Exception e) {
            }
        }
        return json;
    }
}
