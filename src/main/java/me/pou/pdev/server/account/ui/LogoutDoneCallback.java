/*
 * Final logout step: once the save finishes, reloads the app's session, reaching the app through
 * the confirm callback's row.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.ActionCallback;

class LogoutDoneCallback implements ActionCallback {

  final LogoutConfirmCallback parent;

  LogoutDoneCallback(LogoutConfirmCallback parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.row.app.loadSession();
  }
}
