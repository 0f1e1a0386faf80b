/*
 * Shop menu entry that, on touch, plays a click and opens a WheelsScene for the given car and
 * bouquet.
 */
package me.pou.pdev.shop.wheels;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.outside.Bouquet;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.car.Car;

public class CarWheelsItem extends ShopIconButton {
    private Car car;
    private Bouquet bouquet;

    public CarWheelsItem(ListPanel parent, Car car, Bouquet bouquet) {
        super(parent, "car_wheels");
        this.car = car;
        this.bouquet = bouquet;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new WheelsScene(app, scene, view, this.parent, this.car, this.bouquet));
    }
}
