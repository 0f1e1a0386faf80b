/*
 * Background thread that encodes a bitmap as PNG in memory. If encoding succeeds, it writes the
 * bytes to fileName inside folderName under the app's external cache directory, replacing any
 * existing file. Every failure is swallowed, so the caller gets no signal of success.
 */
package me.pou.pdev;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

class SaveBitmapThread extends Thread {
    private final Bitmap bitmap;
    private final String folderName;
    private final String fileName;

    SaveBitmapThread(final Bitmap bitmap, final String folderName, final String fileName) {
        this.bitmap = bitmap;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    public void run() {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works below.
            stream.close();

            if (ok) {
                File f2 = new File(Environment.getExternalStorageDirectory(), "Android/data/me.pou.pdev/cache/" + this.folderName);
                f2.mkdirs();
                File f = new File(f2, this.fileName);
                // Deleting first lets createNewFile succeed when a file of that name already
                // exists.
                f.delete();
                if (f.createNewFile()) {
                    // Written through App.instance's ContentResolver using a file URI.
                    OutputStream fo = App.instance.getContentResolver().openOutputStream(Uri.fromFile(f));
                    try {
                        fo.write(stream.toByteArray());
                        fo.flush();
                    } finally {
                        // The stream is closed even when write or flush throws.
                        fo.close();
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }

}
