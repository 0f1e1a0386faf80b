/*
 * A board cell that records which of its four sides it links to. When drawn, it paints a bar from
 * its centre to each linked edge in its frame's colour, plus a ring when highlighted, then the
 * ball on top. A frameIndex of -1 marks an empty cell, which draws nothing. refreshState must run
 * after links change so that isComplete counts them.
 */
package me.pou.pdev.game.connect;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.game.BallView;
import me.pou.pdev.game.SkinAssets;

/**
 * One Connect board cell: a ball that shows its colour's path through bars toward linked sides.
 */
public class ConnectCell extends BallView {
    public boolean endpoint, highlighted;
    public boolean linkedUp, linkedRight, linkedDown, linkedLeft;
    public boolean solutionUp, solutionRight, solutionDown, solutionLeft;
    private int links;
    private Paint barPaint, ringPaint;

    public ConnectCell(SkinAssets skin, int posX, int posY) {
        super(skin, posX, posY);
    }

    @Override
    public void reset() {
        super.reset();
        linkedUp = linkedRight = linkedDown = linkedLeft = false;
        solutionUp = solutionRight = solutionDown = solutionLeft = false;
        highlighted = false;
        links = 0;
    }

    public void refreshState() {
        // An empty cell can keep no links.
        if (frameIndex == -1) linkedUp = linkedRight = linkedDown = linkedLeft = false;
        links = (linkedUp ? 1 : 0) + (linkedRight ? 1 : 0) + (linkedDown ? 1 : 0) + (linkedLeft ? 1 : 0);
    }

    public boolean isComplete() {
        // An endpoint needs exactly one link, any other coloured cell two. For example, a cell
        // linked up and down is complete unless it is an endpoint.
        return frameIndex > -1 && links == (endpoint ? 1 : 2);
    }

    public void showComplete() {
        showInverted();
    }

    public void showIncomplete() {
        showNormal();
    }

    public void onChainJoined() {
        highlighted = true;
    }

    public void removeHighlight() {
        highlighted = false;
    }

    @Override
    public void draw(Canvas c) {
        if (frameIndex == -1) return;
        // The paints are created on the first draw of a coloured cell.
        if (barPaint == null) {
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStyle(Paint.Style.STROKE);
        }
        barPaint.setColor(skin.colors[frameIndex]);
        // h is half the bar thickness, 12% of the width. The ring uses h as its stroke width and
        // radius width/2 - h/2, so its outer edge stays inside the cell.
        float cx = x + centerX, cy = y + centerY, h = width * 0.12f;
        if (linkedUp) c.drawRect(cx - h, y, cx + h, cy, barPaint);
        if (linkedDown) c.drawRect(cx - h, cy, cx + h, y + height, barPaint);
        if (linkedLeft) c.drawRect(x, cy - h, cx, cy + h, barPaint);
        if (linkedRight) c.drawRect(cx, cy - h, x + width, cy + h, barPaint);
        if (highlighted) {
            ringPaint.setColor(skin.colors[frameIndex]);
            ringPaint.setStrokeWidth(h);
            c.drawCircle(cx, cy, width / 2 - h / 2, ringPaint);
        }
        // The ball is drawn last, over the bars.
        super.draw(c);
    }
}
