package me.pou.pdev.shop.wheels;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.outside.Bouquet;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.car.Car;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.widget.Panel;

/** The car bodies and wheels for sale; the car picture is redrawn with the ones fitted on close. */
public class WheelsScene extends FurnitureMenu {
	private Car car;
	private Bouquet bouquet;

	public WheelsScene(App app, GameState scene, AppView view, Panel parent, Car car, Bouquet bouquet) {
		super(app, scene, view, parent, app.getString(R.string.car), car.bodies, car.wheels);
		this.car = car;
		this.bouquet = bouquet;
	}

	@Override
	public void dispose() {
		bouquet.setPlant(car);
		super.dispose();
	}
}
