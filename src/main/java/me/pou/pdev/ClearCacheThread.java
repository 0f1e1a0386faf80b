/*
 * Background thread that deletes the app's cache directory on external storage through
 * app.deleteRecursive, only when that directory exists. Any failure is silently ignored.
 */
package me.pou.pdev;

import android.os.Environment;

import java.io.File;

class ClearCacheThread extends Thread {
    final App app;

    ClearCacheThread(final App app) {
        this.app = app;
    }

    public void run() {
        try {
            File cacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/me.pou.pdev/cache");
            if (cacheDir.exists()) {
                this.app.deleteRecursive(cacheDir);
            }
        }
        catch (Exception e) {
        }
    }
}
