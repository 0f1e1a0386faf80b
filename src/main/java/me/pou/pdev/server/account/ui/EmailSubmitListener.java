/*
 * Takes the text from the email dialog and asks the API client to change the email, with a
 * callback that updates the row afterwards.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.StringCallback;

class EmailSubmitListener implements StringCallback {

  final EmailRow row;

  EmailSubmitListener(EmailRow row) {
    this.row = row;
  }

  @Override
  public void onText(String newEmail) {
    row.app.apiClient.changeEmail(newEmail, new EmailSubmitCallback(this));
  }
}
