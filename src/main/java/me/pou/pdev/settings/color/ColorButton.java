/*
 * Shows a settings row with a label and, on its right, a strip of eight swatches in the palette
 * chosen by app.gameColors. A tap opens ColorDialog, whose ColorOption rows change that value.
 */
package me.pou.pdev.settings.color;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.Palettes;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class ColorButton extends TextImage {

    private Paint[] paints = new Paint[8];

    private float top, bottom, startX, barWidth;

    public ColorButton(ListPanel parent) {
        super(parent, 440, 100, "\u0631\u0646\u06af \u0628\u0646\u062f\u06cc", null, true);

        for (int i = 0; i < 8; i++) {
            paints[i] = new Paint();
        }

        // Eight bars of 15*scale take 120*scale, so the strip ends 20*scale before the right edge.
        // Top and bottom keep it 60*scale tall inside the 100-high row.
        startX = width - 140 * scale;
        top = 20 * scale;
        bottom = 80 * scale;
        barWidth = 15 * scale;

        // This is called only from the constructor, so the strip shows app.gameColors as it was when
        // the button was built.
        applyColors();
    }

    private void applyColors() {
        int[] pal = Palettes.getPalette(app.gameColors);

        for (int i = 0; i < 8; i++) {
            // Adding 0xFF000000 fills the alpha byte, so an entry 0x3366CC is drawn as the opaque
            // colour 0xFF3366CC.
            paints[i].setColor(0xFF000000 + pal[i]);
        }
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        ColorDialog dlg = new ColorDialog(app, scene, view, parent);
        view.setScene(dlg);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);

        // preview strip of the current palette
        for (int i = 0; i < 8; i++) {
            float x = startX + i * barWidth;
            c.drawRect(x, top, x + barWidth, bottom, paints[i]);
        }
    }
}
