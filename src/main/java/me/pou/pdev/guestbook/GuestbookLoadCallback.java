package me.pou.pdev.guestbook;

import java.util.ArrayList;

import me.pou.pdev.widget.ListPanel;

class GuestbookLoadCallback implements ListCallback {
	final GuestbookScreen screen;
	private final ListPanel panel;

	GuestbookLoadCallback(GuestbookScreen screen, ListPanel panel) {
		this.screen = screen;
		this.panel = panel;
	}

	@Override
	public void onLoaded(ArrayList messages, int page) {
		for (Object m : messages) {
			GuestbookMessage message = (GuestbookMessage) m;
			// Each message goes just before the last item, so Load More stays at the end. As on
			// the first page, messages whose index is outside 1..18 are not shown.
			if (message.isIndexValid()) {
				screen.insertItem(new MessageView(panel, message, screen.owner), screen.itemCount - 1);
			}
		}
		// A page of 0 means nothing more to load, so the last item, Load More, is removed.
		if (page > 0) {
			screen.page = page;
		} else {
			screen.removeItem(screen.itemCount - 1); // remove "Load More" button
		}
		screen.loading = false;
	}
}
