package me.pou.pdev;

class PurchaseCallback implements IntCallback {
    final ConfirmPurchaseListener parent;

    PurchaseCallback(final ConfirmPurchaseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onValue(final int value) {
        App.instance.showPasswordDialog(this.parent.app.passwordMode, this.parent.app.passwordState, this.parent.app.passwordText, true, false);
    }
}
