/*
 * Applies an accepted email change by updating both the row's label and the shared account object,
 * so later rows and dialogs see it.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.StringCallback;

class EmailSubmitCallback implements StringCallback {

  final EmailSubmitListener parent;

  EmailSubmitCallback(EmailSubmitListener parent) {
    this.parent = parent;
  }

  @Override
  public void accept(String newEmail) {
    parent.row.emailValue.setText(newEmail);
    parent.row.account.email = newEmail;
  }
}
