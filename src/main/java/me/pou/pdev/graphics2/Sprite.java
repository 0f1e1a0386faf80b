package me.pou.pdev.graphics2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.graphics.MathUtils;

// 2D graphical object - matrix transformation and movement

public class Sprite {
	protected Bitmap bitmap;
	protected Matrix matrix;		// 3x3 matrix for transformations
								// [xscale skew transx]
								// [skew yscale transy]
								// [0 		0 		1]
								// --> transx, transy = translation
								// ---> skew = slanting picture
	public float x, y;
	public float width, height;
	public float centerX, centerY;
	protected Paint paint;
	
		public float moveEase;
		public float targetX, targetY;
		public float velocityX, velocityY; // movement per update
		
		public float pivotX, pivotY; // center of rotation & scaling
		
		// scale
		public float scaleX, targetScaleX, scaleEase;
		public float scaleY, targetScaleY;
		protected float epsilon;
		
		public int alphaStep;
		public int alpha, targetAlpha; // 0-255
		
		// rotation
		public float rotation, targetRotation, rotationEase, rotationSpeed;
		
		public float scaleVelocityX, scaleVelocityY; // how fast the scaling changes
		
		// used for moving objects
		public float grabOffsetX, grabOffsetY;
		// target drift per easeToTarget step, in units of the screen scale
		public float driftX, driftY;
		
		// scale / size animation
		private boolean beatScaleUp;
		public boolean beating;
		private double lastBeatTime; // (for beat-animation, is set to current time, when it starts)
		
	// init new sprite
	public Sprite(Bitmap image) {
		matrix =new Matrix();
		matrix.reset(); // sets matrix to identity matrix
		
		// Alpha changes go to this paint, and enableBitmapFilter replaces it.
		paint =new Paint(); // not using bitmap filtering
		
		setBitmap(image);
		
		// default values
	    epsilon =App.scaleX;
	    scaleY =targetScaleY =1;
	    scaleX =targetScaleX =1;
	    alpha =targetAlpha =255;
	    
	    rotationEase =3.0f;
	    moveEase =3.0f;
	    scaleEase =5.0f;
	}
	
	public void setBitmap(Bitmap b) {
		bitmap =b;
		
		// A null bitmap keeps the previous size, center and pivot.
		if (bitmap ==null) return; 	// in case (sprites without bitmap)
		
		width =bitmap.getWidth();
		height =bitmap.getHeight();
		centerX =width /2;
		centerY =height /2;
		// Each new bitmap resets the pivot to its center, dropping any earlier setPivot.
		pivotX =centerX;
		pivotY =centerY;
	}
	
	// draw picture to canvas using canvas matrix
	public void draw(Canvas canvas) {
	    // reset matrix to identity matrix
		matrix.reset();
		
		// apply position, we use canvas instead of bitmap matrix
		canvas.save(); // save canvas current transformation matrix
		// Rotation and scale follow the translate, so the pivot is in sprite-local coordinates.
		canvas.translate(x, y); // set new translation matrix / position
		
		// apply effects to global canvas matrix
		if (rotation !=0) {
			canvas.rotate(rotation, pivotX, pivotY);
		}
		
		if (scaleX !=1 || scaleY !=1) {
			canvas.scale(scaleX, scaleY, pivotX, pivotY);
		}
		
		// matrix is identity here, so the bitmap goes exactly where the canvas transform puts it.
		drawBitmap(canvas);
		
		canvas.restore(); // restore canvas transformation matrix (removes position + effects)
	}
	
	// used in fixed-timestep update loop -> interpolate position between known updates
	public void drawInterpolated(Canvas canvas, float alpha) {
		// alpha here is the fraction of an update step, not opacity; setScale replaces any
		// previous matrix state, and the canvas is left untransformed.
		matrix.setScale(scaleX, scaleY, pivotX, pivotY); // scale bitmap
		
		// Rotation is only interpolated when the sprite is already rotated.
		if (rotation !=0) matrix.postRotate(rotation +rotationSpeed *alpha, pivotX, pivotY); //interpolate rotation
	     
		// extrapolate position between last frame and current frame
		float newX =x +velocityX *alpha;
		float newY =y +velocityY *alpha;
	     
		// set matrix position
		matrix.postTranslate(newX, newY);
	     
		drawBitmap(canvas);
	}
	
