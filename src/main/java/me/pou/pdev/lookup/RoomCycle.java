/*
 * Uses the same wrap-around cycling as the furniture lookup, over ten room-related string ids and
 * ten tip ids kept at matching positions. loadItems builds the static arrays once, on the first
 * nextItem or previousItem call. nextTip and previousTip read tips without loading it, so they
 * need an item call to have happened first.
 */
package me.pou.pdev.lookup;

import me.pou.pdev.R;

public abstract class RoomCycle {

    private static int[] items, tips;

    public static int nextItem(int current) {
        if (items == null) loadItems();
        // Because the search starts from items[0], an id missing from the list returns kitchen.
        // friends, the last entry, also wraps to kitchen.
        int next = items[0];
        for (int i = 0; i < items.length; i++) {
            if (items[i] != current) continue;
            next = i < items.length - 1 ? items[i + 1] : items[0];
            break;
        }
        return next;
    }

    public static int previousItem(int current) {
        if (items == null) loadItems();
        // kitchen steps back to friends, and an unknown id returns kitchen.
        int prev = items[0];
        for (int i = 0; i < items.length; i++) {
            if (items[i] != current) continue;
            prev = i > 0 ? items[i - 1] : items[items.length - 1];
            break;
        }
        return prev;
    }

    public static int nextTip(int current) {
        int next = tips[0];
        for (int i = 0; i < tips.length; i++) {
            if (tips[i] != current) continue;
            next = i < tips.length - 1 ? tips[i + 1] : tips[0];
            break;
        }
        return next;
    }

    public static int previousTip(int current) {
        int prev = tips[0];
        for (int i = 0; i < tips.length; i++) {
            if (tips[i] != current) continue;
            prev = i > 0 ? tips[i - 1] : tips[tips.length - 1];
            break;
        }
        return prev;
    }

    /**
     * Only six of the ten ids have an index. food, fat, wallpapers and friends fall to 0 along
     * with unknown ids. The numbers follow the order in this switch, not positions in items:
     * bathroom gets 2 though it is fourth in the list.
     */
    public static int categoryIndex(int category) {
        switch (category) {
            case R.string.kitchen: return 1;
            case R.string.bathroom: return 2;
            case R.string.lab: return 3;
            case R.string.gameroom: return 4;
            case R.string.bedroom: return 5;
            case R.string.hall: return 6;
            default: return 0;
        }
    }

    private static void loadItems() {
        items = new int[] {
                R.string.kitchen,
                R.string.food,
                R.string.fat,
                R.string.bathroom,
                R.string.lab,
                R.string.gameroom,
                R.string.bedroom,
                R.string.hall,
                R.string.wallpapers,
                R.string.friends
        };
        tips = new int[] {
                R.string.kitchen_tip,
                R.string.food_tip,
                R.string.fat_tip,
                R.string.bathroom_tip,
                R.string.lab_tip,
                R.string.gameroom_tip,
                R.string.bedroom_tip,
                R.string.hall_tip,
                R.string.wallpapers_tip,
                R.string.friends_tip
        };
    }

}
