/*
 * Adapts a string result into a verification step: the received text is passed as an access token
 * to the client's verify call along with the stored action callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;

class ApiCallbackWrapper implements StringCallback {
	
	final ApiClient client;
	private final ActionCallback callback;
	
	ApiCallbackWrapper(ApiClient client, ActionCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onText(String accessToken) {
		client.verify(accessToken, callback);
	}
	
}
