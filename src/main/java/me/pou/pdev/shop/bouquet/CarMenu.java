/*
 * A list panel titled by its caller. It currently builds a single entry, the wheels item, which
 * gets the game state's car and the bouquet passed in from the button.
 */
package me.pou.pdev.shop.bouquet;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.outside.Bouquet;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.wheels.CarWheelsItem;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/** The garage: the wheels and bodies of the pet's car. */
public class CarMenu extends ListPanel {
	private Bouquet bouquet;

	public CarMenu(App app, GameState scene, AppView view, Panel parent, String title, Bouquet bouquet) {
		super(app, scene, view, parent, true, title);
		this.bouquet = bouquet;
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		// The bouquet is forwarded so the wheels item works on the same drawn car the button was
		// given.
		items.add(new CarWheelsItem(this, scene.car, bouquet));
		return items;
	}
}
