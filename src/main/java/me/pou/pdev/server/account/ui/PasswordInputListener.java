/*
 * Takes the current password typed by the user and asks the API client to verify it before a new
 * one is requested.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.StringCallback;

class PasswordInputListener implements StringCallback {

  final PasswordRow row;

  PasswordInputListener(PasswordRow row) {
    this.row = row;
  }

  @Override
  public void onText(String oldPassword) {
    row.app.apiClient.verifyPassword(oldPassword, new PasswordVerifyCallback(this));
  }
}
