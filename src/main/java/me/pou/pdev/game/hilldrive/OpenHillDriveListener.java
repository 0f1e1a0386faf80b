package me.pou.pdev.game.hilldrive;

import me.pou.pdev.content.cars.CarShopView;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.outside.OutsideView;

class OpenHillDriveListener implements ActionCallback
{
	final HillDriveShop shop;
	
	OpenHillDriveListener(HillDriveShop shop)
	{
		this.shop = shop;
	}
	
	@Override
	public void run()
	{
		// Casts mainView to OutsideView, so this throws ClassCastException if any other view is
		// open.
		shop.app.mainView.open(new CarShopView(shop.app, shop.view, shop.app.mainView, shop.gameData, ((OutsideView)shop.app.mainView).getDriveScene()));
	}
};
