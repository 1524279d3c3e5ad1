/*
 * Handles the reminder broadcast armed by NotesEditActivity. It reads the title, message and note
 * id extras and looks the note up in LitePal. When the row still exists, it posts a notification
 * whose tap opens NotesEditActivity in notification mode with the note's stored dates. If the row
 * is gone, nothing is shown.
 */
package com.belrevia.calendar.notes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrevia.calendar.database.Notes;

import notification.NotificationBuilder;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;

import org.litepal.LitePal;

public class NotesReceiver extends BroadcastReceiver {
    public int notesId;
    public String title;
    public String message;
    public long entryDate;
    public long reminderDate;
    public long reminderTime;

    @Override
    public final void onReceive(Context context, Intent intent) {
        title = intent.getStringExtra("title");
        // Null or whitespace-only titles become "", so "  " ends up as "".
        if (title == null || title.trim().equalsIgnoreCase("")
                || title.isEmpty() || title.length() == 0) {
            title = "";
        }
        message = intent.getStringExtra("message");
        if (message == null || message.trim().equalsIgnoreCase("")
                || message.isEmpty() || message.length() == 0) {
            message = "";
        }
        // A missing id extra defaults to 1.
        notesId = intent.getIntExtra("unique_notes_id", 1);
        Notes notes = LitePal.where("id = ?", String.valueOf(notesId)).findFirst(Notes.class);
        // A deleted note yields null, and no notification is posted.
        if (notes != null) {
            entryDate = notes.getEntryDate();
            reminderDate = notes.getReminderDateInMillis();
            reminderTime = notes.getReminderTimeInMillis();
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("notes_id", notesId);
                // from_notification makes NotesEditActivity read this bundle, so these key names
                // must match the ones it reads.
                bundle.putBoolean("from_notification", true);
                bundle.putString("notes_title", title);
                bundle.putString("notes_content", message);
                bundle.putLong("entry_date", entryDate);
                bundle.putLong("reminder_time", reminderTime);
                bundle.putLong("reminder_date", reminderDate);
                Intent removebillsIntent = new Intent(context, NotesEditActivity.class);
                removebillsIntent.putExtras(bundle);
                final NotificationBuilder nb = new NotificationBuilder(context);
                nb.title = context.getResources().getString(StringResources.common_reminder_title_text);
                // An empty title still leaves the trailing " - " after the notes label.
                nb.message = context.getResources().getString(StringResources.notes_text) + " - " + title;
                nb.smallIcon = DrawableIds.ic_action_pencil;
                nb.color = ColorResources.notes_color_primary;
                nb.setLargeIcon(DrawableIds.flat_reminder_notes);
                nb.autoCancel = true;
                nb.showWhen = true;
                nb.intent = removebillsIntent;
                nb.priority = true;
                // build must precede show; any exception in either is printed and swallowed.
                nb.build();
                nb.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
