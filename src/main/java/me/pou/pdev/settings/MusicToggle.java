/*
 * Settings row that switches background music on or off; the button's label and colour show
 * whether the music volume is nonzero.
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

public class MusicToggle extends Widget {
	private TextLabel label;
	private Button toggle;
	private Paint paint;

	public MusicToggle(ListPanel parent) {
		super(parent, 440, 100);
		// The starting state is read from the current volume, not from muteMusic.
		boolean sound = parent.app.music.volume != 0f;
		label = new TextLabel("موزیک ", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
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
		// Touches outside the button are ignored. Each touch on it flips the volume between 0 and
		// 1, keeps muteMusic in step and swaps the label and colour, green for on and red for off.
		if (toggle.contains(rx, ry)) {
			// toggle music
			if (app.music.volume == 0) {
				app.music.setVolume(1f);
				app.muteMusic = false;
				toggle.label.text = "روشن";
				toggle.setFillColor(Color.GREEN);
				// Only turning music on plays a sound.
				app.sound.play(Sfx.musicOn);
			} else {
				app.music.setVolume(0f);
				app.muteMusic = true;
				toggle.label.text = "خاموش";
				toggle.setFillColor(Color.RED);
			}
		}
	}

	@Override
	public void draw(Canvas c) {
		// draw top border line
		c.drawLine(0, 1, width, 1, paint);
		label.draw(c);
		toggle.draw(c);
	}
}
