/*
 * Wraps an action so that running it first rebuilds the shared SkinAssets bitmaps and then runs
 * the wrapped action.
 */
package me.pou.pdev.game;

import me.pou.pdev.callback.ActionCallback;

class SkinCallback implements ActionCallback {
    final SkinAssets skins;
    private final ActionCallback callback;

    SkinCallback(SkinAssets skins, ActionCallback action) {
        this.skins = skins;
        this.callback = action;
    }

    @Override
    public void run() {
        this.skins.build();
        this.callback.run();
    }
}
