/*
 * Reads the nickname field, normalizes it with Assets.normalize, and closes dialog 10 only when
 * the app's inputValidator accepts the text.
 */
package me.pou.pdev;

import android.view.View;
import android.widget.EditText;

import me.pou.pdev.graphics.Assets;

class InputDialogSubmitListener implements View.OnClickListener {
    private final EditText nicknameField;
    final App app;

    InputDialogSubmitListener(final App app, final EditText nicknameField) {
        this.app = app;
        this.nicknameField = nicknameField;
    }

    public void onClick(final View v) {
        String nickname = Assets.normalize(this.nicknameField.getText().toString());
        // An empty normalized nickname is ignored unless app.inputFlag is set, so the dialog stays
        // open. A rejected nickname also leaves it open.
        if (this.app.inputFlag || !nickname.equals("")) {
            if (this.app.inputValidator.test(nickname)) {
                this.app.removeDialog(10);
            }
        }
    }
}
