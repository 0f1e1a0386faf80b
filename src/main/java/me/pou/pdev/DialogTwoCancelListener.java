/*
 * Button listener that dismisses dialog 2 and neither delivers nor clears the nickname callback.
 */
package me.pou.pdev;

import android.view.View;

class DialogTwoCancelListener implements View.OnClickListener {
    final App app;

    DialogTwoCancelListener(App app) {
        this.app = app;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        this.app.removeDialog(2);
    }
}
