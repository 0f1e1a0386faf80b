/*
 * A square board cell widget that paints a filled rectangle with a black border and an optional
 * cover sprite on top, and hands taps to its parent board screen unless locked. setCover and dim
 * change what it shows, and reset restores the state, cover and color captured at construction.
 */
package me.pou.pdev.game.board;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public class Tile extends Widget {

	public int c, r;
	
	private int initialState;
	public int state;
	private int colorValue;
	
	public boolean marked;
	public boolean selected;
	public boolean flagged;
	public boolean highlighted;
	
	private Paint fillPaint;
	private Paint borderPaint;
	private Sprite initialCover;
	private Sprite cover;
	
	private float left;
	private float top;
	private float right;
	private float bottom;
	
	private boolean locked;
	
	public Tile(ListPanel panel, int size, int c, int columns, int r, int rows,
		int state, int colorValue, Sprite cover, boolean locked) {
		super(panel, size, size);
		this.c = c;
		this.r = r;
		
		initialState = state;
		this.state = state;
		this.colorValue = colorValue;
		
		initialCover = cover;
		this.cover = cover;
		this.locked = locked;
		
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(scale);
		borderPaint.setColor(Color.BLACK);
		
		// On the first index the rectangle extends one scale unit outward, and off the last index
		// it stops one scale unit short, so neighbouring borders overlap instead of doubling; here
		// r picks the horizontal edges and c the vertical ones.
		left = r == 0 ? -scale : 0;
		top = c == 0 ? -scale : 0;
		right = width - (r == rows - 1 ? 0 : scale);
		bottom = height - (c == columns - 1 ? 0 : scale);

		fillPaint = new Paint();
		fillPaint.setColor(colorValue);
	}
	
	public void reset() {
		state = initialState;
		cover = initialCover;
		fillPaint.setColor(colorValue);
	}
	
	@Override
	public void update(double dt) {
	}

	@Override
	public void onTouch(float x, float y) {
		// Locked tiles ignore taps; otherwise the tap sound plays first, and the parent must be a
		// BoardScreen or the cast throws.
		if (!locked) {
			app.sound.play(Sfx.TAP);
			((BoardScreen)parent).onCellClicked(this);
		}
	}
	
	public void setCover(int state, int color, Sprite cover) {
		this.state = state;
		this.cover = cover;
		this.fillPaint.setColor(color);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(left, top, right, bottom, fillPaint);
		canvas.drawRect(left, top, right, bottom, borderPaint);
		if (cover != null) cover.draw(canvas);
	}
	
	public void dim() {
		fillPaint.setColor(0x6600FF00);
	}
}
