/*
 * Describes an eye item by its folder and its id, and the id drives everything else: the picture
 * path, the ColorHelper colour and caption, the required level and the price. list builds ids
 * 1..count into a LookList, and getMaxStack returns 1.
 */
package me.pou.pdev.items.eye;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.content.look.LookList;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.shop.items.eyeliners.EyelinerInfo;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

/**
 * One eye make-up or glasses item: a picture in its folder, or a colour code of ColorHelper.
 */
public class EyeLook extends GameKind {
    /**
     * Only list sets this, and only for the "eyeliners" folder, so other items keep null here.
     */
    public Object style;
    private String folder;

    public EyeLook(String folder, int id) {
        super(null, id);
        this.folder = folder;
    }

    /** The items 1..count of a folder; liners carry an EyelinerInfo as style. */
    public static LookList list(String folder, int count) {
        ArrayList items = new ArrayList();
        for (int id = 1; id <= count; id++) {
            EyeLook look = new EyeLook(folder, id);
            // Only the exact folder name "eyeliners" matches; any other folder gets no
            // EyelinerInfo.
            if (folder.equals("eyeliners")) {
                look.style = new EyelinerInfo(ColorHelper.colorName(id));
            }
            items.add(look);
        }
        return new LookList(folder, items);
    }

    public Bitmap getBitmap() {
        // For folder "glasses" and id 3 this reads "glasses/3.png", and it returns null when the
        // picture is missing.
        return Assets.loadBitmap(folder + "/" + getId() + ".png");
    }

    public int getColor() {
        return ColorHelper.colorValue(getId());
    }

    public String getCaption() {
        return App.getStringByName(ColorHelper.colorName(getId()));
    }

    @Override
    public int getMaxStack() {
        return 1;
    }

    @Override
    public int getRequiredLevel(Node node) {
        // The node is ignored, and the level is the id plus one, e.g. id 5 needs level 6.
        return 1 + getId();
    }

    @Override
    public int getPrice(Node node) {
        // The price rises 50 per id, e.g. id 1 costs 199 and id 4 costs 349.
        return 149 + getId() * 50;
    }
}
