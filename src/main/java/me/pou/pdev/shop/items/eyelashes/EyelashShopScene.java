/*
 * Opens the make-up list for eyelashes, titled with the translated eyelashes string and driven by
 * the given eyelash options.
 */
package me.pou.pdev.shop.items.eyelashes;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.items.LookShopScene;
import me.pou.pdev.widget.Panel;

public class EyelashShopScene extends LookShopScene {

    public EyelashShopScene(App app, GameState scene, AppView view, Panel parent, boolean closable, EyelashShopOptions options) {
        super(app, scene, view, parent, closable, app.getString(R.string.eyelashes), options);
    }
}
