package me.pou.pdev;

import android.view.View;
import android.widget.EditText;

import me.pou.pdev.graphics.Assets;

/**
 * Submit handler for dialog 4. The input is normalized, and an empty result keeps the dialog open.
 */
class DialogFourSubmitListener implements View.OnClickListener {
    final App app;

    private final EditText input;

    DialogFourSubmitListener(App app, EditText input) {
        this.app = app;
        this.input = input;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        String nameStr = input.getText().toString();
        nameStr = Assets.normalize(nameStr);
        if (!nameStr.equals("")) {
            this.app.removeDialog(4);
            StringCallback state = this.app.passwordState;
            // The pending callback is cleared, then delivered once: a retry it starts may set a new one.
            this.app.passwordState = null;
            state.onText(nameStr);
        }
    }
}
