package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.ActionCallback;

class NicknameChangeCallback implements ActionCallback {

  final NicknameInputListener parent;

  NicknameChangeCallback(NicknameInputListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    // The accepted nickname, which a retry after a refused one may have changed.
    parent.row.valueText.setText(parent.row.app.nickname);
    parent.row.account.name = parent.row.app.nickname;
  }
}
