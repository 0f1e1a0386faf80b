/*
 * Background thread that renders a bare avatar outline and passes it to every NeckwearCard for its
 * preview. It uses a copy of the menu's scene with size 1, angle 0, radius 80, display extras off
 * and caching on. Items are cleared and body and eye colour node 1 is used, and none of these
 * settings are written to menu.scene itself.
 */
package me.pou.pdev.neckwear;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.shop.eyecolors.EyeColorNode;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

class NeckwearMenuRenderer extends Thread {
    final NeckwearMenu menu;
    private final ArrayList items;

    NeckwearMenuRenderer(NeckwearMenu menu, ArrayList items) {
        this.menu = menu;
        this.items = items;
    }

    @Override
    public void run() {
        final int mainColorId = 1;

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

        // Also scales each card's item bitmap, so the outline and the item stay in proportion.
        final float previewZoom = 0.48f;
        final AvatarView view = new AvatarView(menu.app, tempScene);
        view.clearItems();
        view.setBodyColor((BodyColor) tempScene.bodyColors.findNode(mainColorId));
        view.face.setEyeColor((EyeColorNode) tempScene.eyeColors.findNode(mainColorId));
        view.setZoom(previewZoom);

        final Bitmap preview = view.createOutlineBitmap();
        for (Widget widget : ((ArrayList<Widget>) items)) {
            if (widget instanceof NeckwearCard) {
                ((NeckwearCard) widget).drawPreview(preview, previewZoom);
            }
        }
    }
}
