/*
 * Supplies the data for each food item, identified by its parent category's id plus its own id.
 * That data is a resource name that drives both label and icon, a required player level, two
 * separate price tables, a stack limit of 8 and a display height. Every lookup switches first on
 * category.getId() and then on getId(), so an item id resolves only under the category whose
 * FoodCategory.getItems lists it; any other pair falls back to "" or 0. Tiers come from stacking
 * several case labels on one return, so a new item id has to be added to each table or it quietly
 * gets the fallback.
 */
package me.pou.pdev.food;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.graphics.Assets;

/**
 * The parent passed in is the dialog-package FoodItem that FoodCategory extends, not this class;
 * super(category, id) keeps it as the category field that every lookup below reads first.
 */
public class FoodItem extends GameKind {
    public FoodItem(me.pou.pdev.ui.dialog.FoodItem category, int id) {
        super(category, id);
    }

    /**
     * Returns the base name used both as a string resource name by getLabel and as a file name by
     * getIcon. Example: category 350 with item 356 enters the vegetables branch and returns
     * "carrot".
     */
    private String getResourceName() {
        switch (category.getId()) {
            case 100: // candy
                switch (getId()) {
                    case 101:
                        return "jelly_beans";
                    case 102:
                        return "gummy_bears";
                    case 103:
                        return "candy_stick";
                    case 104:
                        return "chocolate_balls";
                    case 105:
                        return "chocolate_bar";
                    case 106:
                        return "marshmallow";
                    case 107:
                        return "candy_cane";
                    case 108:
                        return "lollipop";
                }
                // An item id missing from the inner switch breaks out to the empty-string
                // fallback; for example item 601 under category 100 returns "", although 601 is
                // "bacon" under 600.
                break;
            case 600: // breakfast
                switch (getId()) {
                    case 601:
                        return "bacon";
                    case 602:
                        return "egg";
                    case 609:
                        return "sausages";
                    case 607:
                        return "strawberry_jam";
                    case 608:
                        return "peach_jam";
                    case 610:
                        return "peanut_butter";
                    case 611:
                        return "chocolate_spread";
                    case 603:
                        return "cheese_croissant";
                    case 604:
                        return "chocolate_croissant";
                    case 612:
                        return "sugar_cereal";
                    case 613:
                        return "chocolate_cereal";
                    case 614:
                        return "fruit_cereal";
                    case 605:
                        return "waffles";
                    case 606:
                        return "pancakes";
                }
                break;
            case 120: // desserts
                switch (getId()) {
                    case 121:
                        return "chocolate_icecream";
                    case 122:
                        return "vanilla_icecream";
                    case 123:
                        return "strawberry_icecream";
                    case 131:
                        return "chocolate_donut";
                    case 132:
                        return "strawberry_donut";
                    case 133:
                        return "banana_donut";
                    case 141:
                        return "chocolate_cake";
                    case 142:
                        return "strawberry_cake";
                    case 143:
                        return "cheese_cake";
                    case 144:
                        return "gingerbread";
                    case 145:
                        return "chocolate_cupcake";
                    case 146:
                        return "strawberry_cupcake";
                    case 147:
                        return "lemon_cupcake";
                    case 161:
                        return "cookie";
                }
                break;
            case 200: // junk
                switch (getId()) {
                    case 201:
                        return "fries";
                    case 202:
                        return "potato_chips";
                    case 203:
                        return "tortilla_chips";
                    case 204:
                        return "onion_rings";
                    case 211:
                        return "burger";
                    case 221:
                        return "chicken_leg";
                    case 231:
                        return "pizza";
                    case 241:
                        return "hotdog";
                    case 251:
                        return "noodles";
                }
                break;
            case 300: // fruits
                switch (getId()) {
                    case 308:
                        return "strawberry";
                    case 309:
                        return "raspberry";
                    case 304:
                        return "cherries";
                    case 302:
                        return "apricot";
                    case 313:
                        return "fig";
                    case 310:
                        return "kiwi";
                    case 305:
                        return "orange";
                    case 301:
                        return "apple";
                    case 303:
                        return "pear";
                    case 311:
                        return "mango";
                    case 312:
                        return "banana";
                    case 306:
                        return "pineapple";
                    case 307:
                        return "watermelon";
                }
                break;
            case 350: // vegetables
                switch (getId()) {
                    case 352:
                        return "cabbage";
                    case 353:
                        return "tomato";
                    case 354:
                        return "cucumber";
                    case 351:
                        return "broccoli";
                    case 355:
                        return "corn";
                    case 356:
                        return "carrot";
                    case 357:
                        return "artichoke";
                    case 358:
                        return "chili_pepper";
                }
                break;
            case 400: // sushi
                switch (getId()) {
                    case 401:
                        return "avocado_maki";
                    case 402:
                        return "salmon_maki";
                    case 403:
                        return "tuna_maki";
                    case 411:
                        return "octopus_sushi";
                    case 412:
                        return "shrimp_sushi";
                    case 413:
                        return "salmon_sushi";
                    case 414:
                        return "tuna_sushi";
                    case 421:
                        return "california_temaki";
                    case 422:
                        return "salmon_temaki";
                    case 423:
                        return "eel_temaki";
                }
                break;
            case 450: // sea
                switch (getId()) {
                    case 451:
                        return "sardine";
                    case 452:
                        return "shrimp";
                    case 453:
                        return "mussel";
                    case 454:
                        return "scallop";
                    case 455:
                        return "squid";
                    case 456:
                        return "octopus";
                    case 457:
                        return "lobster";
                }
                break;
            case 500: // drinks
                switch (getId()) {
                    case 501:
                        return "water";
                    case 502:
                        return "milk";
                    case 503:
                        return "milkshake";
                    case 504:
                        return "apple_juice";
                    case 505:
                        return "orange_juice";
                    case 506:
                        return "strawberry_juice";
                    case 507:
                        return "raspberry_juice";
                    case 508:
                        return "blackberry_juice";
                    case 509:
                        return "lemonade";
                    case 510:
                        return "iced_tea";
                    case 511:
                        return "soda";
                    case 512:
                        return "coke";
                }
                break;
        }
        // Reached for an unknown category, or for an item filed under a category that does not
        // list it.
        return "";
    }

