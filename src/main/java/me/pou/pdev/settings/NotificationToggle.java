/*
 * Shows a label and a button on a settings row; touching the button flips the flag and restyles
 * the button, and draw adds a top border.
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

/**
 * Settings row flipping app.disableNotifications. The shown state is its inverse.
 */
public class NotificationToggle extends Widget {
	private TextLabel label;
	private Button toggle;
	private Paint paint;

	public NotificationToggle(ListPanel parent) {
		super(parent, 440, 100);
		// The enabled display means the flag is false, so disableNotifications being true starts
		// the button red.
		boolean sound = !parent.app.disableNotifications;
		label = new TextLabel("اطلاعیه ها", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
		label.setPosition(50*scale, 65*scale);
		toggle = new Button(sound ? "روشن" : "خاموش", 30, sound ? Color.GREEN : Color.RED, parent.app.typeface);
		// The button sits at the right edge with a 50 scaled margin, its top 20 scaled units down.
		toggle.setPosition(width - toggle.width - 50*scale, 20*scale);
		paint = new Paint();
	}

	@Override
	public void update(double elapsed) {

	}

	@Override
	public void onTouch(float rx, float ry) {
		// The click plays for any touch on the row, while only touches inside the button change
		// the flag.
		app.sound.play(Sfx.CLICK);
		if (toggle.contains(rx, ry)) {
			// toggle notifications
			if (app.disableNotifications) {
				app.disableNotifications = false;
				toggle.label.text = "روشن";
				toggle.setFillColor(Color.GREEN);
			} else {
				app.disableNotifications = true;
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
