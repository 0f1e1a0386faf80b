/*
 * Background thread that renders one bare avatar outline and passes it to every NeckwearButton in
 * the list for its preview. It works on a copy of the menu's scene with size 1, angle 0, radius
 * 80, display extras off and caching on. Items are cleared and body and eye colour node 1 is used.
 */
package me.pou.pdev.neckwear;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.shop.eyecolors.EyeColorNode;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

class NeckwearCategoryRenderer extends Thread {
    final NeckwearCategoryMenu menu;
    private final ArrayList items;

    NeckwearCategoryRenderer(NeckwearCategoryMenu menu, ArrayList items) {
        this.menu = menu;
        this.items = items;
    }

    @Override
    public void run() {
        final int mainColorId = 1;

        // The settings below are changed on the copy rather than on menu.scene.
        final GameState tempScene = menu.scene.copy();
        tempScene.size = 1f;
        tempScene.angle = 0;
        tempScene.radius = 80;
        tempScene.showBackground = false;
        tempScene.showLabels = false;
        tempScene.showGrid = false;
        tempScene.showShadow = false;
        tempScene.showHud = false;
        tempScene.useCache = true;

        // Also scales each button's item bitmap, so the outline and the item stay in proportion.
        final float previewZoom = 0.3f;
        final AvatarView view = new AvatarView(menu.app, tempScene);
        view.clearItems();
        view.setBodyColor((BodyColor) tempScene.bodyColors.findNode(mainColorId));
        view.face.setEyeColor((EyeColorNode) tempScene.eyeColors.findNode(mainColorId));
        view.setZoom(previewZoom);

        // A single outline bitmap is shared by all buttons.
        final Bitmap preview = view.createOutlineBitmap();
        for (Widget widget : ((ArrayList<Widget>) items)) {
            if (widget instanceof NeckwearButton) {
                ((NeckwearButton) widget).drawPreview(preview, previewZoom);
            }
        }
    }
}
