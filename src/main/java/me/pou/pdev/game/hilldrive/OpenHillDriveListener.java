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
		// Casts currentView to OutsideView, so this throws ClassCastException if any other view is
		// open.
		shop.app.currentView.setScene(new CarShopView(shop.app, shop.view, shop.app.currentView, shop.gameMode, ((OutsideView)shop.app.currentView).getDriveScene()));
	}
};
