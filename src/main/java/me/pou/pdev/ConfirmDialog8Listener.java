/*
 * Closes dialog 8 and reopens the outside dialog one step back. FurnitureCycle.previousItem and
 * previousTip are applied to the current title and message resources, and true is passed on.
 */
package me.pou.pdev;

import android.content.DialogInterface;

import me.pou.pdev.lookup.FurnitureCycle;

class ConfirmDialog8Listener implements DialogInterface.OnClickListener {
    final App app;

    ConfirmDialog8Listener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(8);
        this.app.showOutsideDialog(FurnitureCycle.previousItem(this.app.dialogTitleRes), FurnitureCycle.previousTip(this.app.dialogMessageRes), true);
    }
}
