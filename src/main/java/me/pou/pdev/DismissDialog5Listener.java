/*
 * Dialog button listener that removes dialog 5 whichever button was pressed; it touches no other
 * app state.
 */
package me.pou.pdev;

import android.content.DialogInterface;

class DismissDialog5Listener implements DialogInterface.OnClickListener {
    final App app;

    DismissDialog5Listener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(5);
    }
}
