/*
 * Select dialog for one ball: preview() shows the highlighted ball on the current room or outside
 * view, onClose stores an owned choice in scene.balls and flags the scene as changed, and dispose
 * puts the stored ball back on the view. Any view that is not a RoomView is treated as an
 * OutsideView.
 */
package me.pou.pdev.g.balls;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.SelectDialog;
import me.pou.pdev.widget.Panel;

public class BallSelectionScreen extends SelectDialog {
	public BallSelectionScreen(App app, GameState scene, AppView view, Panel host, BallEntity ball, ArrayList ballCache) {
		super(app, scene, view, host, ballCache, ball, false);
		readOnly = false;
	}
	
	@Override
	protected void onClose(boolean back) {
		// ballDirty is set only when the owned selection actually differs from the stored ball.
		if (node.isOwned() && scene.balls.ball != (BallEntity)node) {
			scene.balls.ball = (BallEntity)node;
			scene.changed = true;
		}
		// Closing any way other than back makes the pet react with tapFace.
		if (!back) {
			if (view instanceof RoomView)
				((RoomView)view).pou.tapFace();
			else
				((OutsideView)view).player.tapFace();
		}
		super.onClose(back);
	}
	
	@Override
	protected String getTitle() {
		return ((BallEntity)node).getBall().getDisplayName();
	}
	
	@Override
	public void dispose() {
		if (view instanceof RoomView)
			((RoomView)view).setBall(scene.balls.ball);
		else
			((OutsideView)view).setBall(scene.balls.ball);
		super.dispose();
	}
	
	@Override
	protected void preview() {
		if (view instanceof RoomView)
			((RoomView)view).setBall((BallEntity)node);
		else
			((OutsideView)view).setBall((BallEntity)node);
	}
}
