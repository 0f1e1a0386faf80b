/*
 * Holds the verified old password and, once the new one is entered, asks the API client to change
 * it, confirming through PasswordChangeCallback.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.StringCallback;

class PasswordChangeInputListener implements StringCallback {

  final PasswordVerifyCallback parent;
  private final String password;

  PasswordChangeInputListener(PasswordVerifyCallback parent, String password) {
    this.parent = parent;
    this.password = password;
  }

  @Override
  public void onText(String newPassword) {
    // The old password kept from verification goes with the new one, so the user is not asked for
    // it again.
    parent.parent.row.app.apiClient.changePassword(password,
        newPassword, new PasswordChangeCallback(this));
  }
}
