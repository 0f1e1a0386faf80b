/*
 * When guestbook records load, replaces the friend view's scene with a GuestbookScreen opened at
 * the given position, passing the friend's data and the loaded list.
 */
package me.pou.pdev.outside;

import java.util.ArrayList;

import me.pou.pdev.AppView;
import me.pou.pdev.guestbook.GuestbookScreen;

  class FriendRecordsCallback implements me.pou.pdev.guestbook.ListCallback {
	final FriendOutsideView view;
	private final AppView appView;
	
	 FriendRecordsCallback(FriendOutsideView view, AppView appView) {
	     this.view =view;
	     this.appView = appView;
	  }
	
	@SuppressWarnings ("rawtypes")
	@Override
	public void onLoaded(ArrayList records, int position) {
	  // display selected record content
      view.setScene(new GuestbookScreen(view.app, view.saveState, appView, null, view.friendData, records, position, null));
	}
}
