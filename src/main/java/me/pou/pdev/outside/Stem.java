package me.pou.pdev.outside;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.items.flowers.buds.PaintRecipe;
import me.pou.pdev.scene.GameState;

// flower stem sprite with a bud on top

public class Stem extends Sprite {
	private App app;
	private GameState state; // (save state)
	private float unit;
	
	private PaintRecipe paintRecipe;
	
	private Sprite budSprite;
	private int index;
	private boolean leftSide;
	private int restRotation;
	
	private boolean releasing; // true == is animating release
	public boolean released; // true == fresh released
	public boolean saturated; // true == watered again after release
	
	// create new sprite
	public Stem(App app, GameState state, int index, boolean instantPosition) {
		// index 0 to 4 picks stem1.png to stem5.png; the switches below give any other index zero
		// offsets.
		super(Assets.loadBitmap("flowers/stem" +(index +1) +".png")); // stem picture by index
		
		this.app =app;
		this.state =state;
		this.index =index;
		
		unit =App.scaleX;
		
		budSprite =new Sprite(null); // load bud bitmap, depending on recipe
		budSprite.enableBitmapFilter();
		
		// left leaning buds are mirrored
		leftSide =(index ==0 || index ==2 || index ==3);
		
		setRecipe(state.recipes.getRecipe(index));
		
		// Rest rotation of the bud is -10 for index 2, 7 for index 4, otherwise 0.
		restRotation =0;
		if (index ==2) restRotation =-10;
		if (index ==4) restRotation =7;
		if (restRotation !=0) budSprite.setRotation(restRotation);
		
		// is stem going to be released instantly when created?
		if (instantPosition) {
			released =true;			
			// Starts in the fully released pose that animate ends in: turned 100 degrees outward
			// at half size, with x negated on the left.
			budSprite.setRotation((leftSide ? -100 : 100) +restRotation);
			budSprite.setScale(leftSide ? -0.5f : 0.5f, 0.5f);
		} else {
                    if (leftSide) budSprite.setScale(-1, 1);
                }
	}

	// position bud on top of stem sprite
	private void updateBud() {
		// Without a recipe the bud is not placed.
		if (paintRecipe !=null) budSprite.centerAt( x +stemOffset() *unit, y +2 *unit);
	}

	// top pixels X offset
	private int stemOffset() {
                int i =0;
                switch(index) {
                  case 0: i =5;   break;
                  case 1: i =25;  break;
                  case 2: i =3;   break;
                  case 3: i =23;  break;
                  case 4: i =50;  break;
                }
                
		return i;
	}
	
	// start release animation
	public void release() {
		releasing =true;
		released =true;
	}
	
	// watering opens the bud; once open, more water only saturates it
	public void water() {
		saturated =released;
		release();
	}
	
	// closed bud at once, without the ease back
	public void reset() {
		releasing =released =saturated =false;
		budSprite.setRotation(restRotation);
		budSprite.setScale(leftSide ? -1 : 1, 1);
	}
	
	// bud rotation animation
	public void animate(double now_time) {
		if (releasing) {
			if (leftSide) { // mirror by rotation
				// One degree per call, so a release takes 100 calls.
				if (budSprite.rotation >(restRotation -100)) {
					budSprite.rotation -=1;
					
					// Scale falls linearly from 1 at rest to 0.5 at 100 degrees, e.g. 40 degrees
					// gives 0.8; the negative x keeps left buds mirrored.
					float scaleX =1 -(restRotation -budSprite.rotation) *0.5f /100;
					budSprite.setScale(-scaleX, scaleX);
				} else releasing =false;
			} else {
				if (budSprite.rotation <(restRotation +100)) {
					budSprite.rotation +=1;
					
					float scaleX =1 -(budSprite.rotation  -restRotation) *0.5f /100;
					budSprite.setScale(scaleX, scaleX);
				} else releasing =false;
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Without a recipe neither the stem nor the bud is drawn.
		if (paintRecipe !=null) {
			super.draw(canvas);
			budSprite.draw(canvas);
		}
	}
	
	// set bud picture from recipe
	public void setRecipe(PaintRecipe recipe) {
		// The same recipe is not rendered again.
		if (paintRecipe !=recipe) {
			paintRecipe =recipe;
			if (recipe !=null) {
				// If rendering returns null the recipe is cleared, which hides the stem and lets
				// the same recipe be tried again later.
				Bitmap bitmap =recipe.render(app);
				
				// in case of read-exception 
				if (bitmap !=null) {
					budSprite.setBitmap(bitmap);
					updateBud();
				}
				else paintRecipe =null;
			}
		}
	}
	
	public void placeAt(float x, float y) {
		float tx =0;
		
                switch(index) {
                  case 0: tx =18;   break;
                  case 1: tx =67;   break;
                  case 2: tx =125;  break;
                  case 3: tx =165;  break;
                  case 4: tx =211;  break;
                }
                
		// y - height puts the stem's bottom at y, and the bud has to follow because it is a
		// separate sprite.
		setPosition(x +tx *unit, y -height);
		updateBud();
	}
	
	// return bud to original position
	public void easeBack() {
		// Cancels a running release so the two animations don't fight.
		if (releasing) releasing =false;
		
		if (leftSide) {
			if (budSprite.rotation <restRotation) {
				budSprite.rotation +=1;
				float scaleX =1 -(restRotation -budSprite.rotation) *0.5f /100;
				budSprite.setScale(-scaleX, scaleX);
				
				// released clears only on reaching the rest rotation; whole-degree steps from an
				// integer start hit it exactly.
				if (budSprite.rotation ==restRotation) released =false;
			}
		} else {
			if (budSprite.rotation >restRotation) {
				budSprite.rotation -=1;
				float scaleX =1 -(budSprite.rotation  -restRotation) *0.5f /100;
				budSprite.setScale(scaleX, scaleX);
				
				if (budSprite.rotation ==restRotation) released =false;
			}
		}
	}
}
