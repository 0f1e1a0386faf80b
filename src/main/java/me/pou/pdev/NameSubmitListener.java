package me.pou.pdev;

import android.view.View;
import android.widget.EditText;

import me.pou.pdev.graphics.Assets;

/**
 * Submit handler for dialog 2. It strips "@", then normalizes. If the result is empty, the dialog
 * stays open.
 */
class NameSubmitListener implements View.OnClickListener {
    final App app;

    private final EditText input;

    NameSubmitListener(App app, EditText input) {
        this.app = app;
        this.input = input;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        String nameStr = input.getText().toString().replace("@", "");
        nameStr = Assets.normalize(nameStr);
        if (!nameStr.equals("")) {
            this.app.removeDialog(2);
            StringCallback state = this.app.nicknameState;
            // The pending callback is cleared, then delivered once: a retry it starts may set a new one.
            this.app.nicknameState = null;
            state.onText(nameStr);
        }
    }
}
