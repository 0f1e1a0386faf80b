/*
 * Negative button of dialog 6: removes the dialog, reports false to app.confirmCallback, then
 * clears the callback so a later click cannot reuse it.
 */
package me.pou.pdev;

import android.content.DialogInterface;

class CancelDialog6Listener implements DialogInterface.OnClickListener {
    final App app;

    CancelDialog6Listener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(6);
        this.app.confirmCallback.onChange(false);
        this.app.confirmCallback = null;
    }
}
