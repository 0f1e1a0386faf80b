/*
 * View click listener that only removes dialog 4, whichever view it is attached to.
 */
package me.pou.pdev;

import android.view.View;

class DismissDialog4Listener implements View.OnClickListener {
    final App app;

    DismissDialog4Listener(final App app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        this.app.removeDialog(4);
    }
}
