/*
 * Models one neckwear item and turns its numeric codes into a display name, a required level and a
 * bitmap. The switches treat the inherited level field as a category code: 100 and 200 for the
 * pearl and lei groups, and colorId * 1000 + 300 for scarves. itemId then carries the colour.
 * Pearls are hue-shifted copies of a red image. A scarf is a tinted base with an optional
 * second-colour overlay composed on top. Tinted and composed bitmaps are saved through App and
 * loaded from that cache on later calls.
 */
package me.pou.pdev.neckwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;

public class Neckwear extends Unlockable {

    public Neckwear(int itemType, int itemId, int price, int unlockCost) {
        super(30, itemId, itemType, price, unlockCost);
    }

    /**
     * Previews also use this as a horizontal offset, multiplied by scale and zoom, so returning 0
     * keeps the item centred across the outline.
     */
    public int getLayer() {
        return 0;
    }

    /**
     * Picks a representative item id for a category, which NeckwearButton uses for its preview. A
     * scarf colour group such as 5300 returns itself, the plain scarf of that colour. Any other
     * unknown code falls back to 118.
     */
    public static int getBaseId(int itemType) {
        switch (itemType) {
            case 100:
                return 118;
            case 200:
                return 201;
            case 300:
                return 6318;
            default:
                switch (itemType % 1000) {
                    case 300:
                        return itemType;
                    default:
                        return 118;
                }
        }
    }

    /**
     * Uses the same codes as getBaseId: 20 for 100, 18 for 200, 30 for any code ending in 300, and
     * 0 otherwise. Previews add this value, times scale and zoom, to the vertical centre, so it
     * moves the item down the outline.
     */
    public int getRequiredLevel() {
        switch (level) {
            case 100:
                return 20;
            case 200:
                return 18;
            default:
                switch (level % 1000) {
                    case 300:
                        return 30;
                    default:
                        return 0;
                }
        }
    }

    /**
     * Builds the label from itemId relative to level. Pearl 105 at level 100 gives colour 5,
     * looked up as a string resource, and lei 203 gives "Lei 3". Scarf 5307 gives base colour 5
     * and second colour 7, joined with a hyphen, while 5300 has no second colour and shows only
     * the base name.
     */
    public String getDisplayName(App app) {
        switch (level) {
            case 100:
                int colorId = itemId - level;
                return app.getStringByName(ColorHelper.colorName(colorId));
            case 200:
                int leiNum = itemId - level;
                return "Lei " + leiNum;
            default:
                switch (level % 1000) {
                    case 300:
                        int categoryId = itemId / 1000;
                        String name = app.getStringByName(ColorHelper.colorName(categoryId));
                        int colorCode = itemId % 100;
                        if (colorCode != 0) {
                            name += "-" + app.getStringByName(ColorHelper.colorName(colorCode));
                        }
                        return name;
                    default:
                        return "";
                }
        }
    }

