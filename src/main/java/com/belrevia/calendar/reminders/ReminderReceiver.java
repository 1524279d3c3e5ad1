/*
 * Turns a reminder broadcast into a notification. onReceive reads the title, message and id extras
 * and looks that id up in the LitePal Reminders table. It copies the stored schedule into the
 * receiver's fields and then calls showNotification, which reads those same fields back to build
 * the notification and the editor intent behind it. showNotification therefore depends on
 * onReceive filling the fields first. No notification appears when the id matches no stored
 * reminder, and exceptions in either method are printed and swallowed.
 */
package com.belrevia.calendar.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrevia.calendar.database.Reminders;

import notification.NotificationBuilder;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;

import org.litepal.LitePal;

public class ReminderReceiver extends BroadcastReceiver {

    /**
     * These fields carry one broadcast's data from onReceive into showNotification and are
     * overwritten on each receive.
     */
    public String reminderTitle;
    public String reminderContent;
    public int reminderId;
    public int startHour, startMinute;
    public long entryDate;
    public String dailyReminder;
    public String reminderInterval;

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            reminderTitle = intent.getStringExtra("title");
            // A null, empty or whitespace-only title becomes an empty string, so "   " ends up as
            // "" and later string building never sees null.
            if (reminderTitle == null || reminderTitle.trim().equalsIgnoreCase("") || reminderTitle.isEmpty() || reminderTitle.length() == 0) {
                reminderTitle = "";
            }

            reminderContent = intent.getStringExtra("message");
            if (reminderContent == null || reminderContent.trim().equalsIgnoreCase("") || reminderContent.isEmpty() || reminderContent.length() == 0) {
                reminderContent = "";
            }

            // A broadcast without this extra falls back to id 1 and so looks up the reminder
            // stored with id 1.
            reminderId = intent.getIntExtra("unique_notes_id", 1);
            intent.getIntExtra("reminder_interval", 1);

            Reminders reminders = null;
            // The count check skips the query on an empty table, leaving reminders null so nothing
            // is shown.
            if (LitePal.count(Reminders.class) > 0) {
                reminders = LitePal.where("id = ?", String.valueOf(reminderId)).findFirst(Reminders.class);
            }

            if (reminders != null) {
                entryDate = reminders.getEntryDate();
                dailyReminder = reminders.getDailyReminder();
                reminderInterval = reminders.getReminderInterval();
                startHour = reminders.getStartHour();
                startMinute = reminders.getStartMinute();
                showNotification(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotification(Context context) {

        try {
            // This bundle packs everything the editor needs to reopen this exact reminder, and
            // from_notification marks that the launch came from the notification.
            Bundle bundle = new Bundle();
            bundle.putInt("reminder_id", reminderId);
            bundle.putBoolean("from_notification", true);
            bundle.putString("reminder_title", reminderTitle);
            bundle.putString("reminder_content", reminderContent);
            bundle.putLong("entry_date", entryDate);
            bundle.putInt("selected_hour", startHour);
            bundle.putInt("selected_minute", startMinute);
            bundle.putString("daily_reminder", dailyReminder);
            bundle.putString("reminder_interval", reminderInterval);

            // Tapping the notification opens the reminder in the editor
            Intent viewNotesIntent = new Intent(context, ReminderEditActivity.class);
            viewNotesIntent.putExtras(bundle);

            NotificationBuilder mNotifyBuilder = new NotificationBuilder(context);

            mNotifyBuilder.title = context.getResources().getString(StringResources.common_reminder_title_text);
            // For a title of Dentist the message reads "<reminder text> - Dentist", and an empty
            // title leaves a trailing " - ".
            mNotifyBuilder.message = context.getResources().getString(StringResources.reminder_text) + " - " + reminderTitle;
            mNotifyBuilder.smallIcon = DrawableIds.ic_add_alarm;
            mNotifyBuilder.color = ColorResources.reminders_color_accent;
            mNotifyBuilder.setLargeIcon(DrawableIds.flat_reminder_notify);
            mNotifyBuilder.autoCancel = true;
            mNotifyBuilder.useDefaults = true;
            mNotifyBuilder.intent = viewNotesIntent;
            mNotifyBuilder.showWhen = true;
            mNotifyBuilder.build();
            mNotifyBuilder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
