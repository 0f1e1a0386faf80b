/*
 * Background thread that loads one page of a player's guestbook. Each item becomes a
 * GuestbookMessage whose sender account is marked as the current user when its id matches. The
 * list and the server's next value go to the listener. A failed response hands the error handler a
 * MessagesRetry for the same player and page.
 */
package me.pou.pdev.api;

import java.util.ArrayList;

import me.pou.pdev.guestbook.ListCallback;
import me.pou.pdev.guestbook.GuestbookMessage;
import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class MessagesTask extends Thread {
	
	final ApiClient client;
	private final AccountBase player;
	private final int page;
	private final ListCallback listener;
	
	MessagesTask(ApiClient client, AccountBase player, int page, ListCallback listener) {
		this.client = client;
		this.player = player;
		this.page = page;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			HttpGet request = client.get("user/messages?id=" + player.id + "&s=" + page);
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("ok")) {
				JSONArray array = json.optJSONArray("items");
				int count = array.length();
				ArrayList<GuestbookMessage> messages = new ArrayList<GuestbookMessage>(count);
				for (int i = 0; i < count; i++) {
					JSONObject o = array.getJSONObject(i);
					int senderId = o.optInt("sI");
					// The first argument is true only when the sender id equals the logged-in
					// account's id, so this line needs client.account to be set.
					AccountBase sender = new AccountBase(senderId == client.account.id, senderId,
							o.optString("sN"), o.optString("sT"));
					// Every message gets the guestbook owner as its second account.
					messages.add(new GuestbookMessage(o.optInt("i"), o.optInt("tI"), sender, player));
				}
				// next comes straight from the response; optInt yields 0 when it is absent.
				listener.onLoaded(messages, json.optInt("next"));
			} else {
				ActionCallback retry = new MessagesRetry(this, player, page, listener);
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					client.handleError(error, false, true, retry);
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
