/*
 * Dialog button listener that removes dialog 8 whichever button was pressed; it touches no other
 * app state.
 */
package me.pou.pdev;

import android.content.DialogInterface;

class DismissDialog8Listener implements DialogInterface.OnClickListener {
    final App app;

    DismissDialog8Listener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(8);
    }
}