	// true == starts beating false == reset sprite back to normal size
	public void setBeating(Boolean start) {
		if (start) {
			if (!beating) {
				beating =true;
				
				// A zero last beat time makes the first pulse grow at once, as soon as now_time
				// exceeds 0.3.
				lastBeatTime =0;
				beatScaleUp =false;
			}
		} else {
			if (beating) {
				beating =false;
				
				// Stopping snaps the scale straight back to 1 instead of easing.
				scaleY =1;
				targetScaleY =1;
				scaleX =1;
				targetScaleX =1;
			}
		}
	}
	
	// returns true if sprite responds to input
	public boolean pressAt(float finger_x, float finger_y, boolean dragging) {
		try {
			finger_x -=x;
			finger_y -=y;
			// The test uses the unscaled, unrotated bitmap box with edges included, and the offset
			// is kept for dragTo.
			if (finger_x >=0 && finger_x <=width && finger_y >=0 && finger_y <=height) {
				grabOffsetX =finger_x;
				grabOffsetY =finger_y;
				return true;
			}
		} catch (IllegalArgumentException e) {
		}
		
		return false;
	}
	
	public void setScale(float scale_x, float scale_y) {
		targetScaleX =scale_x;
		scaleX =scale_x;
		
		targetScaleY =scale_y;
		scaleY =scale_y;
	}
	
	public void drawBitmap(Canvas canvas) { if (bitmap !=null) canvas.drawBitmap(bitmap, matrix, paint); }
	/**
	 * value is a center y; the stored target is the top edge.
	 */
	public void setTargetY(float value) { targetY =value -centerY; }
	
	public void dragTo(float x, float y, boolean dragging) {
		// Dragging moves the sprite at once; otherwise updateMotion eases it toward the new
		// target.
		if (dragging) {
			this.x =x -grabOffsetX;
			this.y =y -grabOffsetY;
		} else {
			targetX =x -grabOffsetX;
			targetY =y -grabOffsetY;
		}
	}
	
	public void setAlpha(int value) {
		alpha =value;
		targetAlpha =value;
		paint.setAlpha( value );
	}

	public void pulse(double now_time) {
		if (beating) {
			if (!beatScaleUp) { // size normal
				// Growing and shrinking alternate every 0.3 of now_time's units, so a full beat
				// takes 0.6, eased toward 1.2 and back to 1.0 by updateScale.
				if (now_time -lastBeatTime > 0.3d) { // is it time to grow?
					lastBeatTime =now_time;
					targetScaleY =1.2f;
					targetScaleX =1.2f;
					beatScaleUp =!beatScaleUp;
				}
			} else {
				if (now_time -lastBeatTime > 0.3d) { // is it time to shrink? - grow back to normal size
					lastBeatTime =now_time;
					targetScaleY =1.0f;
					targetScaleX =1.0f;
					beatScaleUp =!beatScaleUp;
				}
			}

			updateScale(); // ease scaling animation
		}
	}
	
	public void setRotation(float value) {
		targetRotation =value;
		rotation =value;
	}
	
	public void setPosition(float nx, float ny) {
		targetX =nx;
		x =nx;
		targetY =ny;
		y =ny;
	}
	
	// change movement
	public void scaleMotion(float factor) {
		if (velocityX !=0) velocityX *= factor;
		if (velocityY !=0) velocityY *= factor;
		if (rotationSpeed !=0) rotationSpeed *= factor;
	}
	
	public void centerAt(float nx, float ny) {
		targetX =x =nx -centerX;
		targetY =y =ny -centerY;
	}
	
	// move by velocity, or ease towards target position
	public void updateMotion() {
		// Any velocity overrides target easing.
		if (velocityX !=0 || velocityY !=0) { // has velocity
			x +=velocityX;
			y +=velocityY;
		} else { // ease towards target
			if (x !=targetX) {
				// Moves a fixed share of the remaining gap each update; with moveEase 3, going
				// from 0 to 90 gives 30, 50, 63.3 and so on.
				x +=(targetX -x)/moveEase;
				if (Math.abs(x -targetX) < epsilon) x =targetX;
			}
			
			if (y !=targetY) {
				y +=(targetY -y)/moveEase;
				if (Math.abs(y -targetY) < epsilon) y =targetY;
			}
		}
	}
	
