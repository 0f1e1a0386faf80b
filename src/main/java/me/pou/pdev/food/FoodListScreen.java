package me.pou.pdev.food;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/**
 * Scrolling list of the items in one food category, titled with the category's name.
 */
public class FoodListScreen extends ListPanel {
    private FoodCategory category;
    public FoodListScreen(App app, GameState scene, AppView view, Panel parent, FoodCategory category) {
        super(app, scene, view, parent, true, category.getName());
        this.category = category;
    }
    /**
     * Makes one FoodPanel per item, in the order getItems returns them. Each item is looked up in
     * the food set and the result is cast to FoodRoom. That means category.getItems() must be
     * non-null here, so the category id must be one of the known nine.
     */
    @Override
    public ArrayList createItems() {
        ArrayList elements = new ArrayList<>();
        ArrayList realItems = category.getItems();
        for (Object item : realItems) {
            FoodPanel button = new FoodPanel(this, (FoodRoom) scene.foodMenu.findOrCreateNode((GameKind) item));
            elements.add(button);
        }
        return elements;
    }
}
