package me.pou.pdev.guestbook;

import java.util.ArrayList;

/**
 * Gets one page of GuestbookMessage objects. page is the next page to request, and 0 means none remain.
 */
public interface ListCallback {
	public void onLoaded(ArrayList messages, int page);
}
