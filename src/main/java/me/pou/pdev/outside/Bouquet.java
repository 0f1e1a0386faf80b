/*
 * Draws a plant as three sprites, a head in front of two side pieces, in a local frame whose
 * origin is x, y and which is scaled by scale. setPlant takes stats from the Car, then setStemNode
 * and setPetalNode size and place the sprites from those stats in units of App.scaleX. The node
 * setters do nothing until stats exist, and the edge getters return 0 until then.
 */
package me.pou.pdev.outside;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.shop.car.Car;
import me.pou.pdev.items.plants.PlantStats;
import me.pou.pdev.items.plants.heads.PlantRecipe;
import me.pou.pdev.items.plants.leaves.WheelItem;
import me.pou.pdev.scene.GameState;

// flower sprite group - center + 2 leaf sprites

public class Bouquet {
	private PlantStats stats;
	private float unit; // screen scale
	
	public float x, y;
	public float scale;
	private Sprite frontSprite;
	private Sprite leftSprite;
	private Sprite rightSprite;
	
	private Car plant;
	
	public Bouquet(App app, GameState state) {
		unit =App.scaleX;
		scale =1.0f;
		
		frontSprite =new Sprite(null);
		frontSprite.enableBitmapFilter();
		leftSprite =new Sprite(null);
		leftSprite.enableBitmapFilter();
		rightSprite =new Sprite(null);
		rightSprite.enableBitmapFilter();
	}
	
	/**
	 * The head sits above the origin at a negative local y, so negating it gives a positive
	 * height.
	 */
	public float getHeadY() { return -frontSprite.y; }
	
	public void setPosition(float x, float y) {
		this.x =x;
		this.y =y;
	}
	
	public void draw(Canvas canvas) {
		canvas.save();
		
		canvas.translate(x, y);
		// Scaling about the local origin keeps the plant's base fixed at x, y.
		if (scale !=1) canvas.scale(scale, scale);
		
		// Side pieces are drawn first so the head overlaps them.
		leftSprite.draw(canvas);
		rightSprite.draw(canvas);
		frontSprite.draw(canvas);
		
		canvas.restore();
	}
	
	public void setPlant(Car plant) {
		this.plant =plant;
		stats =plant.getStats();
		
		// set head and leaves of the plant
		setStemNode(plant.getHead());
		setPetalNode(plant.getLeaves());
	}
	
	// set head picture of front sprite
	public void setStemNode(PlantRecipe node) {
		if (node ==null) return;
		if (stats ==null) return;
		
		frontSprite.setBitmap(stats.render(node.pieceKey()));
		// Centers the head horizontally on the origin, with its bottom edge at -getHeadY() * unit.
		frontSprite.setPosition(-frontSprite.centerX, -stats.getHeadY() *unit -frontSprite.height);
	}
	
	// set picture of left/right sprites
	public void setPetalNode(WheelItem item) {
		if (item ==null) return;
		if (stats ==null) return;
	      
		
		Bitmap bmp =item.getBitmap();
	      
		if (bmp !=null) {
			leftSprite.setBitmap(bmp); // update petals
			rightSprite.setBitmap(bmp);
		}
	      
		// The target width is twice leftSize in screen units. With leftSize 40, unit 2 and a 100
		// px bitmap, width is 160 and scale 1.6.
		float width =stats.leftSize() *2.0f *unit; // petalWidth
		float scaleValue =width /leftSprite.width;
		leftSprite.setScale(scaleValue, scaleValue);
	      
		width =stats.rightSize() *2.0f *unit;
		scaleValue =width /rightSprite.width;
		rightSprite.setScale(scaleValue, scaleValue);
	      
		// update position + lowering by half of height
		leftSprite.setPosition(stats.leftX() *unit -leftSprite.centerX, -leftSprite.height +leftSprite.height *(1 -leftSprite.scaleY) /2);
		rightSprite.setPosition(stats.rightX() *unit -rightSprite.centerX, -rightSprite.height +rightSprite.height *(1 -rightSprite.scaleY) /2);
	}
	
	// plant stats to flower scene coordinates
	public float getTipX() { return stats !=null ? x +stats.tipX() *unit : 0; }
	public float getBottomY() { return stats !=null ? y +stats.bottomY() *unit : 0; }
	public float getRightX() { return stats !=null ? x +stats.sideX() *unit : 0; }
	public float getRightY() { return stats !=null ? y +stats.sideY() *unit : 0; }
}