	// set target position relative to center of sprite
	public void setTarget(float nx, float ny) {
		targetX =nx -centerX;
		targetY =ny -centerY;
	}
	
	// scaling / fitto canvas area
	public void fitTo(float newWidth, float newHeight) {
            // A sprite with no size cannot be fitted.
            if (width ==0 || height ==0) return;
		
		float scale_value =1;
		// One uniform scale is taken from the larger side, e.g. 200 by 100 fitted to width 100
		// gives 0.5.
		if (width >height) scale_value =newWidth /width;
		else scale_value =newHeight /height;
		
		targetScaleX =scale_value;
		scaleX =scale_value;
		
		targetScaleY =scale_value;
		scaleY =scale_value;
	}
	
	// change center-point of scaling and rotation
	public void setPivot(float nx, float ny) {
		pivotX =nx;
		pivotY =ny;
	}
	
	public float distanceTo(float px, float py) {
		return (float) MathUtils.distance(x +centerX,
								  y +centerY, 
								  px, 
								  py);
	}
	
	public float getCenterX() { return x +centerX; }
	public float getCenterY() { return y +centerY; }
	
	public void stepX() {
		if (velocityX !=0) x +=velocityX;
	}
	
	public void stepY() {
		if (velocityY !=0) y +=velocityY;
	}
	
	public void easeY() {
		if (y !=targetY) {
			y +=(targetY -y)/moveEase;
			if (Math.abs(y -targetY) < epsilon) y =targetY;
		}
	}
	
	// stop vertical movement when reached target position
	public boolean settleY() {
		if (y !=targetY) {
			// Settles only with a positive velocityY, when the next step would reach or pass the
			// target.
			if (Math.abs(y -targetY) <=velocityY) {
				y =(targetY);
				velocityY =0;
				return true;
			}
		}
		
		return false;
	}
	
	// scale by scale velocity, or ease towards target scale
	 public void updateScale() {
	     	// Unlike updateMotion there is no snap; the scale closes in on the target by a share
	     	// of the gap each update.
	     	if (scaleVelocityX ==0 && scaleVelocityY ==0) {
	     		if (scaleX !=targetScaleX) scaleX +=(targetScaleX -scaleX)/scaleEase;
	     		if (scaleY !=targetScaleY) scaleY +=(targetScaleY -scaleY)/scaleEase;
	     	} else {
	     		scaleX +=scaleVelocityX;
	     		scaleY +=scaleVelocityY;
	     	}
	 }
	 
	 // rotation animation
	public void updateRotation() {
		if (rotationSpeed !=0) {
			rotation +=rotationSpeed;
		} else {
			if (rotation !=targetRotation) rotation +=(targetRotation -rotation)/rotationEase;
		}
	}
	
	// change image alpha value
	public void updateAlpha() {
		alpha +=alphaStep;
        // Clamps by the step's sign: rising stops at 255, while falling or zero stops at 0.
        alpha =(alphaStep >0) ? Math.min(alpha, 255) : Math.max(0, alpha);
		paint.setAlpha(alpha);
	}
	
	public void setVelocity(float vx, float vy) {
		velocityX =vx;
		velocityY =vy;
	}
	
	// drift the target and step the alpha, e.g. to fade a sprite in after it was hidden;
	// a fading sprite (negative step, e.g. a bubble hit by the shower) is popped at once
	public void easeToTarget() {
		targetX +=driftX *epsilon;
		targetY +=driftY *epsilon;
		if (alphaStep <0) alpha =0;
		updateAlpha();
	}
	
	public void snapToTarget() {
		x =targetX;
		y =targetY;
	}
	
	// Bitmap Filtering - (bilinear) interpolation - lots of computation
	// is producing better looking picture
	public Sprite enableBitmapFilter() {
		// A new paint with full alpha replaces the old one, so earlier setAlpha values are lost;
		// returns this for chaining.
		paint =new Paint(Paint.FILTER_BITMAP_FLAG);
		return this;
	}
}
