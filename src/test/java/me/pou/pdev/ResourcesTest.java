package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources the code names are built into R and load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void stringsWordsAndFontLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getString(R.string.password_incorrect).contains("#"));
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.words)));
        String word = reader.readLine();
        assertEquals(word.toUpperCase(), word);
        assertTrue(Typeface.createFromAsset(context.getAssets(), "fonts/Pou.ttf") != null);
    }
}
