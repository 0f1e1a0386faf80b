/*
 * Opens the make-up list for eyeliners, titled with the translated eyeliners string and driven by
 * the given eyeliner options.
 */
package me.pou.pdev.shop.items.eyeliners;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.items.LookShopScene;
import me.pou.pdev.widget.Panel;

public class EyelinerShopScene extends LookShopScene {

    public EyelinerShopScene(App app, GameState scene, AppView view, Panel parent, boolean closable, EyelinerShopOptions options) {
        super(app, scene, view, parent, closable, app.getString(R.string.eyeliners), options);
    }
}
