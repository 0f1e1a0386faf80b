/*
 * Reopens the password dialog from the App's saved passwordMode, passwordState and passwordText
 * once a reset request reports back. The int value is ignored.
 */
package me.pou.pdev;

class PasswordResentCallback implements IntCallback {
    final ResendPasswordListener parent;

    PasswordResentCallback(final ResendPasswordListener parent) {
        this.parent = parent;
    }

    @Override
    public void onValue(final int value) {
        App.instance.showPasswordDialog(this.parent.app.passwordMode, this.parent.app.passwordState, this.parent.app.passwordText, true, false);
    }
}
