package me.pou.pdev.server.account.ui;

import me.pou.pdev.TextInputCallback;

class PasswordInputListener implements TextInputCallback {

  final PasswordRow row;

  PasswordInputListener(PasswordRow row) {
    this.row = row;
  }

  @Override
  public void onText(String oldPassword) {
    row.app.api.verifyPassword(oldPassword, new PasswordVerifyCallback(this));
  }
}
