/*
 * Shows a reminder notification for a saved picture note when a broadcast arrives. onReceive reads
 * the title and message extras and looks up the note by its id. It copies the note's dates and
 * picture path into instance fields, and showNotification reads them back, so it only has
 * meaningful data after onReceive has filled them. Tapping the notification opens
 * PictureNotesEditActivity with all of these values in a bundle.
 */
package com.belrevia.calendar.picturenotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrevia.calendar.database.PictureNotes;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;

import notification.NotificationBuilder;

import org.litepal.LitePal;

public class PictureNotesReceiver extends BroadcastReceiver {

    int notesId;
    long entryDate, reminderDateInMillis, reminderTimeInMillis;
    String strMessage, strPicNotesTitle, strPicPath;

    @Override
    public void onReceive(Context context, Intent intent) {
        strPicNotesTitle = intent.getStringExtra("title");
        // A null, empty or whitespace-only title becomes "", so the bundle and the " - " suffix in
        // the notification text never carry null.
        if (strPicNotesTitle == null || strPicNotesTitle.trim().equalsIgnoreCase("") || strPicNotesTitle.isEmpty()
                || strPicNotesTitle.length() == 0) {
            strPicNotesTitle = "";
        }
        strMessage = intent.getStringExtra("message");
        if (strMessage == null || strMessage.trim().equalsIgnoreCase("") || strMessage.isEmpty()
                || strMessage.length() == 0) {
            strMessage = "";
        }
        // Without the extra the id falls back to 1, so a broadcast with no id looks up the row
        // with id 1.
        notesId = intent.getIntExtra("unique_notes_id", 1);
        PictureNotes notes = LitePal.where("id = ?", String.valueOf(notesId)).findFirst(PictureNotes.class);
        // No row for the id means no notification at all; the extras alone are never enough to
        // show one.
        if (notes != null) {
            entryDate = notes.getEntryDate();
            reminderDateInMillis = notes.getReminderDateInMillis();
            reminderTimeInMillis = notes.getReminderTimeInMillis();
            strPicPath = notes.getPicturePath();
            showNotification(context);
        }
    }

    public void showNotification(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("notes_id", notesId);
            // The from_notification flag marks the edit screen as opened from this notification,
            // unlike a normal open from the app.
            bundle.putBoolean("from_notification", true);
            bundle.putString("notes_title", strPicNotesTitle);
            bundle.putString("notes_content", strMessage);
            bundle.putLong("entry_date", entryDate);
            bundle.putLong("reminder_time", reminderTimeInMillis);
            bundle.putLong("reminder_date", reminderDateInMillis);
            bundle.putString("picture_path", strPicPath);
            Intent noteintent = new Intent(context, PictureNotesEditActivity.class);
            noteintent.putExtras(bundle);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context);
            notificationBuilder.title = context.getResources().getString(StringResources.common_reminder_title_text);
            notificationBuilder.message = context.getResources().getString(StringResources.picture_notes_text) + " - " + strPicNotesTitle;
            notificationBuilder.smallIcon = DrawableIds.ic_picture_48;
            notificationBuilder.color = ColorResources.picture_notes_color_accent;
            notificationBuilder.setLargeIcon(DrawableIds.flat_reminder_picture);
            notificationBuilder.autoCancel = true;
            notificationBuilder.vibrate = true;
            notificationBuilder.intent = noteintent;
            notificationBuilder.sound = true;
            // build() runs before show() here; any exception from either is printed and the
            // notification is dropped.
            notificationBuilder.build();
            notificationBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
