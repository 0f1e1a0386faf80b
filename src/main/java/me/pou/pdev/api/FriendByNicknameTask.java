/*
 * Background thread that looks up friends by nickname. It builds a GET request, runs it through
 * the client and passes the response to the client's friend parser. Failures go to the exception
 * handler.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;

class FriendByNicknameTask extends Thread {
	
	final ApiClient client;
	private final String nickname;
	private final FriendsCallback callback;
	
	FriendByNicknameTask(ApiClient client, String nickname, FriendsCallback callback) {
		this.client = client;
		this.nickname = nickname;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// Encoding keeps spaces or ampersands in the nickname from breaking the query string;
			// for example "a b&c" becomes "a+b%26c".
			String url = "search/friend_by_nickname?n=" + URLEncoder.encode(nickname);
			HttpGet request = client.get(url);
			String response = client.execute(request, false);
			client.parseFriends(response, callback);
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
