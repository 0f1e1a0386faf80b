/*
 * List of Unlockable items belonging to a GameState, filled by subclasses through load, with
 * addItem linking each item back to this list. Lookups go by itemId, while grouping and neighbour
 * navigation go by level and the locked flag. loadFromJson and toJson move each item's state
 * between the list and JSON. The static methods load the shared shop icons by asset path.
 */
package me.pou.pdev.shop;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.graphics.Assets;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ItemList extends ArrayList {


    private static final long serialVersionUID = 2309316845936412826L;
    protected GameState owner;

    public ItemList(GameState owner) {
        this.owner = owner;
    }

    public static Bitmap coinIcon() {
        return Assets.loadBitmap("coin/coin_sm.png");
    }

    public static Bitmap moneyIcon() {
        return Assets.loadBitmap("dinero/dinerico.png");
    }

    public static Bitmap lockIcon() {
        return Assets.loadBitmap("lock/lock_sm.png");
    }

    public static Bitmap ownedIcon() {
        return Assets.loadBitmap("dialog/owned_sm.png");
    }

    public static Bitmap buyIcon() {
        return Assets.loadBitmap("dialog/buy_btn.png");
    }

    public static Bitmap buyLockedIcon() {
        return Assets.loadBitmap("dialog/buy_btn_locked.png");
    }

    public abstract void load(String path, int type, int locale);

    public abstract String getTitle();

    /**
     * Linear scan that returns the first item with that itemId, or null if there is none.
     */
    public Unlockable findById(int id) {
        for (Iterator it = iterator(); it.hasNext(); ) {
            Unlockable item = (Unlockable) it.next();
            if (item.itemId == id) {
                return item;
            }
        }
        return null;
    }

    public void addItem(Unlockable item) {
        if (item != null) {
            // The item's chain is set to this list before it is added; a null item is ignored.
            item.chain = this;
            add(item);
        }
    }

    /**
     * Entries in array "i" are matched to items by their own "i" field, and ids not in the list
     * are skipped. Any exception, such as a missing array or a null entry, ends the loop and is
     * discarded, so later items keep their old state.
     */
    protected void loadFromJson(JSONObject obj, int type, int locale) {
        try {
            JSONArray items = obj.getJSONArray("i");
            int count = items.length();

            for (int i = 0; i < count; i++) {
                JSONObject json = items.optJSONObject(i);
                Unlockable item = findById(json.optInt("i"));

                if (item != null) {
                    item.readJson(json, type, locale);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public ArrayList listByCategory(int category) {
        ArrayList result = new ArrayList();

        for (Iterator it = iterator(); it.hasNext(); ) {
            Unlockable item = (Unlockable) it.next();

            if (item.level == category) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Scans forward from curr for the next unlocked item with the same level. If curr is not in
     * the list, indexOf gives -1 and the scan starts at index 0. With levels [2,3,2] and curr the
     * first item, the result is the third item if it is unlocked.
     */
    public Unlockable nextItem(Unlockable curr) {
        int idx = indexOf(curr);
        int count = size();

        for (int i = idx + 1; i < count; i++) {
            Unlockable candidate = (Unlockable) get(i);

            if (candidate.level == curr.level && !candidate.locked) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Items whose toJson returns null are left out of the array.
     */
    protected JSONArray toJson() {
        JSONArray result = new JSONArray();

        for (Iterator it = iterator(); it.hasNext(); ) {
            Unlockable item = (Unlockable) it.next();
            JSONObject obj = item.toJson();

            if (obj != null) {
                result.put(obj);
            }
        }

        return result;
    }

    public ArrayList getAvailable() {
        ArrayList result = new ArrayList();

        for (Iterator it = iterator(); it.hasNext(); ) {
            Unlockable item = (Unlockable) it.next();

            if (item.getBalance() > 0) {
                result.add(item);
            }
        }

        return result;
    }

    public Unlockable previousItem(Unlockable curr) {
        // Mirror of nextItem that scans backward. A curr not in the list gives -1, so the loop
        // does not run and null is returned.
        int idx = indexOf(curr);

        for (int i = idx - 1; i >= 0; i--) {
            Unlockable candidate = (Unlockable) get(i);

            if (candidate.level == curr.level && !candidate.locked) {
                return candidate;
            }
        }

        return null;
    }
}
