/*
 * Action handed to CoinPack.tryUnlock by a CoinPackButton; on perform it reports the pack's coin
 * amount to the button's listener, or releases the current scene when no listener was given.
 */
package me.pou.pdev.shop.coins;

import me.pou.pdev.ui.dialog.Action;

class CoinPackCallback implements Action {
    final CoinPackButton owner;

    CoinPackCallback(CoinPackButton coinPackButton) {
        this.owner = coinPackButton;
    }

    @Override
    public void perform() {
        // A null listener means the coin screen was not opened for a choice, so the view just
        // leaves the scene.
        if (this.owner.listener != null) {
            this.owner.listener.onCoinsChosen(this.owner.pack.amount.getOffset());
        } else {
            this.owner.view.releaseScene();
        }
    }
}
