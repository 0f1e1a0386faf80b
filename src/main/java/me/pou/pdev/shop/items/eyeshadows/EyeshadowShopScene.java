/*
 * Opens the make-up list for eye shadows under the translated title. Unlike the other shop scenes,
 * it takes the options before the closable flag.
 */
package me.pou.pdev.shop.items.eyeshadows;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.items.LookShopScene;
import me.pou.pdev.widget.Panel;

public class EyeshadowShopScene extends LookShopScene {

    public EyeshadowShopScene(App app, GameState scene, AppView view, Panel parent, EyeshadowShopOptions options, boolean closable) {
        super(app, scene, view, parent, closable, app.getString(R.string.eyeshadows), options);
    }
}
