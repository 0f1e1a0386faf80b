package me.pou.pdev.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Patterns;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.callback.DrawCallback;
import me.pou.pdev.scene.GameState;

/** Loads bitmaps and text from the assets and transforms bitmaps and strings. */
public class Assets {

    /**
     * Null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        try {
            InputStream in = App.assetManager.open(path);
            try {
                return android.graphics.BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns every pixel by hue degrees and multiplies its saturation by sat.
     */
    public static Bitmap applyHue(Bitmap bitmap, float hue, float sat) {
        return recolor(bitmap, hue, sat, false);
    }

    /**
     * With reddishOnly, pixels whose hue is more than 30 degrees from red are kept.
     */
    public static Bitmap recolor(Bitmap bitmap, float hue, float sat, boolean reddishOnly) {
        return shiftHsv(bitmap, hue, sat, 1, reddishOnly);
    }

    /**
     * Multiplies the saturation of every pixel by sat and its value by light.
     */
    public static Bitmap applyLightness(Bitmap bitmap, float sat, float light) {
        return shiftHsv(bitmap, 0, sat, light, false);
    }

    private static Bitmap shiftHsv(Bitmap bitmap, float hue, float sat, float light, boolean reddishOnly) {
        if (bitmap == null) {
            return null;
        }
        int[] px = pixels(bitmap);
        float[] hsv = new float[3];
        for (int i = 0; i < px.length; i++) {
            Color.colorToHSV(px[i], hsv);
            if (reddishOnly && hsv[0] > 30 && hsv[0] < 330) {
                continue;
            }
            hsv[0] = (hsv[0] + hue) % 360;
            hsv[1] *= sat;
            hsv[2] *= light;
            px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
        }
        return fromPixels(bitmap, px);
    }

    /**
     * Pixels whose RGB equals from (alpha ignored) become to.
     */
    public static Bitmap replaceColor(Bitmap bitmap, int from, int to) {
        if (bitmap == null) {
            return null;
        }
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            if ((px[i] & 0xffffff) == (from & 0xffffff)) {
                px[i] = to;
            }
        }
        return fromPixels(bitmap, px);
    }

    /**
     * over is drawn at the top left of a copy of base.
     */
    public static Bitmap merge(Bitmap base, Bitmap over) {
        if (base == null) {
            return null;
        }
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (over != null) {
            new Canvas(result).drawBitmap(over, 0, 0, null);
        }
        return result;
    }

    public static Bitmap dimBitmap(Bitmap bitmap, float brightness) {
        if (bitmap == null) {
            return null;
        }
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            px[i] = dimColor(px[i], brightness);
        }
        return fromPixels(bitmap, px);
    }

    /**
     * Scales red, green and blue by brightness and keeps alpha.
     */
    public static int dimColor(int color, float brightness) {
        return Color.argb(Color.alpha(color),
                Math.min(255, (int) (Color.red(color) * brightness)),
                Math.min(255, (int) (Color.green(color) * brightness)),
                Math.min(255, (int) (Color.blue(color) * brightness)));
    }

    public static Bitmap create(int width, int height, DrawCallback painter) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        painter.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the pet of the given state, zoomed and centred at (x, y), on a new width x height
     * bitmap.
     */
    public static Bitmap renderThumbnail(App app, GameState state, int width, int height, float zoom,
            float x, float y) {
        AvatarView avatar = new AvatarView(app, state);
        avatar.setZoom(zoom);
        avatar.setPosition(x, y);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The non-empty lines of a raw resource, trimmed.
     */
    public static ArrayList readLines(App app, int rawId) {
        ArrayList lines = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    app.getResources().openRawResource(rawId), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0) {
                    lines.add(line);
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        return lines;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String normalize(String value) {
        return value.trim();
    }

    /**
     * E-mail syntax check.
     */
    public static boolean isValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static Bitmap fromPixels(Bitmap bitmap, int[] px) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }
}
