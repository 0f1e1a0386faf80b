/*
 * Handles a loaded avatar bitmap for a score row. When the bitmap is not null, it becomes the
 * row's avatar sprite, filtered and scaled to the row height.
 */
package me.pou.pdev.game.highscores;

import android.graphics.Bitmap;

import me.pou.pdev.callback.BitmapCallback;
import me.pou.pdev.graphics2.Sprite;

class AvatarCallback implements BitmapCallback {

    private final ScoreRow row;

    AvatarCallback(ScoreRow row) {
        this.row = row;
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap != null) {
            row.avatar = new Sprite(bitmap);
            row.avatar.centerAt(row.scale * 50.0f, row.scale * 50.0f);
            // For example, a 200-unit-tall image in a 100-unit row gets a scale of 0.5.
            float ratio = row.height / row.avatar.height;
            row.avatar.setScale(ratio, ratio);
            row.avatar.enableBitmapFilter();
        }
    }
}
