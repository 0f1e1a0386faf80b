package me.pou.pdev.shop;

import me.pou.pdev.room.RoomView;
import me.pou.pdev.callback.ActionCallback;

class RoomDoorAction implements ActionCallback {

    final DoorButton door;

    RoomDoorAction(DoorButton door) {
        this.door = door;
    }

    @Override
    public void run() {
        // The cast requires app.currentView to be a RoomView by the time this runs. The null parent
        // leaves the dialog nothing to return to.
        door.app.currentView.setScene(new ShopDialog(door.app, door.scene,
                door.app.currentView, null, ((RoomView) door.app.currentView).pou));
    }
}
