package me.pou.pdev.content.cars;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.outside.Bouquet;
import me.pou.pdev.shop.wheels.WheelsScene;

/**
 * The garage opened from the Hill Drive game: the bodies and wheels of the pet's car, shown on the
 * outside view's car area, whose car picture follows the choice.
 */
public class CarShopView extends WheelsScene {
	public CarShopView(App app, AppView game, AppView host, GameData data, Bouquet car) {
		super(app, host.saveState, host, null, host.saveState.car, car);
	}
}
