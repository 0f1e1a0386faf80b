package me.pou.pdev.outside;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import me.pou.pdev.App;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.items.rim.StrokeStyle;
import me.pou.pdev.items.vase.center.Material;
import me.pou.pdev.items.vase.fill.FillStyle;
import me.pou.pdev.items.vase.side.ShadowStyle;
import me.pou.pdev.scene.GameState;

// vase drawn from fill, rim, center and side styles

public class Vase {

  private App app;
  private GameState state;

  public float x, y;
  private float unit;

private Path path;

// left / right / bottom boundaries
private float leftEdge, rightEdge, bottom, topEdge;
private Paint fillPaint, strokePaint, rimFill, rimStroke;

// textures
private Sprite centerSprite;
private Sprite leftSprite, rightSprite;

public Vase(App app, GameState state) {
  this.app =app;
  this.state =state;

  unit =App.scaleX;

  // fillPaint and strokePaint must exist before setFill runs below.
  fillPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
  
  strokePaint =new Paint(Paint.ANTI_ALIAS_FLAG);  
  strokePaint.setStyle(Paint.Style.STROKE);
  strokePaint.setStrokeWidth(3 *unit);
  strokePaint.setColor(0xFF111111);
  strokePaint.setStrokeCap(Paint.Cap.ROUND);
  
  // assign fillpaint+strokepaint style
  setFill(state.vase.selected);

  // rimFill must exist before setRim runs below.
  rimFill =new Paint(Paint.ANTI_ALIAS_FLAG);
  
  rimStroke =new Paint(Paint.ANTI_ALIAS_FLAG);  
  rimStroke.setStyle(Paint.Style.STROKE);
  rimStroke.setStrokeWidth(3 *unit);
  rimStroke.setColor(0xFF111111);
  rimStroke.setStrokeCap(Paint.Cap.ROUND);
  
  // The rim box is 320 scaled units wide, centered on x 0, with its top 200 scaled units above the
  // origin.
  topEdge =-200f *unit;
  rightEdge =160f *unit;
  leftEdge =-rightEdge;
  
  setRim(state.rim.selected);
  
  centerSprite =new Sprite(null);
  setCenterPicture(state.center.selected);
  
  leftSprite =new Sprite(null);
  rightSprite =new Sprite(null);
  setSideSprites(state.side.selected);
}

public void setPosition(float nx, float ny) {
  x =nx;
  y =ny;
}

// draw vase to canvas
 public void draw(Canvas canvas) {
    canvas.save();

    canvas.translate(x, y);

    // rim - draw rectangle of vase rim
    canvas.drawRect(leftEdge, topEdge, rightEdge, bottom, rimFill);
    canvas.drawRect(leftEdge, topEdge, rightEdge, bottom, rimStroke);

    // fill - draw vase visible outline
    canvas.save();
    // The path is defined relative to the rim's top edge.
    canvas.translate(0, topEdge);
    
    canvas.drawPath(path, fillPaint);
    canvas.drawPath(path, strokePaint);
    
    canvas.restore();

    // draw texture
    centerSprite.draw(canvas);
    // Side shadows draw over the center picture.
    leftSprite.draw(canvas);
    rightSprite.draw(canvas);

    canvas.restore();
  }

  // center picture, standing on the vase origin
  public void setCenterPicture(Material material) {
	centerSprite.setBitmap(material.loadBitmap(app));
    // The center picture is centered on x 0 with its bottom on the origin.
    centerSprite.setPosition(-centerSprite.centerX, -centerSprite.height);
  }

  // strokePaint+fillPaint style
  public void setFill(FillStyle fill) {
    path =fill.getPath();
    
    if (fill.isTextured()) { // textured fill
      // White lets the texture show without a tint.
      fillPaint.setColor(0xFFFFFFFF);
      
      Bitmap bmp =fill.loadTexture(app);
      // If the texture fails to load, any earlier shader stays.
      if (bmp !=null) fillPaint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    } else { // standard fill color
      // set opaque fill-color
      fillPaint.setColor(0xFF000000 +ColorHelper.colorValue(fill.getColor() ));
      fillPaint.setShader(null); // there is no texture/gradient
      // setColor above adds opaque alpha to what is taken as a plain RGB value, and alpha is
      // forced to 255 again here.
      fillPaint.setAlpha(255);
    }
  }

  // shadow texture
  public void setSideSprites(ShadowStyle style) {
	  Bitmap bitmap =style.loadBitmap(app);

	  leftSprite.setBitmap(bitmap);
	  rightSprite.setBitmap(bitmap);

  // The left shadow is centered 100 scaled units left of the origin and 135 above it.
  float side =-100;
  float top =-135;
  
  // The right one gets the mirrored x, +100 units, and the same unflipped bitmap.
  leftSprite.centerAt(side *unit, top *unit);
  
  // right sprite mirrors the left one
  rightSprite.centerAt(-leftSprite.getCenterX(), leftSprite.getCenterY());
  }
  
  // solid or textured rim
  public void setRim(StrokeStyle style) {
    // A color of 0 selects the texture, so a pure black solid rim cannot be chosen.
    if (style.color !=0) { // is there stroke color
      // fill rim with solid color
      rimFill.setColor(0xFF000000 +style.color);
      // Clearing the shader lets the solid color above show.
      rimFill.setShader(null);      
    } else {
      // fill rim with texture
      rimFill.setColor(0xFFFFFFFF);
      rimFill.setShader(new BitmapShader(style.loadTexture(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }
  }
}
