/*
 * Handles the alarm broadcast scheduled by HolidayEditActivity. The title and message come from
 * the intent extras, while the entry date, reminder values and country position are reloaded from
 * the Holidays row whose id is unique_notes_id. It then posts a holiday reminder notification
 * whose tap opens HolidayEditActivity in notification mode.
 */
package com.belrevia.calendar.holidays;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;

import notification.NotificationBuilder;

import com.belrevia.calendar.database.Holidays;

import org.litepal.LitePal;

public class HolidayReceiver extends BroadcastReceiver {
    public String title;
    public String message;
    public int noteId;
    public int countryPosition;

    public long entryDate;
    public long reminderTime;
    public long reminderDate;

    @Override
    public final void onReceive(Context context, Intent intent) {
        title = intent.getStringExtra("title");
        if(title == null || title.trim().equalsIgnoreCase("") || title.isEmpty() || title.length() == 0){
            title = "";
        }

        message = intent.getStringExtra("message");
        if(message == null || message.trim().equalsIgnoreCase("") || message.isEmpty() || message.length() == 0){
            message = "";
        }

        // With no id extra the lookup falls back to row id 1.
        noteId = intent.getIntExtra("unique_notes_id",1);

        Holidays holiday = LitePal.where("id = ?", String.valueOf(noteId)).findFirst(Holidays.class);
        // If no row has that id, for example because the holiday was deleted, no notification is
        // posted.
        if(holiday != null){
            entryDate = holiday.getEntryDate();
            reminderDate = holiday.getReminderDateInMillis();
            reminderTime = holiday.getReminderTimeInMillis();
            countryPosition = holiday.getCountryPosition();
            try{
                // Holds the same keys that HolidayEditActivity reads when from_notification is
                // true, so the edit screen opens with this holiday's values.
                Bundle bundle = new Bundle();
                bundle.putInt("notes_id", noteId);
                bundle.putBoolean("from_notification", true);
                bundle.putString("holiday_title", title);
                bundle.putString("holiday_description", message);
                bundle.putLong("entry_date", entryDate);
                bundle.putInt("country_position", countryPosition);
                bundle.putLong("reminder_time", reminderTime);
                bundle.putLong("reminder_date", reminderDate);
                Intent resultIntent = new Intent(context, HolidayEditActivity.class);
                resultIntent.putExtras(bundle);

                NotificationBuilder notificationBuilder =
                        new NotificationBuilder(context);
                String notificationTitleString;

                notificationTitleString = context.getResources().getString(StringResources.common_reminder_title_text);
                notificationBuilder.title = notificationTitleString;
                String eventText;

                // The body reads as the localized holiday label, " - ", then the title, for
                // example "Holiday - New Year" for an English label.
                eventText = context.getResources().getString(StringResources.holiday_text)+
                        " - "+title;
                notificationBuilder.message = eventText;
                notificationBuilder.smallIcon = DrawableIds.ic_action_holiday;
                notificationBuilder.color = ColorResources.holidays_color_accent;
                notificationBuilder.setLargeIcon(DrawableIds.flat_reminder_holiday);
                notificationBuilder.autoCancel = true;
                notificationBuilder.vibrate = true;
                notificationBuilder.intent = resultIntent;
                notificationBuilder.sound = true;

                notificationBuilder.build();
                notificationBuilder.show();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
