/*
 * On a yes answer, renders the avatar into a bitmap, encodes it as PNG and uploads it through
 * app.apiClient. StoreUploadAction then passes the resolved result to setAvatarUrl. A no answer
 * does nothing.
 */
package me.pou.pdev.shop;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.BooleanCallback;

class StoreConfirmAction implements BooleanCallback {

    final StoreButton store;

    StoreConfirmAction(StoreButton store) {
        this.store = store;
    }

    @Override
    public void onChange(boolean v) {
        if (v) {
            // The bitmap is twice the body width and twice the max height. The anchor passed is
            // its horizontal centre, 70% of the way down.
            int width = AvatarView.getBodyWidth() * 2;
            int height = AvatarView.getMaxHeight() * 2;
            Bitmap avatar = Assets.renderThumbnail(store.app, store.scene, width, height,
                    1.0F, width / 2.0F, height * 0.7f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
            store.app.apiClient.upload(out.toByteArray(), new StoreUploadAction(this));
        }
    }
}
