package me.pou.pdev.shop;

import me.pou.pdev.callback.StringCallback;

class StoreUploadAction implements StringCallback {

    final StoreConfirmAction parent;

    StoreUploadAction(StoreConfirmAction parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String url) {
        // The uploader's result goes through resolve before App opens it.
        parent.store.app.setAvatarUrl(parent.store.app.apiClient.resolve(url));
    }

}