    /**
     * The same stack limit of 8 applies to every food item, whatever its category or id.
     */
    @Override
    public int getMaxStack() {
        return 8;
    }

    /**
     * Returns the player level needed for the item, tiered per category. Example: category 300
     * with item 311 hits the 311/312 case and returns 15. Every category has ids at level 1 except
     * sea food, whose lowest tier is 10. Only the three temaki in sushi depend on GameState rather
     * than on a constant.
     */
    @Override
    public int getRequiredLevel(Node node) {
        switch (category.getId()) {
            case 500: // drinks
                // Drinks: 501 and 502 need level 1, 503-505 need 5, 506-509 need 10 and 510-512
                // need 15; case order does not matter because each group returns at once.
                switch (getId()) {
                    case 510:
                    case 511:
                    case 512:
                        return 15;
                    case 503:
                    case 504:
                    case 505:
                        return 5;
                    case 506:
                    case 507:
                    case 508:
                    case 509:
                        return 10;
                    case 501:
                    case 502:
                        return 1;
                }
                // A drink id not listed here falls through to the level-0 default.
                break;
            case 600: // breakfast
                // Breakfast: bacon and egg start at 1, sausages at 5, spreads, jams and croissants
                // at 10, and cereals, waffles and pancakes at 20.
                switch (getId()) {
                    case 609:
                        return 5;
                    case 610:
                    case 611:
                    case 603:
                    case 604:
                    case 607:
                    case 608:
                        return 10;
                    case 612:
                    case 613:
                    case 614:
                    case 605:
                    case 606:
                        return 20;
                    case 601:
                    case 602:
                        return 1;
                }
                break;
            case 120: // desserts
                // Gingerbread (144) needs 30, the highest constant tier, which it shares only with
                // lobster; cakes and cupcakes need 20 and donuts 10.
                switch (getId()) {
                    case 131:
                    case 132:
                    case 133:
                        return 10;
                    case 141:
                    case 142:
                    case 143:
                    case 145:
                    case 146:
                    case 147:
                        return 20;
                    case 144:
                        return 30;
                    case 121:
                    case 122:
                    case 123:
                    case 161:
                        return 1;
                }
                break;
            case 200: // junk
                // Junk food: the five mains 211-251 need 10, and the four sides 201-204 are open
                // from level 1.
                switch (getId()) {
                    case 211:
                    case 221:
                    case 231:
                    case 241:
                    case 251:
                        return 10;
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                        return 1;
                }
                break;
            case 100: // candy
                switch (getId()) {
                    case 104:
                    case 105:
                    case 106:
                        return 5;
                    case 107:
                    case 108:
                        return 10;
                    case 101:
                    case 102:
                    case 103:
                        return 1;
                }
                break;
            case 450: // sea
                // Sea food climbs in pairs through 10, 15 and 20, with lobster (457) alone at 30.
                switch (getId()) {
                    case 451:
                    case 452:
                        return 10;
                    case 453:
                    case 454:
                        return 15;
                    case 455:
                    case 456:
                        return 20;
                    case 457:
                        return 30;
                }
                break;
            case 400: // sushi
                switch (getId()) {
                    // Sushi pieces 411-414 need 20, while makis 401-403 are open at level 1.
                    case 411:
                    case 412:
                    case 413:
                    case 414:
                        return 20;
                    // GameState.maxLevel is the top level, so these need more than any player
                    // reaches and show as "special".
                    case 421:
                    case 422:
                    case 423:
                        return GameState.maxLevel.getOffset() + 1;
                    case 401:
                    case 402:
                    case 403:
                        return 1;
                }
                break;
            case 300: // fruits
                // Fruit tiers do not follow id order: fig 313 and apricot 302 need 5, while apple
                // 301 needs 10.
                switch (getId()) {
                    case 313:
                    case 302:
                        return 5;
                    case 305:
                    case 301:
                    case 310:
                    case 303:
                        return 10;
                    case 311:
                    case 312:
                        return 15;
                    case 306:
                    case 307:
                        return 20;
                    case 304:
                    case 308:
                    case 309:
                        return 1;
                }
                break;
            case 350: // vegetables
                // Vegetables: 352-354 at 1, 351/355/356 at 5, 357/358 at 10.
                switch (getId()) {
                    case 352:
                    case 353:
                    case 354:
                        return 1;
                    case 351:
                    case 355:
                    case 356:
                        return 5;
                    case 357:
                    case 358:
                        return 10;
                }
                break;
        }
        // Any pair not matched above returns 0, lower than every listed tier.
        return 0;
    }

