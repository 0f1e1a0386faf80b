/*
 * Builds the list of shop buttons for the scene the current view shows. In a RoomView, the room
 * number picks one of six orderings of the same eight indoor shops, followed by a door to the
 * outside. In any other view, which must be an OutsideView, the pet state picks one of five
 * orderings of six outdoor shops. These are followed by the extra and furniture shops and a door
 * back inside. selectedItem is handed to each PouCustomizerTab the list creates.
 */
package me.pou.pdev.shop;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.outside.Bouquet;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.g.balls.BallsButton;
import me.pou.pdev.g.bedroom.BedroomButton;
import me.pou.pdev.shop.bouquet.BouquetButton;
import me.pou.pdev.shop.clothes.ClothesButton;
import me.pou.pdev.shop.cloud.CloudButton;
import me.pou.pdev.shop.customizer.PouCustomizerTab;
import me.pou.pdev.shop.decor.DecorButton;
import me.pou.pdev.shop.extra.ExtraButton;
import me.pou.pdev.shop.flower.FlowerButton;
import me.pou.pdev.food.FoodButton;
import me.pou.pdev.shop.furniture.FurnitureButton;
import me.pou.pdev.shop.pet.PetButton;
import me.pou.pdev.potion.PotionMenuButton;
import me.pou.pdev.shop.tool.ToolButton;
import me.pou.pdev.shop.toy.ToyButton;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class ShopDialog extends ListPanel {

    /**
     * Passed to PouCustomizerTab; the door actions supply the player or pou of the view being
     * entered.
     */
    private AvatarView selectedItem;

    /**
     * The title comes from R.string.shop. parent may be null, as it is when the door actions build
     * this dialog.
     */
    public ShopDialog(App app, GameState scene, AppView view, Panel parent, AvatarView selectedItem) {
        super(app, scene, view, parent, true, app.getString(R.string.shop));
        this.selectedItem = selectedItem;
    }

    /**
     * Builds a new list on each call, reading the room number or pet state at that moment.
     */
    @Override
    protected ArrayList createItems() {
        ArrayList widgets = new ArrayList();

        // the shop of the current room or area comes first
        if (view instanceof RoomView) {
            RoomView roomView = ((RoomView) view);

            // Each case adds the same eight buttons in a different order, and a room number
            // outside 1 to 6 adds none of them, leaving only door and store. For example, room 3
            // gives Potion, Clothes, customizer, Decor, Toy, Food, Bedroom and Balls, then door
            // and store, for ten entries.
            switch (roomView.getRoom()) {
                case 4:
                    widgets.add(new BallsButton(this));
                    widgets.add(new ClothesButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new FoodButton(this));
                    widgets.add(new PotionMenuButton(this));
                    widgets.add(new DecorButton(this));
                    widgets.add(new ToyButton(this));
                    widgets.add(new BedroomButton(this));
                    break;
                case 1:
                    widgets.add(new FoodButton(this));
                    widgets.add(new ClothesButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new PotionMenuButton(this));
                    widgets.add(new DecorButton(this));
                    widgets.add(new ToyButton(this));
                    widgets.add(new BedroomButton(this));
                    widgets.add(new BallsButton(this));
                    break;
                case 2:
                    widgets.add(new DecorButton(this));
                    widgets.add(new ToyButton(this));
                    widgets.add(new ClothesButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new PotionMenuButton(this));
                    widgets.add(new FoodButton(this));
                    widgets.add(new BedroomButton(this));
                    widgets.add(new BallsButton(this));
                    break;
                case 3:
                    widgets.add(new PotionMenuButton(this));
                    widgets.add(new ClothesButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new DecorButton(this));
                    widgets.add(new ToyButton(this));
                    widgets.add(new FoodButton(this));
                    widgets.add(new BedroomButton(this));
                    widgets.add(new BallsButton(this));
                    break;
                case 5:
                    widgets.add(new BedroomButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new ClothesButton(this));
                    widgets.add(new FoodButton(this));
                    widgets.add(new PotionMenuButton(this));
                    widgets.add(new DecorButton(this));
                    widgets.add(new ToyButton(this));
                    widgets.add(new BallsButton(this));
                    break;
                case 6:
                    widgets.add(new ClothesButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new FoodButton(this));
                    widgets.add(new PotionMenuButton(this));
                    widgets.add(new DecorButton(this));
                    widgets.add(new ToyButton(this));
                    widgets.add(new BedroomButton(this));
                    widgets.add(new BallsButton(this));
                    break;
            }

            // false makes DoorButton send the outside state callback, so this door leads out of
            // the room.
            widgets.add(new DoorButton(this, false));
        } else {
            // The cast throws ClassCastException for a view that is neither a RoomView nor an
            // OutsideView.
            OutsideView outView = ((OutsideView) view);
            // Both values are read once, before the switch, and passed to BouquetButton and
            // PetButton whichever case runs.
            Bouquet phoneScene = outView.getDriveScene();
            Pet pet = outView.getBallSim();

            // The value returned by getPetState picks the ordering, in the same way getRoom
            // does above. It is called once per list build. Values outside 1 to 5 add none of
            // these six buttons.
            switch (outView.getPetState()) {
                // In every case PouCustomizerTab comes second while the other five shops rotate.
                // State 4, for instance, gives Flower, customizer, Cloud, Bouquet, Pet, Tool.
                case 1:
                    widgets.add(new CloudButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new BouquetButton(this, phoneScene));
                    widgets.add(new PetButton(this, pet));
                    widgets.add(new FlowerButton(this));
                    widgets.add(new ToolButton(this));
                    break;
                case 2:
                    widgets.add(new PetButton(this, pet));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new CloudButton(this));
                    widgets.add(new BouquetButton(this, phoneScene));
                    widgets.add(new ToolButton(this));
                    widgets.add(new FlowerButton(this));
                    break;
                case 3:
                    widgets.add(new ToolButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new CloudButton(this));
                    widgets.add(new BouquetButton(this, phoneScene));
                    widgets.add(new PetButton(this, pet));
                    widgets.add(new FlowerButton(this));
                    break;
                case 4:
                    widgets.add(new FlowerButton(this));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new CloudButton(this));
                    widgets.add(new BouquetButton(this, phoneScene));
                    widgets.add(new PetButton(this, pet));
                    widgets.add(new ToolButton(this));
                    break;
                case 5:
                    widgets.add(new BouquetButton(this, phoneScene));
                    widgets.add(new PouCustomizerTab(this, selectedItem));
                    widgets.add(new CloudButton(this));
                    widgets.add(new PetButton(this, pet));
                    widgets.add(new FlowerButton(this));
                    widgets.add(new ToolButton(this));
                    break;
            }

            // These three follow in every outdoor case. With a state outside 1 to 5, they and the
            // store button are the only four entries.
            widgets.add(new ExtraButton(this));
            widgets.add(new FurnitureButton(this));
            // true makes DoorButton send the room callback, so this door leads back inside.
            widgets.add(new DoorButton(this, true));
        }

        // Added after both branches, so it is the last entry in every list.
        widgets.add(new StoreButton(this));

        return widgets;
    }
}
