/*
 * Game-over screen for hill drive that adds a car shop button and a terrain shop button to the
 * base screen. layout places both after the base layout has set gap, right and the centre. draw
 * paints them over the base screen. onTouch lets the base view handle a press first; the car
 * button defers opening the car shop to an OpenHillDriveListener, and the terrain button swaps the
 * view's scene to a TerrainShopView.
 */
package me.pou.pdev.game.hilldrive;

import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.content.minigame.shop.TerrainShopView;
import me.pou.pdev.game.GameOptions;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class HillDriveShop extends GameOverView
{
	private Sprite carButton = new Sprite(Assets.loadBitmap("games/hills/car_shop.png"));
	private Sprite terrainButton = new Sprite(Assets.loadBitmap("games/hills/terrain_shop.png"));
	
	public HillDriveShop(App app, GameState scene, AppView view, GameData data, GameOptions gameOptions)
	{
		super(app, scene, view, data, gameOptions);
	}
	
	@Override
	public void layout()
	{
		super.layout();
		
		// The left button sits one gap in from the left edge, and subtracting its centerY centres
		// it vertically.
		carButton.setPosition(gap, getCenterY()-carButton.centerY);
		// The right button's right edge sits one gap in from right.
		terrainButton.setPosition(right-gap-terrainButton.width, getCenterY()-terrainButton.centerY);
	}
	
	@Override
	public void draw(Canvas canvas)
	{	
		super.draw(canvas);
		
		carButton.draw(canvas);
		terrainButton.draw(canvas);
	}
	
	@Override
	public boolean onTouch(float x, float y)
	{
		// Buttons of the base game-over screen take priority over the two shop buttons.
		if(super.onTouch(x, y))
			return true;
		
		if(carButton.pressAt(x, y, false))
		{
			app.sound.play(Sfx.BUTTON_CLICK);
			// The car shop is not opened here: the app later runs OpenHillDriveListener, which
			// builds the CarShopView from the app's current view.
			app.sendStateCallbackMessage(5, 0, scene, new OpenHillDriveListener(this));
			return true;
		}
		else if(terrainButton.pressAt(x, y, false))
		{
			app.sound.play(Sfx.BUTTON_CLICK);
			// This shop and the game mode are handed to the terrain shop.
			view.setScene(new TerrainShopView(app, view, scene, this, gameMode));
			return true;
		}
		
		return false;
	}
}
