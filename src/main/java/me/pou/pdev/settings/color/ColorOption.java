/*
 * One selectable row of the colour picker. It draws palette colorIndex as eight equal bars across
 * its full width. When tapped it stores that id in app.gameColors, runs Palettes.skinListener if
 * one is set, and leaves the picker.
 */
package me.pou.pdev.settings.color;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.Palettes;
import me.pou.pdev.settings.SettingsScreen;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;

public class ColorOption extends Widget {

    private Paint[] paints;

    private float barWidth;
    private int colorIndex;

    /**
     * colorIndex is the palette id that is written to app.gameColors when this option is tapped.
     */
    public ColorOption(ListPanel parent, int colorIndex) {
        super(parent, 440.0F, 100.0F);
        this.colorIndex = colorIndex;

        int[] pal = Palettes.getPalette(colorIndex);
        paints = new Paint[8];

        for (int i = 0; i < 8; i++) {
            Paint p = new Paint();
            p.setColor(0xFF000000 + pal[i]);
            paints[i] = p;
        }

        // The bars fill the row exactly: if width is 440, each bar is 55 wide.
        barWidth = width / 8.0F;
    }

    @Override
    public void onTouch(float x, float y) {
        App app = this.app;
        app.sound.play(Sfx.CLICK);
        app.gameColors = colorIndex;

        if (Palettes.skinListener != null) {
            Palettes.skinListener.run();
        }

        // return to the panel that opened the picker, if any
        Panel target = parent.parent;

        // parent is the ColorDialog, so target is the panel the dialog was opened with. A
        // SettingsScreen target also gets refresh() after it becomes the scene, and with no target
        // releaseScene is called instead.
        if (target != null) {
            view.setScene(target);
            if (target instanceof SettingsScreen) {
                ((SettingsScreen) target).refresh();
            }
        } else {
            view.releaseScene();
        }
    }

    /**
     * The row does not change over time, so nothing advances per frame.
     */
    @Override
    public void update(double dt) {
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < 8; i++) {
            float x = i * barWidth;
            canvas.drawRect(x, 0, x + barWidth, height, paints[i]);
        }
    }
}
