/*
 * Background thread that requests a random friend suggestion and passes the raw response to the
 * client's friend parser, which reports to the callback. Any failure goes to the exception handler
 * instead.
 */
package me.pou.pdev.api;

import org.apache.http.client.methods.HttpGet;

class RandomFriendTask extends Thread {
	
	final ApiClient client;
	private final FriendsCallback callback;
	
	RandomFriendTask(ApiClient client, FriendsCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpGet request = client.get("search/random_friend");
			String response = client.execute(request, false);
			client.parseFriends(response, callback);
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
