/*
 * Handles the logout confirmation. On yes it saves the game state, passing the state's
 * thumbnail-upload flag, and on completion LogoutDoneCallback reloads the session.
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.BooleanCallback;

class LogoutConfirmCallback implements BooleanCallback {

  final LogoutRow row;

  LogoutConfirmCallback(LogoutRow row) {
    this.row = row;
  }

  @Override
  public void onChange(boolean value) {
    // Declining the dialog does nothing.
    if (value) {
      row.app.startSaveState(true, row.app.gameState.uploadMyThumb,
          false, true, new LogoutDoneCallback(this));
    }
  }
}
