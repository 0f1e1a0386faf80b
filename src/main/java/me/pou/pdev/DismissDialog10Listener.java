/*
 * View click listener that only removes dialog 10, so it can be attached to any view inside it.
 */
package me.pou.pdev;

import android.view.View;

class DismissDialog10Listener implements View.OnClickListener {
    final App app;

    DismissDialog10Listener(final App app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        this.app.removeDialog(10);
    }
}
