/*
 * Runs once a first password is set: marks the account as having one and inserts a password row at
 * index 2, after the nickname and email rows.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.widget.ListPanel;

class NewPasswordCallback implements ActionCallback {

  final NewPasswordListener parent;
  private final ListPanel screen;

  NewPasswordCallback(NewPasswordListener parent, ListPanel screen) {
    this.parent = parent;
    this.screen = screen;
  }

  @Override
  public void run() {
    parent.parent.account.hasPassword = true;
    // Index 2 reproduces the position AccountScreen.createItems gives the row when hasPassword is
    // already true.
    parent.parent.insertItem(new PasswordRow(screen, parent.parent.account), 2);
  }
}
