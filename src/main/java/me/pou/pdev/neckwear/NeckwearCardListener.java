package me.pou.pdev.neckwear;

import me.pou.pdev.game.shop.RefreshListener;

/**
 * Refreshes the card's icon and label when LockedDialog reports a change.
 */
class NeckwearCardListener implements RefreshListener {

    final NeckwearCard card;

    NeckwearCardListener(NeckwearCard card) {
        this.card = card;
    }

    @Override
    public void refresh() {
        card.refreshIcon();
    }
}
