package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;

/**
 * Receives the text entered in the email dialog and logs in with it through the API client,
 * passing no completion callback.
 */
class ProfileViewListener implements StringCallback {

    final ProfileView profileView;

    ProfileViewListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onText(String result) {
        // The null is cast to ActionCallback to select that login overload.
        profileView.app.apiClient.login(result, (ActionCallback) null);
    }
}
