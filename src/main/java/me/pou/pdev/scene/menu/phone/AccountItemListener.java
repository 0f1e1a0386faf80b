/*
 * A callback given to requestAccount. It opens AccountScreen with the delivered account, using the
 * card's parent panel as the screen's parent.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;
import me.pou.pdev.server.account.ui.AccountScreen;

class AccountItemListener implements AccountListener {

    /**
     * Kept so the parent panel is read when the callback fires.
     */
    final AccountItem accountItem;
    private final AppView view;
    private final App app;
    private final GameState scene;

    AccountItemListener(AccountItem accountItem, AppView view, App app, GameState scene) {
        this.accountItem = accountItem;
        this.view = view;
        this.app = app;
        this.scene = scene;
    }

    @Override
    public void onAccount(Account account) {
        // Uses the delivered account; this method does not store it into scene.account.
        view.setScene(new AccountScreen(app, scene, view, accountItem.parent, account));
    }
}
