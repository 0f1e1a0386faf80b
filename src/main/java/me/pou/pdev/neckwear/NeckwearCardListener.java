/*
 * Lets the unlock dialog update a card's status line by running its refreshIcon again after the
 * item changes.
 */
package me.pou.pdev.neckwear;

import me.pou.pdev.shop.dialog.Refreshable;

class NeckwearCardListener implements Refreshable {

    final NeckwearCard card;

    NeckwearCardListener(NeckwearCard card) {
        this.card = card;
    }

    @Override
    public void refresh() {
        card.refreshIcon();
    }
}
