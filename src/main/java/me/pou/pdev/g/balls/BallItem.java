/*
 * List row for one ball that shows its image and name plus a status icon and text, and a touch
 * opens BallSelectionScreen for that ball with the shared ball list. Image and name are filled
 * only by layout(), while the status is built in the constructor and can be rebuilt with
 * refreshStatus().
 */
package me.pou.pdev.g.balls;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public class BallItem extends Widget {
	private BallEntity ball;
	private Sprite ballImage;
	private TextLabel nameLabel;
	private Sprite statusIcon;
	private TextLabel statusLabel;
	private ArrayList ballList;

	public BallItem(ListPanel parent,  BallEntity ball, ArrayList ballList) {
		super(parent, 440, 110);
		this.ball = ball;
		this.ballList = ballList;
		
		ballImage = new Sprite(null);
		nameLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, parent.app.typeface, 300*scale);
		nameLabel.setPosition(125*scale, height/2f-10*scale);
		
		statusIcon = new Sprite(null);
		statusLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
		// nameLabel has to be positioned before this call, because the status icon and text are
		// placed relative to it.
		refreshStatus();
	}
	
	public void layout() {
		ballImage.setBitmap(ball.getBall().getBitmap());
		ballImage.setPosition(15*scale, height/2f-ballImage.height/2f);
		nameLabel.setText(ball.getBall().getDisplayName());
	}
	
	@Override
	public void update(double dt) {
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new BallSelectionScreen(app, scene, view, parent, ball, ballList));
	}
	
	@Override
	public void draw(Canvas canvas) {
		ballImage.draw(canvas);
		nameLabel.draw(canvas);
		statusIcon.draw(canvas);
		statusLabel.draw(canvas);
	}
	
	public void refreshStatus() {
		int coins = ball.getPrice();
		// Checks run in priority order: owned, then locked, then a coin price of zero or more,
		// otherwise the price text from the ball's kind.
		if (ball.isOwned()) {
			statusIcon.setBitmap(ItemList.ownedIcon());
			statusLabel.setText("Owned");
		} else if (ball.isLocked(scene)) {
			statusIcon.setBitmap(ItemList.lockIcon());
			int price = ball.getUnlockLevel();
			// Unlock levels above the offset of GameState.maxLevel show "special"; lower ones show
			// the level after a space.
			statusLabel.setText(price > GameState.maxLevel.getOffset() ? "special" : " "+price);
		} else if (coins >= 0) {
			statusIcon.setBitmap(ItemList.coinIcon());
			statusLabel.setText(""+coins);
		} else {
			statusIcon.setBitmap(ItemList.moneyIcon());
			statusLabel.setText(ball.kind.getPriceText());
		}
		statusIcon.setPosition(nameLabel.x, nameLabel.y+20*scale);
		statusLabel.setPosition(statusIcon.x+statusIcon.width+5*scale, statusIcon.y+statusIcon.height-2*scale);
	}
}
