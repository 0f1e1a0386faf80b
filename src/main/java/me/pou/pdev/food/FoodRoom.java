package me.pou.pdev.food;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.NodeSet;
import me.pou.pdev.ui.dialog.Room;

import org.json.JSONObject;

public class FoodRoom extends Room {

    public FoodRoom(GameKind kind, NodeSet set) {
        super(kind, set);
    }

    /**
     * After the base step, the recent-foods list is cleared so it holds only this item's id. The
     * fridge refreshes only when the view is a RoomView.
     */
    @Override
    public void onAcquire(App app, GameState state, AppView view, boolean isPurchase) {
        super.onAcquire(app, state, view, isPurchase);
        // A bought food is kept in the set, so it is saved and goes into the fridge, shown first.
        owner.addNodeIfAbsent(this);
        state.fridge.fill(owner, getId());
        state.recentFoods.clear();
        state.recentFoods.add(getId());

        if (view instanceof RoomView) {
            RoomView roomView = (RoomView) view;
            roomView.refreshFridge();
        }
    }

    /**
     * Casts kind to FoodItem, so call this only on rooms whose kind is a FoodItem. The price sets
     * the fullness gain and the height picks a condition.
     */
    public void applyFoodEffects(GameState state, AppView view) {
        FoodItem foodItem = (FoodItem) kind;

        // Count the meal, then apply its fullness and status effects
        eaten.increment();
        state.stats.nutrition.increment();

        state.addFullness(foodItem.getPrice(), view);
        state.achievements.unlockCategory(100, view);
        state.achievements.unlockCategory(110, view);
        state.achievements.unlockCategory(foodItem.getHeight(), view);

        // Only id 358 lowers weight, by 30 and clamped at 0. For example, a weight of 20 becomes
        // 0.
        if (getId() == 358) {
            state.fat -= 30;
            if (state.fat < 0) state.fat = 0;
            view.updateBarColors();
        }
    }

    @Override
    public void readJson(JSONObject jsonObject, int code, int version) {
        super.readJson(jsonObject, code, version);

        // Saves before version 74 keep the eaten count in this entry
        if (version < 74) {
            eaten.resetTo(jsonObject.optInt("nE"));
        }
    }

    public FoodItem getFoodData() {
        return (FoodItem) kind;
    }
}
