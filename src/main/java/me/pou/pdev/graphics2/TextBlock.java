/*
 * Draws word-wrapped, outlined text: two StaticLayouts are built from the same text, width and
 * alignment, one with a stroke paint and one with a fill paint, and both are drawn after
 * translating the canvas to x, y as the top-left corner. Text size and stroke width are multiplied
 * by App.scaleX.
 */
package me.pou.pdev.graphics2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import me.pou.pdev.App;

// Multiline text, drawing using StaticLayout object

public class TextBlock {
	private TextPaint fillPaint;
	private StaticLayout fillLayout, strokeLayout;
	private TextPaint strokePaint;
	
	public float x, y;
	
	public TextBlock(String text, float lineWidth, Layout.Alignment align, float size, int textColor, float strokeWidth, int strokeColor, Typeface font) {
		fillPaint =new TextPaint();
		fillPaint.setColor(textColor);
		fillPaint.setTextSize(size *App.scaleX);		
		fillPaint.setAntiAlias(true);
		fillPaint.setTypeface(font);
		
		// lineWidth is truncated to whole pixels; spacing 1.0 and 0 extra gives the font's own
		// line spacing.
		fillLayout =new StaticLayout(text, fillPaint, (int)lineWidth, align, 1.0f, 0.0f, false);
		
		strokePaint =new TextPaint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth *App.scaleX);
		strokePaint.setTextSize(size *App.scaleX); 
		strokePaint.setAntiAlias(true);
		strokePaint.setTypeface(font);
		
		strokeLayout =new StaticLayout(text, strokePaint, (int)lineWidth, align, 1.0f, 0.0f, false);
	}
	
	public float getHeight() { return fillLayout.getHeight(); }
	
	public void setPosition(float nx, float ny) { x =nx; y =ny; }
	
	public void draw(Canvas canvas) {
		canvas.save();
		
		canvas.translate(x, y);
		// The outline goes first so the fill covers its inner half.
		strokeLayout.draw(canvas);
		fillLayout.draw(canvas);
		
		canvas.restore();
	}
}
