/*
 * Abstract tree of categories whose nodes are FoodItem objects, each holding an item list and a
 * subcategory list, with the root lists supplied by the subclass. findItem finds an item by id
 * with a depth-first search: it tries first the node that getNode(id) returns, then the whole tree
 * from the root. Its two SparseArray caches keep each node's lists by node id, with key 0 for the
 * root, so searches sharing the caches fetch each list once. getAllItems walks the same tree
 * without caches.
 */
package me.pou.pdev.shop;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.graphics.Counter;

public abstract class CategoryTree {

    private static final String TAG = CategoryTree.class.getSimpleName();

    private Counter cache;

    public CategoryTree(int offset) {
        cache = new Counter(offset);
    }

    /**
     * Returns the offset reported by the Counter built from the constructor's argument.
     */
    public int getCount() {
        return cache.getOffset();
    }

    /**
     * By default the id is returned unchanged, and leniency and level are ignored.
     */
    public int adjustId(int id, int leniency, int level) {
        return id;
    }

    public abstract FoodItem getNode(int id);

    public abstract String getLabel(int key, int glyph);

    public abstract ArrayList getRootSubcategories();

    public abstract String getTitle();

    public boolean isSearchable() {
        return false;
    }

    private final ArrayList subcategoriesOf(FoodItem food, SparseArray subCache) {
        // A null node stands for the root, so its lists come from getRootSubcategories and are
        // stored under key 0. A null list is not cached and is fetched again on the next call.
        int id = food != null ? food.getId() : 0;
        ArrayList list = (ArrayList) subCache.get(id);

        if (list == null) {
            list = food != null ? food.getSubcategories()
                    : getRootSubcategories();
            if (list != null) {
                subCache.put(id, list);
            }
        }

        return list;
    }

    private final ArrayList childrenOf(FoodItem food, SparseArray itemCache) {
        int id = food != null ? food.getId() : 0;
        ArrayList list = (ArrayList) itemCache.get(id);

        if (list == null) {
            list = food != null ? food.getItems() : getRootItems();
            if (list != null) {
                itemCache.put(id, list);
            }
        }

        return list;
    }

    // depth-first search: the node's own items, then its subcategories
    private final GameKind findInSubtree(int id, FoodItem food, SparseArray itemCache,
                                         SparseArray subCache) {
        Iterator it;

        // The loop body runs at most once, checking the node's own items before any subcategory is
        // searched.
        for (ArrayList leaves = childrenOf(food, itemCache); leaves != null; leaves = null) {
            for (it = leaves.iterator(); it.hasNext(); ) {
                GameKind item = (GameKind) it.next();
                if (item.getId() == id) return item;
            }
        }

        ArrayList childNodes = subcategoriesOf(food, subCache);
        if (childNodes != null) {
            for (it = childNodes.iterator(); it.hasNext(); ) {
                GameKind item = findInSubtree(id, (FoodItem) it.next(), itemCache, subCache);
                if (item != null) return item;
            }
        }

        return null;
    }

    public abstract ArrayList getRootItems();

    public final GameKind findItem(int id, SparseArray itemCache, SparseArray subCache) {
        // Id 0 matches nothing, so it returns null without a search.
        if (id == 0) return null;

        FoodItem food = getNode(id);

        if (food != null) {
            GameKind item = findInSubtree(id, food, itemCache, subCache);
            if (item != null) return item;
        }

        // A miss under the hinted node falls back to the full tree. Lists fetched during the first
        // pass are then read from the caches rather than fetched again.
        return findInSubtree(id, null, itemCache, subCache);
    }

    public final GameKind findItemById(int id) {
        if (id == 0) return null;

        // Fresh caches are made on each call, so nothing carries over between lookups. Callers
        // doing many lookups can pass shared caches to findItem instead.
        SparseArray itemCache = new SparseArray();
        SparseArray subCache = new SparseArray();

        return findItem(id, itemCache, subCache);
    }

    public boolean isLocked(int level, int kind) {
        return false;
    }

    /**
     * Root items come first, then each root subcategory's items and its descendants, in
     * depth-first order.
     */
    public final ArrayList getAllItems() {
        ArrayList result = new ArrayList();
        ArrayList roots = getRootItems();

        if (roots != null) {
            result.addAll(roots);
        }

        roots = getRootSubcategories();
        if (roots != null) {
            Iterator it = roots.iterator();
            while (it.hasNext()) {
                collectAll((FoodItem) it.next(), result);
            }
        }

        return result;
    }

    private final void collectAll(FoodItem food, ArrayList out) {
        ArrayList items = food.getItems();

        if (items != null) {
            out.addAll(items);
        }

        ArrayList subs = food.getSubcategories();

        if (subs != null) {
            Iterator it = subs.iterator();
            while (it.hasNext()) {
                collectAll((FoodItem) it.next(), out);
            }
        }
    }
}
