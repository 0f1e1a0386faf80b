/*
 * Describes one of nine food categories, each known only by an integer id, and derives everything
 * a category screen needs from that id: a localized title, a picture key and the ordered list of
 * items it holds. Every method switches on getId(), so the nine ids (100, 120, 200, 300, 350, 400,
 * 450, 500, 600) have to be handled consistently in all of them. An id outside that set gets
 * string resource 0, an empty key and a null item list. Items are built as food FoodItem objects
 * that point back at this category, and each item uses that parent to resolve its own name, price
 * and level.
 */
package me.pou.pdev.food;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;

/**
 * Categories are leaves of the food tree: they report no subcategories, only items, and every call
 * builds new objects instead of returning a kept list.
 */
public class FoodCategory extends me.pou.pdev.ui.dialog.FoodItem {
    public FoodCategory(int id) {
        super(id);
    }
    /**
     * Maps the category id to the string resource for its title, which getName resolves; for
     * example id 350 returns R.string.vegetables.
     */
    private int getNameResId() {
        switch (getId()) {
            case 600:
                return R.string.breakfast;
            case 100:
                return R.string.candy;
            case 200:
                return R.string.junk_food;
            case 300:
                return R.string.fruits;
            case 350:
                return R.string.vegetables;
            case 400:
                return R.string.sushi;
            case 450:
                return R.string.sea_food;
            case 120:
                return R.string.desserts;
            case 500:
                return R.string.drinks;
        };
        // Ids not in the switch yield 0, which getName hands straight to App.getStringById.
        return 0;
    }
    /**
     * Returning null marks the category as holding items only, with no nested groups.
     */
    @Override
    public ArrayList getSubcategories() {
        return null;
    }
    /**
     * Builds a new list for this category in the order the food screen shows it, which is not
     * numeric order. Each FoodItem gets this as its parent, so that item's own lookups switch on
     * the right category. For example id 450 yields seven items, 451 to 457.
     */
    @Override
    public ArrayList getItems() {
        ArrayList items = null;
        switch (getId()) {
            case 100:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 101));
                items.add (new FoodItem (this, 102));
                items.add (new FoodItem (this, 103));
                items.add (new FoodItem (this, 104));
                items.add (new FoodItem (this, 105));
                items.add (new FoodItem (this, 106));
                items.add (new FoodItem (this, 107));
                items.add (new FoodItem (this, 108));
                return items;
            case 120:
                items = new ArrayList<>();
                // Desserts start with the cookie 161, then ice creams 121-123, donuts 131-133,
                // cupcakes 145-147 and finally cakes 141-144, so cupcakes are listed before cakes.
                items.add (new FoodItem (this, 161));
                items.add (new FoodItem (this, 121));
                items.add (new FoodItem (this, 122));
                items.add (new FoodItem (this, 123));
                items.add (new FoodItem (this, 131));
                items.add (new FoodItem (this, 132));
                items.add (new FoodItem (this, 133));
                items.add (new FoodItem (this, 145));
                items.add (new FoodItem (this, 146));
                items.add (new FoodItem (this, 147));
                items.add (new FoodItem (this, 141));
                items.add (new FoodItem (this, 142));
                items.add (new FoodItem (this, 143));
                items.add (new FoodItem (this, 144));
                return items;
            case 200:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 202));
                items.add (new FoodItem (this, 203));
                items.add (new FoodItem (this, 201));
                items.add (new FoodItem (this, 204));
                items.add (new FoodItem (this, 241));
                items.add (new FoodItem (this, 221));
                items.add (new FoodItem (this, 211));
                items.add (new FoodItem (this, 231));
                items.add (new FoodItem (this, 251));
                return items;
            case 300:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 308));
                items.add (new FoodItem (this, 309));
                items.add (new FoodItem (this, 304));
                items.add (new FoodItem (this, 302));
                items.add (new FoodItem (this, 313));
                items.add (new FoodItem (this, 310));
                items.add (new FoodItem (this, 305));
                items.add (new FoodItem (this, 301));
                items.add (new FoodItem (this, 303));
                items.add (new FoodItem (this, 311));
                items.add (new FoodItem (this, 312));
                items.add (new FoodItem (this, 306));
                items.add (new FoodItem (this, 307));
                return items;
            case 350:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 352));
                items.add (new FoodItem (this, 353));
                items.add (new FoodItem (this, 354));
                items.add (new FoodItem (this, 351));
                items.add (new FoodItem (this, 355));
                items.add (new FoodItem (this, 356));
                items.add (new FoodItem (this, 357));
                items.add (new FoodItem (this, 358));
                return items;
            case 400:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 401));
                items.add (new FoodItem (this, 402));
                items.add (new FoodItem (this, 403));
                items.add (new FoodItem (this, 411));
                items.add (new FoodItem (this, 412));
                items.add (new FoodItem (this, 413));
                items.add (new FoodItem (this, 414));
                items.add (new FoodItem (this, 421));
                items.add (new FoodItem (this, 422));
                items.add (new FoodItem (this, 423));
                return items;
            case 450:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 451));
                items.add (new FoodItem (this, 452));
                items.add (new FoodItem (this, 453));
                items.add (new FoodItem (this, 454));
                items.add (new FoodItem (this, 455));
                items.add (new FoodItem (this, 456));
                items.add (new FoodItem (this, 457));
                return items;
            case 500:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 501));
                items.add (new FoodItem (this, 502));
                items.add (new FoodItem (this, 503));
                items.add (new FoodItem (this, 504));
                items.add (new FoodItem (this, 505));
                items.add (new FoodItem (this, 506));
                items.add (new FoodItem (this, 507));
                items.add (new FoodItem (this, 508));
                items.add (new FoodItem (this, 509));
                items.add (new FoodItem (this, 510));
                items.add (new FoodItem (this, 511));
                items.add (new FoodItem (this, 512));
                return items;
            case 600:
                items = new ArrayList<>();
                items.add (new FoodItem (this, 601));
                items.add (new FoodItem (this, 602));
                items.add (new FoodItem (this, 609));
                items.add (new FoodItem (this, 607));
                items.add (new FoodItem (this, 608));
                items.add (new FoodItem (this, 610));
                items.add (new FoodItem (this, 611));
                items.add (new FoodItem (this, 603));
                items.add (new FoodItem (this, 604));
                items.add (new FoodItem (this, 612));
                items.add (new FoodItem (this, 613));
                items.add (new FoodItem (this, 614));
                items.add (new FoodItem (this, 605));
                items.add (new FoodItem (this, 606));
                return items;
        }
        // Reached only for an id outside the nine, with items still null.
        return items;
    }
    /**
     * Resolves the title text through getNameResId; being final, subclasses cannot change how the
     * name is found.
     */
    public final String getName() {
        return App.getStringById(getNameResId());
    }
    /**
     * Returns the picture name of one representative item, which FoodCategoryButton turns into
     * food/<key>.png. Each key equals the resource name of an item in the same category: 600 gives
     * "pancakes", the name of item 606, and 120 gives "strawberry_cupcake", item 146.
     */
    public final String getKey() {
        switch (getId()) {
            case 600:
                return "pancakes";
            case 100:
                return "jelly_beans";
            case 200:
                return "pizza";
            case 300:
                return "apple";
            case 350:
                return "broccoli";
            case 400:
                return "salmon_maki";
            case 450:
                return "sardine";
            case 120:
                return "strawberry_cupcake";
            case 500:
                return "milkshake";
        }
        // An unknown id falls through to an empty key.
        return "";
    }
}
