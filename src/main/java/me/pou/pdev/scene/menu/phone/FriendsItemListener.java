/*
 * A callback given to requestAccount. It opens FriendsScreen with the delivered account and the
 * card's parent panel.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;
import me.pou.pdev.server.friends.FriendsScreen;

class FriendsItemListener implements AccountListener {

    /**
     * Held so its parent is read when the account arrives.
     */
    final FriendsItem friendsItem;
    private final AppView view;
    private final App app;
    private final GameState scene;

    FriendsItemListener(FriendsItem friendsItem, AppView view, App app, GameState scene) {
        this.friendsItem = friendsItem;
        this.view = view;
        this.app = app;
        this.scene = scene;
    }

    @Override
    public void onAccount(Account account) {
        // Builds the screen from the delivered account rather than from scene.account.
        view.setScene(new FriendsScreen(app, scene, view, friendsItem.parent, account, true, null));
    }

}
