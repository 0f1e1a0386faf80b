/*
 * Lets a dialog refresh a StickerButton's caption by calling its refreshLabel() through the
 * Refreshable interface.
 */
package me.pou.pdev.sticker;

import me.pou.pdev.shop.dialog.Refreshable;

class StickerButtonCallback implements Refreshable
{
    final StickerButton button;

    StickerButtonCallback(StickerButton button1)
    {
        button = button1;
    }

    @Override
    public void refresh()
    {
        button.refreshLabel();
    }
}
