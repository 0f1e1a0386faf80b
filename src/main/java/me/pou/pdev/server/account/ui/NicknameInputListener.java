package me.pou.pdev.server.account.ui;

import me.pou.pdev.TextInputCallback;

class NicknameInputListener implements TextInputCallback {

  final NicknameRow row;

  NicknameInputListener(NicknameRow row) {
    this.row = row;
  }

  @Override
  public void onText(String newNickname) {
    row.app.api.changeNickname(newNickname, new NicknameChangeCallback(this, newNickname));
  }
}
