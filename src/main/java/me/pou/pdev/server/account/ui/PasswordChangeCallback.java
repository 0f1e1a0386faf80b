/*
 * Last step of changing a password: shows update dialog 3, reaching the app through the verify and
 * input listener chain.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.ActionCallback;

class PasswordChangeCallback implements ActionCallback {

  final PasswordChangeInputListener parent;

  PasswordChangeCallback(PasswordChangeInputListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.parent.parent.row.app.showUpdateDialog(3, true);
  }
}
