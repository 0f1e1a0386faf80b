package me.pou.pdev.game.connect;

import me.pou.pdev.callback.ActionCallback;

/**
 * Reloads every coloured cell's frame after the skin is rebuilt; empty cells stay empty.
 */
class ConnectTileRefresher implements ActionCallback {

    final ConnectGameView view;

    ConnectTileRefresher(ConnectGameView view) {

        this.view = view;
    }

    @Override
    public void run() {

        for (int i = 0; i < view.cellCount; i++) {

            ConnectCell c = view.cells[i];

            if (c.frameIndex > -1) c.setFrame(c.frameIndex);
        }
    }
}
