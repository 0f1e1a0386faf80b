/*
 * Refreshes the star button and like count from friendData. The bitmap name gains L when liked and
 * R when likedMe, for example starLR.png, and liking plays a blink.
 */
package me.pou.pdev.outside;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;

  class StarCallback implements ActionCallback {
	final FriendOutsideView view;
	
	 StarCallback(FriendOutsideView view) { this.view =view; }
	
	@Override
	public void run() {
      view.starButton.setBitmap(Assets.loadBitmap("star/star" + (view.friendData.liked ? "L" : "") + (view.friendData.likedMe ? "R" : "") + ".png"));
	  view.starCountText.setText("x" + view.friendData.likeCount);
        	  
      if (view.friendData.liked) view.player.playBlink(); // animate
	}
}
