/*
 * Shows a row offering free coins that opens an external web page when tapped. The constructor
 * lays out the title text and an amount line; the amount line says the coins were already taken
 * once festivalBonusCoins reaches the free-coin limit. A touch plays a click, records on the app
 * whether free coins are still pending, and then opens the page.
 */
package me.pou.pdev.shop.coins;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class FreeCoinsButton extends TextImage {
    private TextLabel amountLabel;

    public FreeCoinsButton(ListPanel parent) {
        super(parent, 440, 110, "Totalmente gratis =D", Assets.loadBitmap("youtube/youtubechannel.png"), true);
        this.label.setPosition(10.0f * this.scale, this.height / 2.0f);
        int amount = CoinStore.getFreeCoinLimit();
        boolean taken = this.scene.coinStore.festivalBonusCoins.getOffset() >= amount;
        // With a limit of 888888 the line reads either "888888 <-Gratis" or "Already got 888888
        // coins".
        this.amountLabel = new TextLabel(taken ? "Already got " + amount + " coins" : amount + " <-Gratis", 20.0f, Color.BLACK, 4.0f, Color.WHITE, this.app.typeface);
        this.amountLabel.setPosition(this.label.x, this.label.y + (30.0f * this.scale));
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.sound.play(Sfx.CLICK);
        // freeCoinsPending is set before the page opens and is true only while festivalBonusCoins
        // is below the limit.
        this.app.freeCoinsPending = this.scene.coinStore.festivalBonusCoins.getOffset() < CoinStore.getFreeCoinLimit();
        this.app.openUrl("http://videos.example/channel");
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.amountLabel.draw(canvas);
    }
}
