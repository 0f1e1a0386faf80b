/*
 * Draws one row of the match list: the opponent's name, the match status in its colour and, once
 * loaded, the opponent's avatar as background, above a separator line. Touching it asks apiClient
 * to open the match with a MatchClickCallback that switches to the mini game.
 */
package me.pou.pdev.game.match;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.api.AccountBase;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public class MatchEntryView extends Widget {
	
	/**
	 * background stays null until MatchBitmapCallback sets it, and draw skips it until then.
	 */
	MatchState state;
	Sprite background;
	private TextLabel opponentLabel, statusLabel;
	private Paint linePaint;
	private float lineY;

	public MatchEntryView(ListPanel parent, MatchState state) {
		super(parent, 440, 100);

		this.state = state;
		
		AccountBase p = state.player;
		
		if (!p.avatarUrl.equals("")) {
			parent.app.apiClient.loadImage(p.avatarUrl, new MatchBitmapCallback(this));
		}

		opponentLabel = new TextLabel(p.name, 28, 0xFFFFFFFF, 6, 0xFF000000, parent.app.typeface);
		// The labels start 110 units in, to the right of the avatar, which is centred at 50 units.
		opponentLabel.setPosition(110 * scale, height / 2);
		
		statusLabel = new TextLabel(state.getStatusText(), 20, state.getStatusColor(), 6, 0xFF000000, parent.app.typeface);
		statusLabel.setPosition(opponentLabel.x, opponentLabel.y + 30 * scale);
		
		linePaint = new Paint();
		linePaint.setColor(0xFF333333);
		
		// The separator line sits one scale unit above the bottom edge, so it stays inside the
		// entry.
		lineY = height - scale;
	}

	@Override
	public void update(double td) {
		
	}
	
	@Override
	public void onTouch(float x, float y) {
		// Play SFX
		app.sound.play(Sfx.TAP);
		
		// The switch to the mini game happens in MatchClickCallback, not here.
		app.apiClient.openMatch(state, new MatchClickCallback(this));
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (background != null) {
			background.draw(canvas);
		}
		
		opponentLabel.draw(canvas);
		statusLabel.draw(canvas);
		
		canvas.drawLine(0, lineY, width, lineY, linePaint);
	}
}
