/*
 * Checks the daily "come back" check that the home screen schedules. The test finds the repeating
 * alarm whose intent targets ComeBackReceiver and confirms its interval is one day. It then fires
 * that alarm twice with different last-used times in the settings. With the last use 40 days ago,
 * a notification is posted whose tap opens MainActivity. With the last use 10 days ago, nothing is
 * posted.
 */
package com.belrevia.calendar.reminders;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.home.HomeScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComeBackReceiverTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeSetsADailyCheckThatRemindsOnlyAfterThirtyDaysAway() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeScreenTest.openHome();
        ShadowAlarmManager.ScheduledAlarm check = null;
        // Of all alarms that home scheduled, the one kept is the last whose saved intent targets
        // ComeBackReceiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (ComeBackReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                check = alarm;
            }
        }
        assertEquals(AlarmManager.INTERVAL_DAY, check.interval);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        lastUsed(40);
        check.operation.send();
        Screens.idle();
        Notification shown = Screens.notification();
        assertEquals(app.getString(R.string.come_back_title), shadowOf(shown).getContentTitle());
        // Sending the content intent records the started activity on the application's shadow,
        // which the next line reads.
        shown.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // The first notification is cleared, so the empty check below reflects only the 10-day
        // run.
        notifications.cancelAll();
        lastUsed(10);
        check.operation.send();
        Screens.idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private void lastUsed(int daysAgo) {
        SharedPreferences settings = app.getSharedPreferences("dfCalendarSettingPref", Context.MODE_PRIVATE);
        // DAY is a long, so daysAgo * DAY is computed in long. 40 days is 3,456,000,000 ms, more
        // than an int holds. commit() writes synchronously, so the value is stored before the
        // alarm fires.
        settings.edit().putLong("last_used", System.currentTimeMillis() - daysAgo * DAY).commit();
    }
}
