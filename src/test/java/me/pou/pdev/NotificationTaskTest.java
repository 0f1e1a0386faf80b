package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import me.pou.pdev.scene.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** While the app is away, a saved hungry pet gets the food notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTaskTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(this.zone);
    }

    @Test
    public void hungryStatePostsFoodNotification() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3600000, "noon"));
        Context context = RuntimeEnvironment.getApplication();
        GameState state = new GameState(false);
        state.reset();
        state.fullness = 20;
        state.energy = 50;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("state", state.serialize(false)).commit();
        App.inForeground = false;
        NotificationsService service = Robolectric.setupService(NotificationsService.class);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new NotificationTask(service, context, nm).run();

        assertEquals(1, shadowOf(nm).size());
        assertEquals(R.drawable.food, shadowOf(nm).getNotification(1).icon);
    }
}
