/*
 * Background thread that uploads an image as a thumbnail. It encodes the bytes with ThumbEncoder,
 * signs the encoded text, and sends the signature in the query and the text as a UTF-8 body. The
 * callback receives the thumbId the server returns. Failed responses go to the error handler
 * without a retry.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.billing.google.util.ThumbEncoder;
import me.pou.pdev.callback.StringCallback;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

class ThumbnailUploadTask extends Thread {
	
	final ApiClient client;
	private final byte[] image;
	private final StringCallback callback;
	
	ThumbnailUploadTask(ApiClient client, byte[] image, StringCallback callback) {
		this.client = client;
		this.image = image;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			String content = ThumbEncoder.encode(image);
			// Unlike the score upload, the signature covers only the encoded content, not the
			// session.
			String signature = client.app.encode(content);
			HttpPost request = client.post("store/thumb?c=" + URLEncoder.encode(signature));
			request.setEntity(new ByteArrayEntity(content.getBytes("UTF-8")));
			
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				callback.accept(json.optString("thumbId"));
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					client.handleError(error, false, true, null);
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
