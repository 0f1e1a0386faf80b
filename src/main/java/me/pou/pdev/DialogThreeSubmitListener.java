package me.pou.pdev;

import android.view.View;
import android.widget.EditText;

import me.pou.pdev.graphics.Assets;

/**
 * Submit handler for dialog 3. The input is normalized and must be non-empty and pass
 * Assets.isValid. Otherwise the dialog stays open.
 */
class DialogThreeSubmitListener implements View.OnClickListener {
    final App app;

    private final EditText input;

    DialogThreeSubmitListener(App app, EditText input) {
        this.app = app;
        this.input = input;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        String nameStr = input.getText().toString();
        nameStr = Assets.normalize(nameStr);
        if (!nameStr.equals("") && Assets.isValid(nameStr)) {
            this.app.removeDialog(3);
            StringCallback state = this.app.emailState;
            // The pending callback is cleared, then delivered once: a retry it starts may set a new one.
            this.app.emailState = null;
            state.onText(nameStr);
        }
    }
}