    @Override
    public Bitmap loadBitmap(App app) {
        // Only 100 has its own case here, so leis and scarves both reach default, where level %
        // 1000 separates scarves from the rest.
        switch (level) {
            case 100:
                int colorId = itemId - level;
                // Colours 1, 6, 18, 19 and 20 have their own image files; every other colour is
                // derived from red.png.
                switch (colorId) {
                    case 1:
                    case 6:
                    case 18:
                    case 19:
                    case 20:
                        return Assets.loadBitmap(
                                "neckwears" + "/" + level + "/" + ColorHelper.colorName(colorId) + ".png");
                    default:
                        Bitmap bmp = App.loadCachedBitmap("neckwears", "" + itemId);
                        if (bmp == null) {
                            // Colour 2 is tinted at half saturation and every other colour at full
                            // saturation.
                            float satCoeff = colorId == 2 ? .5f : 1.0f;
                            bmp = Assets.applyHue(
                                    Assets.loadBitmap("neckwears" + "/" + level + "/red.png")
                                    , ColorHelper.hueAngle(colorId), satCoeff);

                            // Only a successful tint is cached, so a failed load is attempted
                            // again on the next call.
                            if (bmp != null) {
                                App.saveBitmap(bmp, "neckwears", "" + itemId);
                            }
                        }
                        return bmp;
                }
            default:
                int category = level % 1000;
                switch (category) {
                    case 300:
                        // The base is tinted by itemId / 1000 and the overlay by itemId % 100, so
                        // 5307 gives base 5 and overlay 7.
                        Bitmap composed = loadBaseBitmap(app, category);
                        int overlayCode = itemId % 100;
                        // a second colour is drawn as an overlay on top of the base and cached
                        if (overlayCode != 0) {
                            final String namespace = "neckwears";
                            String key = "" + itemId;
                            Bitmap bitmap = App.loadCachedBitmap(namespace, key);
                            if (bitmap != null) {
                                composed = bitmap;
                            } else {
                                // The composite is a new ARGB_8888 bitmap the size of the base.
                                // The base is drawn first so the overlay lands on top, and the
                                // result is cached under the full itemId.
                                Bitmap combined = Bitmap.createBitmap(composed.getWidth(), composed.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas tempCanvas = new Canvas(combined);
                                Sprite base = new Sprite(composed);
                                base.draw(tempCanvas);
                                Sprite overlaySprite = new Sprite(loadOverlayBitmap(app, category));
                                overlaySprite.draw(tempCanvas);
                                if (combined != null) {
                                    App.saveBitmap(combined, namespace, key);
                                }
                                composed = combined;
                            }
                        }
                        return composed;
                    default:
                        // Leis land here, so level 200 with itemId 203 loads neckwears/200/3.png.
                        return Assets.loadBitmap("neckwears" + "/" + level + "/" + (itemId - level) + ".png");
                }
        }
    }

    /**
     * Tints the overlay for colour itemId % 100 using the same file-or-hue rule as the pearls. The
     * cache key depends only on category and colour, such as "300_overlay_7", so every scarf with
     * that second colour reuses one bitmap.
     */
    private Bitmap loadOverlayBitmap(App app, int category) {
        int colorId = itemId % 100;
        switch (colorId) {
            case 1:
            case 6:
            case 18:
            case 19:
            case 20:
                return Assets.loadBitmap(
                        "neckwears" + "/" + category + "/overlays" + "/" + ColorHelper.colorName(colorId) + ".png");
            default:
                final String namespace = "neckwears";
                String key = category + "_overlay_" + colorId;
                Bitmap bmp = App.loadCachedBitmap(namespace, key);
                if (bmp == null) {
                    float satCoeff = colorId == 2 ? .5f : 1.0f;
                    bmp = Assets.applyHue(
                            Assets.loadBitmap("neckwears" + "/" + category + "/overlays" + "/red.png")
                            , ColorHelper.hueAngle(colorId), satCoeff);

                    if (bmp != null) {
                        App.saveBitmap(bmp, namespace, key);
                    }
                }
                return bmp;
        }
    }

    /**
     * Works like loadOverlayBitmap but for colour itemId / 1000, using images directly under the
     * category folder. A key such as "300_base_5" is shared by the plain scarf and all of its
     * two-colour variants.
     */
    private Bitmap loadBaseBitmap(App app, int category) {
        int colorId = itemId / 1000;
        switch (colorId) {
            case 1:
            case 6:
            case 18:
            case 19:
            case 20:
                return Assets.loadBitmap(
                        "neckwears" + "/" + category + "/" + ColorHelper.colorName(colorId) + ".png");
            default:
                final String namespace = "neckwears";
                String key = category + "_base_" + colorId;
                Bitmap bmp = App.loadCachedBitmap(namespace, key);
                if (bmp == null) {
                    float satCoeff = colorId == 2 ? .5f : 1.0f;
                    bmp = Assets.applyHue(
                            Assets.loadBitmap("neckwears" + "/" + category + "/red.png")
                            , ColorHelper.hueAngle(colorId), satCoeff);

                    if (bmp != null) {
                        App.saveBitmap(bmp, namespace, key);
                    }
                }
                return bmp;
        }
    }

    /**
     * Returns a string-resource name that callers pass to getStringByName for titles. Code 0 names
     * the top-level menu, and a scarf group such as 5300 is titled with colour 5's name.
     */
    public static String getCategoryName(int categoryId) {
        switch (categoryId) {
            case 100:
                return "pearls";
            case 200:
                return "Leis";
            case 0:
                return "neckwear";
            case 300:
                return "scarves";
            default:
                switch (categoryId % 1000) {
                    case 300:
                        int colorId = categoryId / 1000;
                        return ColorHelper.colorName(colorId);
                    default:
                        return "";
                }
        }
    }
}
