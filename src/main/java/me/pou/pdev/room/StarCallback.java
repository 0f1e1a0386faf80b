/*
 * Runs when a like request finishes: it rebuilds the star bitmap name and the count text from the
 * avatar's updated fields and plays a blink when the friend is now liked.
 */
package me.pou.pdev.room;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;

class StarCallback implements ActionCallback {
	final FriendRoomView view;
	
	StarCallback(FriendRoomView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.starButton.setBitmap(Assets.loadBitmap("star/star" + (view.avatar.liked ? "L" : "") +
			(view.avatar.likedMe ? "R" : "") + ".png"));
		view.levelText.setText("x" + view.avatar.likeCount);
		
		if (view.avatar.liked)
			view.avatarView.playBlink();
	}
}
