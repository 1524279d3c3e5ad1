/*
 * On each broadcast, reads the stored last-used time from private settings and posts a
 * notification opening MainActivity once more than 30 whole days have elapsed.
 */
package com.belrevia.calendar.reminders;

import notification.NotificationBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.androidapps.apptools.time.TimeUtils;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.holidays.ReminderHandler;

public class ComeBackReceiver extends BroadcastReceiver implements ReminderHandler {

    SharedPreferences settingsPrefs;
    long currentTime, lastUsedTime;

    public void showComeBackNotification(Context context){
        // Any failure while building or showing the notification is printed and swallowed, so
        // onReceive still returns normally.
        try {
            NotificationBuilder nb = new NotificationBuilder(context);
            nb.title = context.getResources().getString(R.string.come_back_title);
            nb.message = context.getResources().getString(R.string.come_back_message);
            nb.smallIcon = R.drawable.ic_action_calendar;
            nb.setLargeIcon(R.drawable.flat_come_back_calendar);
            nb.intent = new Intent(context, MainActivity.class);
            nb.vibrate = true;
            nb.sound = true;
            nb.autoCancel = true;
            nb.build();
            nb.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        settingsPrefs = context.getSharedPreferences("dfCalendarSettingPref", Context.MODE_PRIVATE);
        currentTime = TimeUtils.getCurrentTime();
        // If "last_used" was never written, the default is the current time, giving zero elapsed
        // days and no notification.
        lastUsedTime = settingsPrefs.getLong("last_used", TimeUtils.getCurrentTime());
        // Remind the user when the app has not been used for more than 30 days
        if ((((currentTime - lastUsedTime) / (1000*60*60*24))) > 30){
            // Dividing by 86,400,000 ms truncates, so 30.9 days counts as 30 and does not notify;
            // 31 full days are needed.
            showComeBackNotification(context);
        }
    }
}
