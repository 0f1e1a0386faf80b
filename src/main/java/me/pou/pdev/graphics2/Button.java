package me.pou.pdev.graphics2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import me.pou.pdev.App;

// UI Button

public class Button {
	public TextLabel label;		// textlabel
	
	public float width;				// rectangle size
	public float height;
	private float lineHeight;			// line height in pixels
	
	private int color;					// fill-color
	private boolean disabled; 		// disabled button won't respond to input

	// shapes
	private RectF bounds;				// boundaries of rounded-rectangle
	private float cornerRadius;		// corner-size for rounded-corners
	
	// paint-objects
	private Paint fillPaint; 		// for the filling the fill-color
	private Paint strokePaint; 	// for drawing the black border around the button
	
	/**
	 * Size comes from the measured label text plus padding that grows with text size; e.g.
	 * textSize 40 at scale 1 gives lineHeight 60, height 90 and width of text width plus 70.
	 */
	public Button(String text, int textSize, int buttonColor, Typeface font) {
		float ratio =App.scaleX;
		lineHeight =1.5f *textSize *ratio; // height of single line of text
		
		// create paint objects
		color =buttonColor;
		// textSize is an int, so the outline width textSize /5 is truncated, e.g. 12 gives 2.
		label =new TextLabel(text, textSize, Color.BLACK, textSize /5, 0, font);
		label.setAlign(Paint.Align.CENTER); // label X is set to center of button
		
		fillPaint =new Paint();
		fillPaint.setColor(color);
		fillPaint.setAntiAlias(true);
		// setColor also replaces alpha, so this has to come after it.
		fillPaint.setAlpha(200); // slightly transparent
		
		strokePaint =new Paint();
		strokePaint.setColor(0xFF000000); // opaque black
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3*ratio);
		strokePaint.setAntiAlias(true);
		strokePaint.setAlpha(200);
		
		cornerRadius =10 *ratio;
		
		// Padding is scaled relative to a text size of 40, on top of the screen scale.
		ratio =textSize /40f *ratio;
		Rect b =label.getBounds();
		width =b.right -b.left + 70*ratio;;
		height =30f *ratio +lineHeight;
		
		// Holds only the text bounds until setPosition sets the real button rectangle, so call
		// setPosition before draw or contains.
		bounds =new RectF(b);
	}

	public float getTop() {	return bounds.top; }
	
	// change position of button
	public void setPosition(float x, float y) {
		bounds.left =x;
		bounds.right =x +width;
		bounds.top =y;
		bounds.bottom =y +height;
		
		// Label y is a text baseline, so the text is pushed down to look vertically centered.
		label.setPosition(x +width /2, y +height /2 +lineHeight /4); // y lowered by 1/4 of line height
	}
	
	/**
	 * The new color brings its own alpha, replacing the 200 set in the constructor and the grey
	 * set by disable.
	 */
	public void setFillColor(int value) { fillPaint.setColor(value); }
	
	public void draw(Canvas canvas) {
		// drawRoundRect(RectF rect, float rx, float ry, Paint paint)
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
		label.draw(canvas);
	}
	
	public void disable() {
		// disable button -> paint over it with transparency
		disabled =true;
		fillPaint.setColor(0xFF999999);
		fillPaint.setAlpha(50);
	}
	
	// check if point (x, y) is inside the button
	public boolean contains(float x, float y) {
		// Edges count as inside, and a disabled button never reports a hit.
		return !disabled && bounds.left <=x && x <=bounds.right && bounds.top <=y && y <=bounds.bottom;
	}
	
}
