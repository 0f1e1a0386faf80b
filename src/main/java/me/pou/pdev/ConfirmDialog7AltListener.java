/*
 * Closes dialog 7 and reopens the room dialog one step forward. RoomCycle.nextItem and nextTip are
 * applied to the current title and message resources, and true is passed through.
 */
package me.pou.pdev;

import android.content.DialogInterface;

import me.pou.pdev.lookup.RoomCycle;

class ConfirmDialog7AltListener implements DialogInterface.OnClickListener {
    final App app;

    ConfirmDialog7AltListener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(7);
        this.app.showRoomDialog(RoomCycle.nextItem(this.app.dialogTitleRes), RoomCycle.nextTip(this.app.dialogMessageRes), true);
    }
}
