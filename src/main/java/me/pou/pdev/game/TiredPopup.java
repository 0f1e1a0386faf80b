/*
 * Shows a full-screen panel with a title, a wrapped message and two pulsing sprite buttons.
 * Touching the OK sprite switches to room 5 and touching the cancel sprite switches to room 3;
 * cancel then continues in goToNextScreen, which selects a potion on the shelf or opens the
 * PotionMenu. The message is created in layout(), so layout() must run before draw().
 */
package me.pou.pdev.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;

public class TiredPopup extends Panel
{
	protected TextLabel title;
	private Sprite okButton, cancelButton;
	/**
	 * Created in layout(), not in the constructor, so it stays null until layout() has run at
	 * least once.
	 */
	protected TextBlock message;
	
	public TiredPopup(App app, GameState scene, AppView view)
	{
		super(app, scene, view, null, true);
		
		title = new TextLabel(app.getResources().getString(R.string.too_tired), 40f, Color.WHITE, 8, Color.RED, app.typeface);
		title.setAlign(Paint.Align.CENTER);
		
		// The OK sprite uses the bitmap of the currently selected lamp, and the cancel sprite uses
		// the bitmap of potion id 4.
		okButton 	 = new Sprite(scene.lamps.selected.loadBitmap(app));
		okButton.setBeating(true);
		okButton.setBeating(false);
		
		cancelButton = new Sprite(((Potion)scene.potions.findById(4)).loadBitmap(app));
		cancelButton.setBeating(true);
		cancelButton.setBeating(false);
	}

	/**
	 * Left empty so bounds passed in by a caller are ignored; layout() derives the bounds from the
	 * view instead.
	 */
	@Override
	public void setBounds(float x, float y, float width, float height)
	{
	}
	
	@Override
	public void layout()
	{
		top    = view.barHeight;
		bottom = view.height;
		left   = 0;
		right  = view.width;
		
		final float width  = right  - left;
		final float height = bottom - top;
		
		centerX				 = width / 2;
		title.setPosition(centerX, top + height * 0.15f);
		
		message = new TextBlock(app.getResources().getString(R.string.too_tired_text), width - gap * 2, Layout.Alignment.ALIGN_CENTER, 35f, Color.WHITE, 5, Color.BLACK, app.typeface);
		message.setPosition(gap, title.y + 20 * density);
		
		// The buttons sit 40 density units apart around centerX, at 68% of the height; e.g. width
		// 1000 and density 2 put OK's right edge at 460 and cancel's left edge at 540.
		okButton.setPosition(centerX - density * 20 - okButton.width, top + height * 0.68f);
		cancelButton.setPosition(centerX + density * 20, okButton.y);
	}
	
	@Override
	public void update(double dt)
	{
		okButton.pulse(dt);
		cancelButton.pulse(dt);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		title.draw(canvas);
		message.draw(canvas);
		okButton.draw(canvas);
		cancelButton.draw(canvas);
	}

	@Override
	public void onDrag(float x, float y) { }

	@Override
	public void onRelease() { }
	
	@Override
	public boolean onTouch(float x, float y)
	{
		// Inside a RoomView the room is switched directly; any other view hands room 5 to
		// app.sendRoomCallbackMessage with no follow-up callback.
		if(okButton.pressAt(x, y, false))
		{
			app.sound.play(Sfx.TAP);
			
			if(view instanceof RoomView)
			{
				((RoomView)view).setRoom(5);
				view.releaseScene();
			}
			else
			{
				app.sendRoomCallbackMessage(5, scene, null);
			}
			
			return true;
		}
		else if(cancelButton.pressAt(x, y, false))
		{
			// Outside a RoomView, goToNextScreen is deferred by passing a TiredPopupCallback built
			// from this popup along with room 3.
			app.sound.play(Sfx.TAP);
			
			if(view instanceof RoomView)
			{
				((RoomView)view).setRoom(3);
				view.releaseScene();
				
				goToNextScreen();
			}
			else
			{
				app.sendRoomCallbackMessage(3, scene, new TiredPopupCallback(this));
			}
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Casts app.currentView to RoomView whenever a potion is in stock. Potion 4 is preferred, then
	 * potion 8, and the PotionMenu opens only when both balances are 0 or less.
	 */
	final void goToNextScreen()
	{
		if(scene.potions.findById(4).getBalance() > 0)
		{
			scene.shelf.selectById(4);
			((RoomView)app.currentView).refreshShelf();
		}
		else
		if(scene.potions.findById(8).getBalance() > 0)
		{
			scene.shelf.selectById(8);
			((RoomView)app.currentView).refreshShelf();
		}
		else
		{
			app.currentView.setScene(new PotionMenu(app, scene, app.currentView, null));
		}
	}
}
