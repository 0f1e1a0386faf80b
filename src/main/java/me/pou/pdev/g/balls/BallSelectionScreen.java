package me.pou.pdev.g.balls;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.common.ItemSelectionScreen;
import me.pou.pdev.widget.Panel;

public class BallSelectionScreen extends ItemSelectionScreen {
	public BallSelectionScreen(App app, GameState scene, AppView view, Panel host, BallEntity ball, ArrayList ballCache) {
		super(app, scene, view, host, ballCache, ball, false);
		autoSelect = false;
	}
	
	@Override
	protected void onLeave(boolean back) {
		// ballDirty is set only when the selection actually differs from the stored ball.
		if (scene.balls.ball != (BallEntity)selectedItem) {
			scene.balls.ball = (BallEntity)selectedItem;
			scene.ballDirty = true;
		}
		// Stats are refreshed only when leaving by a path other than back. Any host that is not a
		// RoomView is cast to OutsideView.
		if (!back) {
			if (host instanceof RoomView)
				((RoomView)host).pou.refreshStats();
			else
				((OutsideView)host).player.refreshStats();
		}
		super.onLeave(back);
	}
	
	@Override
	protected String getTitle() {
		return ((BallEntity)selectedItem).getBall().getDisplayName();
	}
	
	@Override
	public void restoreBall() {
		// The stored ball is put back on the host, undoing any preview, before the base class
		// restores its own state.
		if (host instanceof RoomView)
			((RoomView)host).setBall(scene.balls.ball);
		else
			((OutsideView)host).setBall(scene.balls.ball);
		super.restoreBall();
	}
	
	@Override
	protected void showBall() {
		// This only previews the ball on the host. The choice is stored in onLeave.
		if (host instanceof RoomView)
			((RoomView)host).setBall((BallEntity)selectedItem);
		else
			((OutsideView)host).setBall((BallEntity)selectedItem);
	}
}
