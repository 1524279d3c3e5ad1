package com.belrevia.calendar.reminders;

import notification.builder.core.api.helper.NotificationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import com.androidapps.apptools.time.TimeUtils;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.holidays.ReminderHandler;

/**
 * Broadcast receiver that shows a "come back" notification when the stored last-use time is old
 * enough.
 */
public class ComeBackReceiver extends BroadcastReceiver implements ReminderHandler {

    SharedPreferences settingsPrefs;
    long currentTime, lastUsedTime;

    public void showComeBackNotification(Context context){
        // Any failure while building or showing the notification is printed and swallowed, so
        // onReceive still returns normally.
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationHelper.with(context).load().title(context.getResources().getString(R.string.come_back_title))
                    .message(context.getResources().getString(R.string.come_back_message))
                    .bigText(context.getResources().getString(R.string.come_back_message))
                    .smallIcon(R.drawable.ic_action_calendar)
                    .largeIcon(R.drawable.flat_come_back_calendar)
                    .color(Color.WHITE)
                    .click(MainActivity.class)
                    .vibrate(new long[]{1000L})
                    .sound(alarmSound)
                    .autoCancel(true)
                    .basic()
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        settingsPrefs = context.getSharedPreferences("dfCalendarSettingPref", Context.MODE_PRIVATE);
        currentTime = TimeUtils.getCurrentTime();
        // With no "last_used" stored, the default is now, so the gap is zero days and nothing is
        // shown. Integer division below drops partial days, so 30.9 days counts as 30 and at least
        // 31 full days must pass.
        lastUsedTime = settingsPrefs.getLong("last_used", TimeUtils.getCurrentTime());
        // Remind the user when the app has not been used for more than 30 days
        if ((((currentTime - lastUsedTime) / (1000*60*60*24))) > 30){
            showComeBackNotification(context);
        }
    }
}
