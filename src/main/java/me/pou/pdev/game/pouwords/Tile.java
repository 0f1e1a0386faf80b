/*
 * A letter tile: a BallView that also carries a letter, a selected flag for the player's path and
 * an active flag used while placing the word. It draws its letter label over the ball in the
 * tile's own translated space.
 */
package me.pou.pdev.game.pouwords;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.game.BallView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics2.TextLabel;

public class Tile extends BallView {
    public String letter;
    private TextLabel letterLabel = new TextLabel("", 36, -1, 8, 0xff000000, App.getTypeface());
    public boolean selected;
    public boolean active;

    public Tile(SkinAssets assets, int x, int y) {
        super(assets, x, y);
        letterLabel.setAlign(Paint.Align.CENTER);
    }

    @Override
    public void reset() {
        super.reset();
        selected = false;
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        c.save();
        c.translate(x, y);
        letterLabel.draw(c);
        c.restore();
    }

    /**
     * Call this after changing letter; the label is centered horizontally, 10 scaled pixels above
     * the tile's bottom.
     */
    public void updateLabel() {
        letterLabel.setText(letter);
        letterLabel.setPosition(centerX, height - (10 * App.scaleX));
    }
}
