/*
 * Closes dialog 7 and reopens the room dialog one step back. RoomCycle.previousItem and
 * previousTip are applied to the current title and message resources, and true is passed through.
 */
package me.pou.pdev;

import android.content.DialogInterface;

import me.pou.pdev.lookup.RoomCycle;

class ConfirmDialog7Listener implements DialogInterface.OnClickListener {
    final App app;

    ConfirmDialog7Listener(final App app) {
        this.app = app;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.app.removeDialog(7);
        this.app.showRoomDialog(RoomCycle.previousItem(this.app.dialogTitleRes), RoomCycle.previousTip(this.app.dialogMessageRes), true);
    }
}
