/*
 * Steps through a fixed, wrap-around list of furniture category string ids and a list of tip ids
 * at matching positions. loadItems fills both static arrays lazily, and only nextItem and
 * previousItem call it, so one of them must run before nextTip or previousTip reads tips.
 */
package me.pou.pdev.lookup;

import me.pou.pdev.R;

public abstract class FurnitureCycle {

    private static int[] items, tips;

    /**
     * Finds current by linear search and returns the entry after it, wrapping from car back to
     * house. An id that is not in the list yields the first entry, house.
     */
    public static int nextItem(int current) {
        if (items == null) loadItems();
        int next = items[0];
        for (int i = 0; i < items.length; i++) {
            if (items[i] != current) continue;
            next = i < items.length - 1 ? items[i + 1] : items[0];
            break;
        }
        return next;
    }

    /**
     * Works like nextItem in reverse: house steps back to car, and an unknown id also yields
     * house.
     */
    public static int previousItem(int current) {
        if (items == null) loadItems();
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
     * Gives each category a 1-based position in list order, and any other id gives 0.
     */
    public static int categoryIndex(int category) {
        switch (category) {
            case R.string.house: return 1;
            case R.string.pet: return 2;
            case R.string.garden: return 3;
            case R.string.playground: return 4;
            case R.string.car: return 5;
            default: return 0;
        }
    }

    private static void loadItems() {
        items = new int[] {
                R.string.house,
                R.string.pet,
                R.string.garden,
                R.string.playground,
                R.string.car
        };
        tips = new int[] {
                R.string.house_tip,
                R.string.pet_tip,
                R.string.garden_tip,
                R.string.playground_tip,
                R.string.garage_tip
        };
    }

}
