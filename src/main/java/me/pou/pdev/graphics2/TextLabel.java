package me.pou.pdev.graphics2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import me.pou.pdev.App;

// Single line of text drawn with fill and outline

public class TextLabel {
	private float textSize;
	public String text;				// text we wish to display
	public float x, y; 				// drawing position
	private float maxWidth; 	// max width of text, if 0 then no limit
	
	// paint objects - fill and stroke
	private Paint fillPaint;
	private Paint strokePaint;
	
	/**
	 * With no max width, the text keeps its full scaled size and is never fitted.
	 */
	public TextLabel(String label, float size, int fillColor, float strokeWidth, int strokeColor, Typeface font) {
		initPaints(fillColor, strokeWidth, strokeColor, font);
		
		// scale the text-size to viewport size
		text =label;
		textSize =size;
		size *=App.scaleX;
		fillPaint.setTextSize(size);
		strokePaint.setTextSize(size);
	}
	
	// fit text within given width, reducing text-size if needed
	public TextLabel(String label, float size, int fillColor, float strokeWidth, int strokeColor, Typeface font, float maxImageWidth) {
		initPaints(fillColor, strokeWidth, strokeColor, font);
		
		textSize =size;
		// The scaled outline width is taken off the limit so the stroke fits too, e.g. 200 wide
		// with stroke 4 at scale 1.5 leaves 194.
		maxWidth =maxImageWidth -strokeWidth *App.scaleX;
		
                // Text size is set here through fitText, only when the resulting max width is
                // positive.
                setText(label);
	}

	// init both paint objects
	private void initPaints(int fillColor, float strokeWidth, int strokeColor, Typeface font) {
		fillPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(fillColor);
		fillPaint.setTypeface(font);
		
		strokePaint =new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth *App.scaleX);
		strokePaint.setColor(strokeColor);
		strokePaint.setTypeface(font);
	}
	
	// reduce text-size until it fits within maxWidth
	private void fitText() {
		// Starts again from the full size each time, so shorter text can grow back.
		fillPaint.setTextSize(textSize *App.scaleX);
		if (text ==null) return;
		// Shrinks by one scaled pixel per pass until the text is no wider than maxWidth.
		while (fillPaint.measureText(text) > maxWidth) {
			fillPaint.setTextSize(fillPaint.getTextSize() -App.scaleX);
		}
	}
	
	// returns text bounding rectangle
	public Rect getBounds() { 
		if (text ==null) return new Rect();
		Rect b =new Rect();
		fillPaint.getTextBounds(text, 0, text.length(), b); 
		return b;
	}
	
	// change x and y coordinates
	public void setPosition(float xx, float yy) { x =xx; y =yy; }
	
	// change fill paint color
	public void setTextColor(int color) { fillPaint.setColor(color); }
	
	public void draw(Canvas canvas) { 
		if (text !=null) {
			// The outline is drawn first, so the fill covers its inner half.
			canvas.drawText(text, x, y, strokePaint);
			canvas.drawText(text, x, y, fillPaint);
		}
	}
	
	public void setAlign(Paint.Align align) {		
		fillPaint.setTextAlign(align);
		strokePaint.setTextAlign(align);
	}

	// fits text to max width if one is set
	public void setText(String value) { 
		text =value; 
		
		if (maxWidth >0) {
						fitText();
			// Keeps the outline the same size as the fitted fill.
			strokePaint.setTextSize(fillPaint.getTextSize());
		}
	}
	
	/**
	 * This is the right edge measured from the draw origin, so any left bearing is included.
	 */
	public float getWidth() { Rect r =getBounds(); return r.right; }
}
