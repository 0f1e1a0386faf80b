/*
 * Button listener that dismisses dialog 3 and leaves any pending text callback in App untouched.
 */
package me.pou.pdev;

import android.view.View;

class DialogThreeCancelListener implements View.OnClickListener {
    final App app;

    DialogThreeCancelListener(App app) {
        this.app = app;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        this.app.removeDialog(3);
    }
}
