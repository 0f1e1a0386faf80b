/*
 * The body colour options for the look shop. Each colour node is applied to the editor's whole
 * body. It is labelled with the "color" string and its id, and reports its RGB value for display.
 */
package me.pou.pdev.shop.clothes;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.items.LookShopOptions;
import me.pou.pdev.ui.dialog.Node;

/** The body colour shop: a colour is tried on the whole avatar. */
public class BodyColorOptions extends LookShopOptions {

    public BodyColorOptions(GameState scene, AvatarView editor) {
        super(scene.bodyColors, editor.face, true, editor);
    }

    @Override
    public void apply(Node node) {
        editor.setBodyColor((BodyColor) node);
    }

    @Override
    public String getLabel(Node node) {
        // A node with id 4 is labelled as the "color" string followed by " 4".
        return App.getStringByName("color") + " " + node.getId();
    }

    @Override
    public int getColor(Node node) {
        // Returns the rgb field of the node's colour.
        return ((BodyColor) node).getColor().rgb;
    }
}
