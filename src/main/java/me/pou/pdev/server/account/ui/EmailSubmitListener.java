package me.pou.pdev.server.account.ui;

import me.pou.pdev.TextInputCallback;

class EmailSubmitListener implements TextInputCallback {

  final EmailRow row;

  EmailSubmitListener(EmailRow row) {
    this.row = row;
  }

  @Override
  public void onText(String newEmail) {
    row.app.api.changeEmail(newEmail, new EmailSubmitCallback(this));
  }
}
