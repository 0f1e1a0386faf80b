package me.pou.pdev.sticker;

import me.pou.pdev.game.dialog.UnlockCallback;

class StickerButtonCallback implements UnlockCallback
{
    final StickerButton button;

    StickerButtonCallback(StickerButton button1)
    {
        button = button1;
    }

    @Override
    public void onUnlocked()
    {
        // Redraws the price label once the unlock has changed the sticker's state.
        button.refreshLabel();
    }
}
