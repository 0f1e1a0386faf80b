/*
 * A phone-menu card that opens the account screen. If the scene has no account yet, it asks the
 * API client for one, and AccountItemListener opens the screen when the account arrives.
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
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.ui.AccountScreen;

public class AccountItem extends PictureCard {

    public AccountItem(ListPanel parent) {
        super(parent, Assets.loadBitmap("icons/phone/account.png"), parent.app.getString(R.string.account));
    }

    @Override
    public void onTouch(float x, float y) {
        App app = this.app;
        GameState scene = this.scene;
        AppView view = this.view;

        app.sound.play(Sfx.CLICK);
        // The listener receives this card so it can read the card's parent when the account is
        // delivered.
        if (scene.account == null)
            app.apiClient.requestAccount(new AccountItemListener(this, view, app, scene));
        else {
            // The stored account is cast to Account before being passed on.
            view.setScene(new AccountScreen(app, scene, view, parent, (Account) scene.account));
        }
    }
}
