package me.pou.pdev;

class PurchaseCallback implements IntCallback {
    final ConfirmPurchaseListener parent;

    PurchaseCallback(final ConfirmPurchaseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onValue(final int value) {
        App.instance.buyItem(this.parent.app.pendingShopItem, this.parent.app.pendingQuantity, this.parent.app.pendingPrice, true, false);
    }
}
