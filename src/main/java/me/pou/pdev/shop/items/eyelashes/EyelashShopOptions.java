/*
 * Sets the eyelash shop rules. The chosen node goes on the face as eyelashes, each is captioned
 * with the translated word plus its id, and all share one light grey colour.
 */
package me.pou.pdev.shop.items.eyelashes;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarFace;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.items.eye.lashes.Eyelashes;
import me.pou.pdev.shop.items.LookShopOptions;
import me.pou.pdev.ui.dialog.Node;

public class EyelashShopOptions extends LookShopOptions {

    public EyelashShopOptions(LookSet set, AvatarFace face, boolean enabled, AvatarView editor) {
        super(set, face, enabled, editor);
    }

    @Override
    public void apply(Node node) {
        face.setEyelashes((Eyelashes) node);
    }

    @Override
    public String getLabel(Node node) {
        // A node with id 3 is captioned as the translated word followed by " 3".
        return App.getStringByName("eyelashes") + " " + node.getId();
    }

    @Override
    public int getColor(Node node) {
        return 0xDDDDDD;
    }
}
