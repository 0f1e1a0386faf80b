/*
 * A phone-menu card that opens the friends screen. Without an account on the scene, it first
 * requests one, and FriendsItemListener opens the screen once the account arrives.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.friends.FriendsScreen;

public class FriendsItem extends PictureCard {

    public FriendsItem(ListPanel parent) {
        super(parent, Assets.loadBitmap("icons/phone/friends.png"), parent.app.getString(R.string.friends));
    }

    @Override
    public void onTouch(float x, float y) {
        App app = this.app;
        GameState scene = this.scene;
        AppView view = this.view;

        app.sound.play(Sfx.CLICK);
        // The listener gets this card so it can read the card's parent at callback time.
        if (scene.account == null)
            app.apiClient.requestAccount(new FriendsItemListener(this, view, app, scene));
        else {
            // Passes the same true and null arguments as the listener path, so both routes build
            // the screen alike.
            view.setScene(new FriendsScreen(app, scene, view, parent, scene.account, true, null));
        }
    }
}