    /**
     * First of two price tables, looked up the same way as getRequiredLevel. Example: category 450
     * with item 457 returns 60, the largest value in this table, while 455 or 456 return 23.
     */
    @Override
    public int getPrice(Node node) {
        switch (category.getId()) {
            case 500: // drinks
                // Lemonade (509) has its own price of 8, between the 506-508 juices at 6 and the
                // 510-512 group at 10.
                switch (getId()) {
                    case 509:
                        return 8;
                    case 510:
                    case 511:
                    case 512:
                        return 10;
                    case 506:
                    case 507:
                    case 508:
                        return 6;
                    case 504:
                    case 505:
                        return 4;
                    case 501:
                    case 502:
                    case 503:
                        return 3;
                }
                break;
            case 600: // breakfast
                // Breakfast prices follow the level tiers except sausages 609, which need level 5
                // but cost the same 6 as the level-10 group.
                switch (getId()) {
                    case 609:
                    case 610:
                    case 611:
                    case 603:
                    case 604:
                    case 607:
                    case 608:
                        return 6;
                    case 612:
                    case 613:
                    case 614:
                    case 605:
                    case 606:
                        return 8;
                    case 601:
                    case 602:
                        return 3;
                }
                break;
            case 120: // desserts
                switch (getId()) {
                    case 131:
                    case 132:
                    case 133:
                        return 6;
                    case 141:
                    case 142:
                    case 143:
                    case 144:
                    case 145:
                    case 146:
                    case 147:
                        return 8;
                    case 121:
                    case 122:
                    case 123:
                    case 161:
                        return 3;
                }
                break;
            case 200: // junk
                // Prices here do not track level: 202 and 203 cost 3 and 201 and 204 cost 6,
                // though all four need level 1.
                switch (getId()) {
                    case 211:
                    case 221:
                    case 231:
                    case 241:
                    case 251:
                        return 8;
                    case 202:
                    case 203:
                        return 3;
                    case 201:
                    case 204:
                        return 6;
                }
                break;
            case 100: // candy
                // Candy has only two prices: canes and lollipops (107, 108) cost 6 and every other
                // candy 3, even though 104-106 need level 5.
                switch (getId()) {
                    case 107:
                    case 108:
                        return 6;
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                        return 3;
                }
                break;
            case 450: // sea
                switch (getId()) {
                    case 455:
                    case 456:
                        return 23;
                    case 453:
                    case 454:
                        return 15;
                    case 451:
                    case 452:
                        return 8;
                    case 457:
                        return 60;
                }
                break;
            case 400: // sushi
                // Sushi is the only category where the temaki 421, 422 and 423 each get their own
                // price: 30, 35 and 40.
                switch (getId()) {
                    case 411:
                    case 412:
                    case 413:
                    case 414:
                        return 23;
                    case 401:
                    case 402:
                    case 403:
                        return 15;
                    case 421:
                        return 30;
                    case 422:
                        return 35;
                    case 423:
                        return 40;
                }
                break;
            case 300: // fruits
                // Fruit prices group differently from fruit levels: orange 305 and kiwi 310 need
                // level 10 but cost 6, the same as fig and apricot at level 5.
                switch (getId()) {
                    case 313:
                    case 302:
                    case 305:
                    case 310:
                        return 6;
                    case 304:
                    case 308:
                    case 309:
                        return 4;
                    case 311:
                    case 312:
                    case 301:
                    case 303:
                        return 8;
                    case 306:
                    case 307:
                        return 12;
                }
                break;
            case 350: // vegetables
                // Vegetable prices mirror their three level tiers at 4, 6 and 8.
                switch (getId()) {
                    case 352:
                    case 353:
                    case 354:
                        return 4;
                    case 351:
                    case 355:
                    case 356:
                        return 6;
                    case 357:
                    case 358:
                        return 8;
                }
                break;
        }
        // Unmatched pairs cost 0 in this table.
        return 0;
    }

