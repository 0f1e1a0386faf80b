/*
 * Shows a purchase confirmation for one Node item: a title, a text with the item's price put in
 * place of "#", and two buttons. The constructor builds the fixed widgets, layout builds the price
 * text and places everything, draw paints it and onTouch routes taps. Buying hands off to item.buy
 * with the parent and handler. Cancel or back returns to the parent panel, or releases the scene
 * when there is none.
 */
package me.pou.pdev.ui.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class BuyDialog extends Panel {
	private Node item;
	private ActionCallback handler;
	private Sprite backImage;
	private TextLabel titleLabel;
	private TextBlock descriptionText;
	private Button cancelButton;
	private Button buyButton;
	
	public BuyDialog(App app,
			GameState scene,
			AppView view,
			Panel parent,
			Node item,
			ActionCallback handler) {
		super(app, scene, view, parent, true);
		this.item = item;
		this.handler = handler;
		
		titleLabel = new TextLabel(app.getResources().getString(R.string.confirm_buy),
				35,
				Color.WHITE,
				6,
				Color.BLACK,
				app.typeface,
				300 * density);
		titleLabel.setAlign(Paint.Align.CENTER);
		
		// The back sprite exists only when there is a parent to return to, so draw and onTouch
		// check it for null.
		if (parent != null) {
			backImage = new Sprite(Assets.loadBitmap("dialog/back.png"));
		}
		
		cancelButton = new Button(app.getString(R.string.no),
				25,
				0xfff9ff52,
				app.typeface);
		buyButton = new Button(app.getString(R.string.buy),
				25,
				0xff91fe91,
				app.typeface);
	}
	
	@Override
	public void layout() {
		left = noPadding;
		right = view.width - noPadding;
		
		float width = right - left;
		
		// Built here rather than in the constructor because its wrap width depends on the view
		// width.
		descriptionText = new TextBlock(app.getString(R.string.confirm_buy_text)
				.replace("#", item.getPrice() + ""),
				width - 2 * gap,
				Layout.Alignment.ALIGN_CENTER,
				35,
				Color.YELLOW,
				6,
				Color.BLACK,
				app.typeface);
		
		float min1 = 60 * density;
		float min2 = descriptionText.getHeight() + 2 * smallGap;
		float min3 = 70 * density;
		// Height is 60dp for the title, plus the text and two small gaps, plus 70dp for the
		// buttons, capped by the space below the bar. With density 1, text height 100, smallGap
		// 10, view height 800, bar 50 and noPadding 20: 60+120+70=250, under the cap of 710, so
		// centerY 405 gives top 280 and bottom 530.
		float height = Math.min(min1 + min2 + min3, view.height - view.barHeight - 2 * noPadding);
		centerX = left + width / 2;
		centerY = view.barHeight + (view.height - view.barHeight - 2 * noPadding) / 2;
		top = centerY - height / 2;
		bottom = centerY + height / 2;
		titleLabel.setPosition(centerX, top + 50 * density);
		
		if (backImage != null) {
			backImage.setPosition(left + gap, top + smallGap);
		}
		
		descriptionText.setPosition(left + gap, top + min1 + smallGap);
		// Cancel ends gap left of center and buy starts gap right of it, sharing cancel's top.
		cancelButton.setPosition(centerX - gap - cancelButton.width, bottom - smallGap - cancelButton.height);
		buyButton.setPosition(centerX + gap, cancelButton.getTop());
	}
	
	@Override
	public void update(double delta) {

	}

	@Override
	public void setBounds(float left,
			float top,
			float right,
			float bottom) {

	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		titleLabel.draw(canvas);
		descriptionText.draw(canvas);
		
		if (backImage != null) {
			backImage.draw(canvas);
		}
		
		cancelButton.draw(canvas);
		buyButton.draw(canvas);
	}

	@Override
	public boolean onTouch(float x, float y) {
		if (backImage != null && backImage.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(parent);
			return true;
		} else if (cancelButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			
			if (parent != null) {
				view.setScene(parent);
			} else {
				view.releaseScene();
			}
			
			return true;
		} else if (buyButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			item.buy(app, scene, view, parent, handler);
			return true;
		}
		
		return false;
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onDrag(float x, float y) {

	}
}
