/*
 * Each test writes a saved state with chosen fullness and energy into the default shared
 * preferences. It then marks the app as not in the foreground, clears the last notification time
 * and runs a NotificationTask once. Last, it checks that exactly one notification was posted and
 * returns its icon.
 */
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

/** While the app is away, a saved hungry pet gets the food notification, a tired one with the lamp on the light one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTaskTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(this.zone);
    }

    @Test
    public void hungryStatePostsFoodNotification() {
        assertEquals(R.drawable.food, notify(20, 50));
    }

    @Test
    public void tiredPetWithTheLampOnAsksForTheLightOff() {
        assertEquals(R.drawable.light_off, notify(80, 20));
    }

    /** Saves an awake pet with the lamp on at noon, runs the task and returns the posted icon. */
    private int notify(double fullness, double energy) {
        // The offset makes local time noon: at 15:00 UTC it is (12 - 15) * 3600000, three hours
        // behind, so the saved pet is judged at the same hour whenever the test runs.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3600000, "noon"));
        Context context = RuntimeEnvironment.getApplication();
        GameState state = new GameState(false);
        state.reset();
        state.fullness = fullness;
        state.energy = energy;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("state", state.serialize(false)).commit();
        App.inForeground = false;
        // This static time, like inForeground, carries over between tests, so both are set before
        // the service is built.
        NotificationsService.lastNotificationTime = 0;
        NotificationsService service = Robolectric.setupService(NotificationsService.class);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new NotificationTask(service, context, nm).run();

        assertEquals(1, shadowOf(nm).size());
        return shadowOf(nm).getNotification(1).icon;
    }
}
