/*
 * Defines the base for every achievement: an id, a category id, an unlocked flag and a Counter
 * built from the coin reward. Subclasses supply the name, description, reach test, progress
 * fraction and onAward effect. award pays the coins and then calls onAward. The static helpers
 * pick an icon bitmap and map a category id to a string-resource name that callers use for titles.
 */
package me.pou.pdev.achievements;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public abstract class Achievement {
    /**
     * achievementId picks the icon file and is the value getUnlockedIds saves; categoryId groups
     * achievements for the list screens and for unlockCategory.
     */
    public int achievementId, categoryId;
    public Counter progress;
    public boolean unlocked;

    public Achievement(int achievementId, int categoryId, int coinsRewarded) {
        this.achievementId = achievementId;
        this.categoryId = categoryId;
        // The Counter holds the reward, and getOffset() is read back as the number of gold coins
        // paid out and shown on icons and popups.
        progress = new Counter(coinsRewarded);
    }

    public abstract String getName();

    public abstract String getDescription();

    public abstract boolean isReached(GameState scene);

    public abstract float getProgress(GameState scene);

    public abstract void onAward(GameState scene, AppView view);

    // grants the coin reward, then runs the achievement's own award
    public final void award(GameState scene, AppView view) {
        // A zero or negative reward pays nothing. view may be null, so the coin label is refreshed
        // only when there is a screen to update.
        if (progress.getOffset() > 0) {
            scene.coinStore.goldCoins.add(progress.getOffset());
            if (view != null) {
                view.updateCoinLabel();
            }
        }
        onAward(scene, view);
    }

    public Bitmap loadIcon(AssetManager assets) {
        // Falls back to the shared Level.png when no per-id image loads, e.g. when
        // achievements/999.png does not exist.
        Bitmap bitmap = Assets.loadBitmap("achievements/" + achievementId + ".png");
        if (bitmap == null) {
            bitmap = loadLevelIcon(assets);
        }
        return bitmap;
    }

    public static Bitmap loadLevelIcon(AssetManager assets) {
        return Assets.loadBitmap("achievements/Level.png");
    }

    public static String labelFor(int categoryId) {
        // Returns a key that callers pass to getStringByName. Ids not listed, such as 900, get the
        // default "achievements".
        String label = switch (categoryId) {
            case 100 -> "eat";
            case 110 -> "خوردن همه";
            case 120 -> "fruits";
            case 130 -> "junk_food";
            case 140 -> "sushi";
            case 150 -> "drinks";
            case 160 -> "breakfast";
            case 170 -> "candy";
            case 175 -> "desserts";
            case 125 -> "vegetables";
            case 145 -> "sea_food";
            case 800 -> "flowers";
            case 1000 -> "food";
            case 200 -> "پاک";
            case 300 -> "سلامتی";
            case 400 -> "انرژی";
            case 510 -> "شکار غذ";
            case 520 -> "آسان نوردی";
            case 530 -> "جورچین رنگ";
            case 540 -> "سقوط آزاد";
            case 550 -> "Sad Tap";
            case 560 -> "Pou Sounds";
            case 570 -> "Pou Popper";
            case 580 -> "Find Pou";
            case 590 -> "Match Tap";
            case 600 -> "Color Tap";
            case 610 -> "Memory";
            case 620 -> "Connect";
            case 630 -> "Goal";
            case 640 -> "Cloud Pass";
            case 650 -> "Cliff Jump";
            case 660 -> "Pool";
            case 670 -> "Water Hop";
            case 680 -> "Sky Hop";
            case 690 -> "Hill Drive";
            case 700 -> "Cliff Dash";
            case 710 -> "Pou Words";
            case 720 -> "Pet Walk";
            case 730 -> "Jet Pou";
            case 740 -> "Hoops";
            case 5000 -> "games";
            default -> "achievements";
        };
        return label;
    }
}
