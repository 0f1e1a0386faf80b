/*
 * Background thread that supplies a thumbnail bitmap. It reads the local cache first and downloads
 * baseUrl plus the id plus ".png" only on a cache miss. A downloaded image is saved to the cache
 * before the callback receives it.
 */
package me.pou.pdev.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.pou.pdev.App;
import me.pou.pdev.callback.BitmapCallback;

class ThumbnailLoadTask extends Thread {
	
	final ApiClient client;
	private final String thumbId;
	private final BitmapCallback callback;
	
	ThumbnailLoadTask(ApiClient client, String thumbId, BitmapCallback callback) {
		this.client = client;
		this.thumbId = thumbId;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			Bitmap b = App.loadCachedBitmap("thumb", thumbId);
			if (b == null) {
				URL url = new URL(client.baseUrl + thumbId + ".png");
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// The nested finally blocks close the stream and disconnect even when decoding
				// throws.
				try {
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					try {
						b = BitmapFactory.decodeStream(input);
					} finally {
						input.close();
					}
				} finally {
					connection.disconnect();
				}
				App.saveBitmap(b, "thumb", thumbId);
			}
			// If any step above throws an IOException, the task ends here without calling the
			// callback.
			callback.accept(b);
		} catch (IOException e) {
		}
	}
	
}
