/*
 * Shows a food category as a picture card with its key picture and name; touching it plays a click
 * and opens a FoodListScreen of that category's items.
 */
package me.pou.pdev.food;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class FoodCategoryButton extends PictureCard {
    private FoodCategory category;
    public FoodCategoryButton(ListPanel panel, FoodCategory category) {
        super(panel, Assets.loadBitmap("food/" + category.getKey() + ".png"), category.getName());
        this.category = category;
    }
    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FoodListScreen(app, scene, view, parent, category));
    }
}
