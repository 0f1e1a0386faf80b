/*
 * Receives the first password chosen for an account that has none and sends it to the API client,
 * adding the row afterwards.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.StringCallback;
import me.pou.pdev.widget.ListPanel;

class NewPasswordListener implements StringCallback {

  final AccountScreen parent;
  private final ListPanel screen;

  NewPasswordListener(AccountScreen parent, ListPanel screen) {
    this.parent = parent;
    this.screen = screen;
  }

  @Override
  public void onText(String password) {
    // The old password is empty because the account has none yet.
    parent.app.apiClient.changePassword("", password, new NewPasswordCallback(this, screen));
  }
}
