/*
 * Removes dialog 4, then starts a password reset, sending app.passwordText as the email.
 */
package me.pou.pdev;

import android.view.View;

class ResendPasswordListener implements View.OnClickListener {
    final App app;

    ResendPasswordListener(final App app) {
        this.app = app;
    }

    public void onClick(View v) {
        this.app.removeDialog(4);
        this.app.apiClient.resetPassword(this.app.passwordText, new PasswordResentCallback(this));
    }
}
