/*
 * Draws and handles one row of the coin list for a single CoinPack. The constructor lays out, in
 * scale-adjusted units, a coin image on the left, the "N Coins" and sale labels beside it, a price
 * icon with the price text at the top right, and a buy button at the bottom right. Each update
 * advances the buy button's alpha fade. A touch on the buy button starts the pack's unlock flow,
 * with a CoinPackCallback that reports the choice back through the listener.
 */
package me.pou.pdev.shop.coins;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.ItemList;

public class CoinPackButton extends Widget {
    /**
     * Package-private so CoinPackCallback can read the listener and pack of its owning button.
     */
    CoinChoiceListener listener;
    CoinPack pack;
    private Sprite bg;
    private Sprite buyButton;
    private TextLabel coinsLabel;
    private TextLabel nameLabel;
    private Paint paint;
    private Sprite priceIcon;
    private TextLabel saleLabel;

    public CoinPackButton(ListPanel parent, CoinPack pack, CoinChoiceListener listener) {
        super(parent, 440.0f, 110.0f);
        this.pack = pack;
        this.listener = listener;
        // All offsets scale with the widget; at scale 1 the padding is 5, so the coin image is
        // centred at (70, 55).
        float padding = 5.0f * this.scale;
        this.bg = new Sprite(Assets.loadBitmap("coin/coins.png"));
        this.bg.centerAt((padding * 4.0f) + (50.0f * this.scale), (50.0f * this.scale) + padding);
        this.coinsLabel = new TextLabel(pack.label + " Coins", 28.0f, -256, 6.0f, -16777216, parent.app.typeface, 180.0f * this.scale);
        this.coinsLabel.setPosition(this.bg.x + this.bg.width + (10.0f * this.scale), this.height / 2.0f);
        // The sale text is empty unless discount is positive; e.g. discount 16 shows "16% sale!".
        this.saleLabel = new TextLabel(pack.discount > 0 ? pack.discount + "% sale!" : "", 20.0f, -16777216, 4.0f, -1, parent.app.typeface);
        this.saleLabel.setPosition(this.coinsLabel.x, this.coinsLabel.y + (30.0f * this.scale));
        this.buyButton = new Sprite(ItemList.buyIcon());
        // Puts the buy button's bottom-right corner 3 paddings from the right edge and 2 from the
        // bottom (15 and 10 at scale 1).
        this.buyButton.setPosition((this.width - (3.0f * padding)) - this.buyButton.width, (this.height - (2.0f * padding)) - this.buyButton.height);
        this.buyButton.alphaStep = 5;
        this.priceIcon = new Sprite(ItemList.moneyIcon());
        // The price icon shares the buy button's x and sits 3 paddings from the top, so price and
        // button line up in one column.
        this.priceIcon.setPosition(this.buyButton.x, 3.0f * padding);
        this.nameLabel = new TextLabel(pack.sku, 20.0f, -16777216, 4.0f, -1, parent.app.typeface);
        // The price text starts one padding right of the icon, and its baseline is one padding
        // above the icon's bottom.
        this.nameLabel.setPosition((this.priceIcon.x + this.priceIcon.width) + padding, (this.priceIcon.y + this.priceIcon.height) - padding);
        this.paint = new Paint();
        this.paint.setColor(-1);
        // A white fill at alpha 178 of 255 gives the row a semi-transparent background.
        this.paint.setAlpha(178);
    }

    @Override
    public void update(double dt) {
        // Called every frame, so the alpha target set in onTouch is reached step by step at
        // alphaStep 5.
        this.buyButton.updateAlpha();
    }

    @Override
    public void onTouch(float x, float y) {
        // Only a press inside the buy button reacts; touches elsewhere on the row are ignored.
        if (this.buyButton.pressAt(x, y, false)) {
            this.app.sound.play(Sfx.CLICK);
            // Dropping the target alpha to 0 fades the buy button out as feedback while the unlock
            // is in progress.
            this.buyButton.targetAlpha = 0;
            this.pack.tryUnlock(this.app, this.scene, this.view, this.parent, new CoinPackCallback(this));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The background rectangle is drawn first and the buy button last, so the button lies
        // above everything else.
        canvas.drawRect(0.0f, 0.0f, this.width, this.height, this.paint);
        this.bg.draw(canvas);
        this.coinsLabel.draw(canvas);
        this.saleLabel.draw(canvas);
        this.priceIcon.draw(canvas);
        this.nameLabel.draw(canvas);
        this.buyButton.draw(canvas);
    }
}
