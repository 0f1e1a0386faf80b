/*
 * Positive button counterpart of CancelDialog6Listener: removes dialog 6, reports true to
 * app.confirmCallback, then clears the callback so it is not reused.
 */
package me.pou.pdev;

import android.content.DialogInterface;

class ConfirmDialog6Listener implements DialogInterface.OnClickListener {
    final App app;

    ConfirmDialog6Listener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(6);
        this.app.confirmCallback.onChange(true);
        this.app.confirmCallback = null;
    }
}
