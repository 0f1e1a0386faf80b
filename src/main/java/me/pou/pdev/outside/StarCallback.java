package me.pou.pdev.outside;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;

  class StarCallback implements ActionCallback {
	final FriendOutsideView view;
	
	 StarCallback(FriendOutsideView view) { this.view =view; }
	
	@Override
	public void run() {
      // The picture name carries L and R for each star flag, e.g. both give star/starLR.png and
      // neither gives star/star.png.
      view.starButton.setPicture(Assets.load("star/star" + (view.friendData.leftStar ? "L" : "") + (view.friendData.rightStar ? "R" : "") + ".png"));
	  view.starCountText.setCaption("x" + view.friendData.starCount);
        	  
      if (view.friendData.leftStar) view.leftSprite.startBeat(); // animate
	}
}