    /**
     * True only when the parent category id is 500. The item id is not checked, so any item under
     * drinks counts.
     */
    public boolean isDrink() {
        return category.getId() == 500;
    }

    /**
     * Second price table, using the same category-then-item lookup as getPrice(Node) but with
     * other values and sometimes other groupings. Example: drink 509 returns 25 here against 8
     * there, and sushi 421, 422 and 423 all return 30 here while getPrice(Node) gives 30, 35 and
     * 40.
     */
    public int getPrice() {
        switch (category.getId()) {
            case 600: // breakfast
                // Sausages sit with the level-10 breakfast group at 23, matching the grouping in
                // getPrice(Node).
                switch (getId()) {
                    case 609:
                    case 607:
                    case 608:
                    case 610:
                    case 611:
                    case 603:
                    case 604:
                        return 23;
                    case 612:
                    case 613:
                    case 614:
                    case 605:
                    case 606:
                        return 35;
                    case 601:
                    case 602:
                        return 10;
                }
                break;
            case 120: // desserts
                // Desserts group donuts 131-133 with cupcakes 145-147 at 23 and put cakes 141-144
                // at 35, whereas getPrice(Node) prices donuts at 6 and all of 141-147 at 8.
                switch (getId()) {
                    case 131:
                    case 132:
                    case 133:
                    case 145:
                    case 146:
                    case 147:
                        return 23;
                    case 141:
                    case 142:
                    case 143:
                    case 144:
                        return 35;
                    case 121:
                    case 122:
                    case 123:
                    case 161:
                        return 10;
                }
                break;
            case 200: // junk
                switch (getId()) {
                    case 211:
                    case 221:
                    case 231:
                    case 241:
                    case 251:
                        return 35;
                    case 202:
                    case 203:
                        return 10;
                    case 201:
                    case 204:
                        return 23;
                }
                break;
            case 100: // candy
                switch (getId()) {
                    case 107:
                    case 108:
                        return 23;
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                        return 10;
                }
                break;
            case 450: // sea
                // Lobster is 50 here but 60 in getPrice(Node), so no single factor converts one
                // table into the other.
                switch (getId()) {
                    case 455:
                    case 456:
                        return 30;
                    case 453:
                    case 454:
                        return 25;
                    case 451:
                    case 452:
                        return 15;
                    case 457:
                        return 50;
                }
                break;
            case 400: // sushi
                switch (getId()) {
                    case 411:
                    case 412:
                    case 413:
                    case 414:
                        return 25;
                    case 401:
                    case 402:
                    case 403:
                        return 15;
                    case 421:
                    case 422:
                    case 423:
                        return 30;
                }
                break;
            case 300: // fruits
                // Fruits keep the same four groups as in getPrice(Node), priced at 23, 15, 35 and
                // 40.
                switch (getId()) {
                    case 313:
                    case 302:
                    case 305:
                    case 310:
                        return 23;
                    case 304:
                    case 308:
                    case 309:
                        return 15;
                    case 311:
                    case 312:
                    case 301:
                    case 303:
                        return 35;
                    case 306:
                    case 307:
                        return 40;
                }
                break;
            case 350: // vegetables
                switch (getId()) {
                    case 352:
                    case 353:
                    case 354:
                        return 15;
                    case 351:
                    case 355:
                    case 356:
                        return 23;
                    case 357:
                    case 358:
                        return 35;
                }
                break;
            case 500: // drinks
                // Drinks keep the five groups from getPrice(Node), with lemonade 509 alone at 25.
                switch (getId()) {
                    case 509:
                        return 25;
                    case 510:
                    case 511:
                    case 512:
                        return 30;
                    case 506:
                    case 507:
                    case 508:
                        return 20;
                    case 504:
                    case 505:
                        return 15;
                    case 501:
                    case 502:
                    case 503:
                        return 10;
                }
                break;
        }
        // Unmatched pairs return 0 here as well.
        return 0;
    }
    /**
     * Fetches the display text from the string resource named by getResourceName; for example item
     * 402 under sushi looks up "salmon_maki".
     */
    public String getLabel() {
        return App.getStringByName(getResourceName());
    }
    /**
     * Loads food/<name>.png from the same folder FoodCategoryButton uses for category keys, so a
     * category and its representative item share one picture: food/pizza.png serves both category
     * 200 and item 231.
     */
    public Bitmap getIcon() {
        return Assets.loadBitmap("food/" + getResourceName() + ".png");
    }
    /**
     * Height depends only on the category, so all items in one category share it: every dessert
     * returns 175 and every fruit 120.
     */
    public int getHeight() {
        switch (category.getId()) {
            case 600: // breakfast
                return 160;
            case 100: // candy
                return 170;
            case 200: // junk
                return 130;
            case 300: // fruits
                return 120;
            case 350: // vegetables
                return 125;
            case 400: // sushi
                return 140;
            case 450: // sea
                return 145;
            case 120: // desserts
                return 175;
            case 500: // drinks
                return 150;
        }
        // An unknown category gives height 0.
        return 0;
    }
}
