/*
 * Settings row that switches sound effects on or off, showing the state through the button's label
 * and colour.
 */
package me.pou.pdev.settings;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.audio.Sfx;

public class SoundToggle extends Widget {
	private TextLabel label;
	private Button toggle;
	private Paint paint;

	public SoundToggle(ListPanel parent) {
		super(parent, 440, 100);
		// The starting state comes from whether the effect volume is nonzero, not from muteSound.
		boolean sound = parent.app.sound.volume != 0f;
		label = new TextLabel("صدا ", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
		label.setPosition(50*scale, 65*scale);
		toggle = new Button(sound ? "روشن" : "خاموش", 30, sound ? Color.GREEN : Color.RED, parent.app.typeface);
		toggle.setPosition(width - toggle.width - 50*scale, 20*scale);
		paint = new Paint();
	}

	@Override
	public void update(double elapsed) {

	}

	@Override
	public void onTouch(float rx, float ry) {
		// Touches outside the button do nothing. On the button, the volume flips between 0 and 1
		// and muteSound follows.
		if (toggle.contains(rx, ry)) {
			// toggle sound
			if (app.sound.volume == 0) {
				app.sound.setVolume(1f);
				app.muteSound = false;
				toggle.label.text = "روشن";
				toggle.setFillColor(Color.GREEN);
				// The click is played after the volume is restored, so it is heard; muting plays
				// nothing.
				app.sound.play(Sfx.CLICK);
			} else {
				app.sound.setVolume(0f);
				app.muteSound = true;
				toggle.label.text = "خاموش";
				toggle.setFillColor(Color.RED);
			}
		}
	}

	@Override
	public void draw(Canvas c) {
		// draw top border line
		c.drawLine(0, 1, width, 1, paint);
		// The border drawn at y 1 uses a default Paint.
		label.draw(c);
		toggle.draw(c);
	}
}
