package me.pou.pdev.shop;

import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.callback.ActionCallback;

class OutsideDoorAction implements ActionCallback {

    final DoorButton door;

    OutsideDoorAction(DoorButton door) {
        this.door = door;
    }

    @Override
    public void run() {
        // The cast requires app.currentView to be an OutsideView by the time this runs. The null parent
        // leaves the dialog nothing to return to.
        door.app.currentView.setScene(new ShopDialog(door.app, door.scene,
                door.app.currentView, null, ((OutsideView) door.app.currentView).player));
    }
}
