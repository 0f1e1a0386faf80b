/*
 * Closes dialog 8 and reopens the outside dialog one step forward. FurnitureCycle.nextItem and
 * nextTip are applied to the current title and message resources, and true is passed on.
 */
package me.pou.pdev;

import android.content.DialogInterface;

import me.pou.pdev.lookup.FurnitureCycle;

class ConfirmDialog8AltListener implements DialogInterface.OnClickListener {
    final App app;

    ConfirmDialog8AltListener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(8);
        this.app.showOutsideDialog(FurnitureCycle.nextItem(this.app.dialogTitleRes), FurnitureCycle.nextTip(this.app.dialogMessageRes), true);
    }
}
