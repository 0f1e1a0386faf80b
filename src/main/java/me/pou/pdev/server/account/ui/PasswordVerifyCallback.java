/*
 * Runs after the old password is verified and opens the new-password dialog, carrying the verified
 * password forward for the change request.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.StringCallback;

class PasswordVerifyCallback implements StringCallback {

  final PasswordInputListener parent;

  PasswordVerifyCallback(PasswordInputListener parent) {
    this.parent = parent;
  }

  @Override
  public void accept(String password) {
    parent.row.app.showPasswordNew(new PasswordChangeInputListener(this, password));
  }
}
