/*
 * Builds the food screen as a list titled with the food string. It makes one FoodCategoryButton
 * for each root subcategory of the scene's food menu source, keeping the order returned by
 * getRootSubcategories().
 */
package me.pou.pdev.food;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

public class FoodSelectScreen extends ListPanel {

    public FoodSelectScreen(App app, GameState scene, AppView view, Panel parent) {
        super(app, scene, view, parent, true, app.getString(R.string.food));
    }

    @Override
    protected ArrayList createItems() { // Food item categories
        ArrayList<Widget> list = new ArrayList<Widget>();
        // Every entry must also be a FoodCategory, or the cast when the button is built will
        // throw.
        ArrayList<me.pou.pdev.ui.dialog.FoodItem> categories = (ArrayList<me.pou.pdev.ui.dialog.FoodItem>) scene.foodMenu.source.getRootSubcategories();
        for (me.pou.pdev.ui.dialog.FoodItem category : categories) {
            list.add(new FoodCategoryButton(this, (FoodCategory) category));
        }
        return list;
    }
}
