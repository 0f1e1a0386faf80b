package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.ActionCallback;

class NicknameChangeCallback implements ActionCallback {

  final NicknameInputListener parent;
  private final String value;

  NicknameChangeCallback(NicknameInputListener parent, String value) {
    this.parent = parent;
    this.value = value;
  }

  @Override
  public void run() {
    parent.row.valueText.setText(value);
    parent.row.account.name = value;
  }
}
