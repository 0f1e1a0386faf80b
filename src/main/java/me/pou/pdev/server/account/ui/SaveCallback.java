/*
 * Runs when a manual save finishes: shows a toast and leaves the save button disabled with its
 * label changed to "Saved".
 */
package me.pou.pdev.server.account.ui;

import me.pou.pdev.callback.ActionCallback;

class SaveCallback implements ActionCallback {

  final SaveGameRow row;

  SaveCallback(SaveGameRow row) {
    this.row = row;
  }

  @Override
  public void run() {
    row.app.showToast("Saved");
    row.saveButton.label.text = "Saved";
    row.saveButton.disable();
  }
}
