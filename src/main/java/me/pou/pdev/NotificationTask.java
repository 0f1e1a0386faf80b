/*
 * Timer task that decides, on each tick of NotificationsService's timer, whether to post one
 * status notification about the saved game. It goes on only when the app is not in the foreground,
 * the local hour is 7 to 21, and more than an hour has passed since
 * NotificationsService.lastNotificationTime. It then loads the saved state from the default
 * preferences, advances it to now, and picks the notification from the first check that fails.
 * Posting replaces any earlier notification and updates the shared lastNotificationTime. Any
 * exception ends the run silently.
 */
package me.pou.pdev;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Calendar;
import java.util.TimerTask;

import me.pou.pdev.scene.GameState;

class NotificationTask extends TimerTask {
    private final NotificationManager nm;
    private final Context context;
    final NotificationsService service;

    NotificationTask(final NotificationsService service, final Context context, final NotificationManager nm) {
        this.service = service;
        this.context = context;
        this.nm = nm;
    }

    public void run() {
        try {
            if (!App.inForeground) {
                Calendar cal = Calendar.getInstance();
                // Hours 7 through 21 inclusive. For example, 21:59 passes, while 22:00 and 06:59
                // do not.
                boolean inTime = (cal.get(Calendar.HOUR_OF_DAY) >= 7 && cal.get(Calendar.HOUR_OF_DAY) < 22);
                if (inTime) {
                    long time = System.currentTimeMillis();
                    // The gap must be strictly more than one hour (3600000 ms). startTimer resets
                    // lastNotificationTime to 0, so the first eligible tick after a start always
                    // passes.
                    if (time - NotificationsService.lastNotificationTime > 3600000) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
                        if (prefs.getBoolean("disableNotifications", false)) {
                            // Cancels the whole timer, not just this run. Ticks resume only when
                            // NotificationsService.startTimer runs again.
                            this.service.timer.cancel();
                        }
                        else {
                            GameState state = new GameState(true);
                            // Reads the same "state" preference that SaveStateThread writes, and 4
                            // and 177 are the version and revision it stores. When load returns
                            // false, nothing is built or posted.
                            if (state.load(prefs.getString("state", ""), 4, 177)) {
                                // updateTime takes seconds as a double, so the millisecond clock
                                // is divided by 1000.0 to bring the saved state forward to now.
                                state.updateTime(System.currentTimeMillis() / 1000.0);
                                Notification notification = null;

                                // The checks run in order and the first failure picks the
                                // notification: awake state, then health under 50, fullness under
                                // 30, dirt, and finally low energy. For example, sleeping with
                                // health 60 and fullness 20 gives the food notification, but
                                // health 40 would give the health one instead.
                                if (state.sleeping || (state.energy != 100 && state.lampOn)) {
                                    if (state.health >= 50) {
                                        if (state.fullness >= 30) {
                                            if (!state.dirty && state.dirt < 100) {
                                                // Only an awake state with energy below 30 gets this
                                                // notification. Otherwise notification stays null.
                                                if (!state.sleeping && state.energy < 30) {
                                                    notification = new Notification(R.drawable.light_off, "\u0647\u06cc \u0645\u0646 \u062e\u0648\u0627\u0628\u0645 \u0645\u06cc\u0627\u062f", time);
                                                    notification.setLatestEventInfo(this.context, "\u0645\u0646 \u062e\u0648\u0627\u0628\u0645 \u0645\u06cc\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0627\u062f", "\u0686\u0631\u0627\u063a \u0631\u0648 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646", PendingIntent.getActivity(this.context, 0, new Intent(this.context, App.class), 0));
                                                }
                                            }
                                            else {
                                                // Taken when dirty is set or dirt has reached 100,
                                                // after health and fullness have passed.
                                                notification = new Notification(R.drawable.soap, "\u067e\u0648 \u06a9\u062b\u06cc\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a", time);
                                                notification.setLatestEventInfo(this.context, "\u0647\u06cc \u0645\u0646 \u06a9\u062b\u06cc\u0641 \u0634\u062f\u0645", "\u0645\u0646 \u0631\u0648 \u0628\u0628\u0631 \u062d\u0645\u0627\u0645", PendingIntent.getActivity(this.context, 0, new Intent(this.context, App.class), 0));
                                            }
                                        }
                                        else {
                                            // Fullness below 30 with health at least 50.
                                            notification = new Notification(R.drawable.food, "\u067e\u0648 \u06af\u0631\u0633\u0646\u0647 \u0627\u0633\u062a", time);
                                            notification.setLatestEventInfo(this.context, "\u06a9\u0646\u0645 \u06af\u0631\u0633\u0646\u0647 \u0647\u0633\u062a\u0645", "\u0628\u0647 \u0645\u0646 \u063a\u0630\u0627 \u0628\u062f\u0647", PendingIntent.getActivity(this.context, 0, new Intent(this.context, App.class), 0));
                                        }
                                    }
                                    else {
                                        // Health below 50, whatever the other values are.
                                        notification = new Notification(R.drawable.health, "\u067e\u0648 \u0628\u06cc\u0645\u0627\u0631 \u0627\u0633\u062a", time);
                                        notification.setLatestEventInfo(this.context, "\u0645\u0646 \u0628\u06cc\u062f\u0627\u0631\u0631\u0631\u0631\u0631\u0631\u0631\u0631\u0631\u0645", "\u0628\u0647 \u0645\u0646 \u0645\u0639\u062c\u0648\u0646 \u0628\u062f\u0647", PendingIntent.getActivity(this.context, 0, new Intent(this.context, App.class), 0));
                                    }
                                }
                                else {
                                    // Reached when not sleeping and either energy is exactly 100
                                    // or the lamp is off.
                                    notification = new Notification(R.drawable.light_on, "\u067e\u0648 \u0628\u06cc\u062f\u0627\u0631 \u0634\u062f", time);
                                    notification.setLatestEventInfo(this.context, "\u06a9\u0633\u06cc \u0646\u06cc\u0633\u062a\u061f \u0645\u0646 \u0628\u06cc\u062f\u0627\u0631 \u0634\u062f\u0645", "\u0647\u06cc \u0645\u0646 \u0628\u06cc\u062f\u0627\u0631 \u0634\u062f\u0645, \u067e\u0631\u0627\u063a \u0631\u0648 \u0631\u0648\u0634\u0646 \u06a9\u0646", PendingIntent.getActivity(this.context, 0, new Intent(this.context, App.class), 0));
                                }

                                // Stays null when every check passed. In that case nothing is
                                // posted and lastNotificationTime is unchanged, so the next tick
                                // tries again.
                                if (notification != null) {
                                    AudioManager audios = (AudioManager) this.service.getSystemService(Context.AUDIO_SERVICE);
                                    // Any ringer mode other than normal, such as silent or
                                    // vibrate, counts here and suppresses the custom sound.
                                    boolean isPhoneRinging = (audios.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
                                    boolean isAirplaneMode = Settings.System.getInt(this.service.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
                                    // Sound is attached only when the muteSound preference is off,
                                    // the ringer is normal and airplane mode is off. Otherwise the
                                    // notification is still posted, without sound.
                                    if (!prefs.getBoolean("muteSound", false) && !isPhoneRinging && !isAirplaneMode) {
                                        // android.resource URI for the raw resource naaa32 in this
                                        // package.
                                        notification.sound = Uri.parse("android.resource://" + App.packageName + "/raw/naaa32");
                                    }
                                    // Auto-cancel removes the notification once the user taps it;
                                    // the content intent opens App.
                                    notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
                                    // The LED blinks one second on and one second off.
                                    notification.ledOnMS = 1000;
                                    notification.ledOffMS = 1000;
                                    // Clears this app's earlier notifications and always posts
                                    // under id 1, so at most one is shown.
                                    this.nm.cancelAll();
                                    this.nm.notify(1, notification);
                                    // Recorded only after a post, which starts the one-hour gap
                                    // checked above.
                                    NotificationsService.lastNotificationTime = time;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }
}
