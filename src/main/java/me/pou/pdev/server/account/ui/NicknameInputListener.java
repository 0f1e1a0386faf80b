/*
 * Takes the text from the nickname dialog and asks the API client to change the nickname, with a
 * callback that refreshes the row.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.StringCallback;

class NicknameInputListener implements StringCallback {

  final NicknameRow row;

  NicknameInputListener(NicknameRow row) {
    this.row = row;
  }

  @Override
  public void onText(String newNickname) {
    row.app.apiClient.changeNickname(newNickname, new NicknameChangeCallback(this));
  }
}
