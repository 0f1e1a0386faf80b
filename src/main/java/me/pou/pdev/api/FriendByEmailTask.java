/*
 * Background thread that looks up friends by email address. It builds a GET request with the
 * URL-encoded address, executes it through the client and hands the raw response to the client's
 * friend parser, which reports to the callback.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;

class FriendByEmailTask extends Thread {
	
	final ApiClient client;
	private final String email;
	private final FriendsCallback callback;
	
	FriendByEmailTask(ApiClient client, String email, FriendsCallback callback) {
		this.client = client;
		this.email = email;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String url = "search/friend_by_email?e=" + URLEncoder.encode(email);
			HttpGet request = client.get(url);
			String response = client.execute(request, false);
			client.parseFriends(response, callback);
		} catch (Exception e) {
			// Any failure, from building the request through parsing, goes to the client's
			// exception handler, and the callback is not invoked here.
			client.handleException(e, false);
		}
	}
	
}
