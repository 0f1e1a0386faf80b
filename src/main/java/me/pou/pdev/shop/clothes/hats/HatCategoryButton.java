/*
 * Card representing a hat category, showing the picture of Hat.firstHatId and the category's
 * localized title. Tapping it opens HatShopCategory for the grouping categories 3000 and 7000, and
 * HatCategoryScreen for all others. setPicture scales wide pictures by width and the rest by
 * height.
 */
package me.pou.pdev.shop.clothes.hats;

import android.graphics.Bitmap;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class HatCategoryButton extends PictureCard {
	
	private AvatarView shopData;
	private int category;
	
	public HatCategoryButton(ListPanel backScene, int category, AvatarView shop) {
		super(backScene, 
				backScene.scene.hats.findById(Hat.firstHatId(category)).loadBitmap(backScene.app), 
				backScene.app.getStringByName(Hat.categoryName(category)));
		this.category = category;
		shopData = shop;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		switch (category) {
		case 3000:
		case 7000:
			// Nested group lists open without the remove entry.
			view.setScene(new HatShopCategory(app, scene, view, parent, false, category, shopData));
			break;
		default: {
			view.setScene(new HatCategoryScreen(app, scene, view, parent, category, shopData));			
		}
		}
	}
	
	@Override
	public void setPicture(Bitmap b) {
		super.setPicture(b);
		// wide pictures fit into 120 scaled units of width, the others into 90 of height
		if (picture.width - 30 * scale > picture.height) {
			if (picture.width > 120 * scale) {
				// For example, at scale 1 a 180 by 100 picture is wide (150 > 100) and over 120,
				// so it is scaled by 120/180.
				picture.scaleX = picture.scaleY = 120 * scale / picture.width;
			} else {
				picture.scaleX = picture.scaleY = 1;
			}
		} else {
			if (picture.height > 90 * scale) {
				picture.scaleX = picture.scaleY = 90 * scale / picture.height;
			} else {
				picture.scaleX = picture.scaleY = 1;
			}
		}
	}
	
}
