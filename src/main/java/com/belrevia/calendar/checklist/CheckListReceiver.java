/*
 * Fires when the alarm set by CheckListEditActivity goes off. It reads the title and note id from
 * the intent and loads that note with LitePal. It then packs the note's fields into a Bundle under
 * the keys the activity's notification path expects, and posts a notification that opens
 * CheckListEditActivity. If no row has that id, no notification is shown.
 */
package com.belrevia.calendar.checklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrevia.calendar.database.ChecklistNotes;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;
import notification.NotificationBuilder;

import org.litepal.LitePal;

public class CheckListReceiver extends BroadcastReceiver {

    public String title, checkList, itemsList;
    public int notesId;
    public long entryDate, reminderTime, reminderDate;

    @Override
    public void onReceive(Context context, Intent intent) {
        title = intent.getStringExtra("title");
        // A null or blank title becomes "", so the notification message never shows "null".
        if (title == null || title.trim().equalsIgnoreCase("") || title.isEmpty() || title.length() == 0)
            title = "";

        // The note id defaults to 1 when the extra is missing.
        notesId = intent.getIntExtra("unique_notes_id", 1);
        ChecklistNotes notes = LitePal.where("id = ?", String.valueOf(notesId))
                .findFirst(ChecklistNotes.class);
        // A note deleted after its alarm was set has no row, so nothing is posted.
        if (notes != null) {
            entryDate = notes.getEntryDate();
            reminderDate = notes.getReminderDateInMillis();
            reminderTime = notes.getReminderTimeInMillis();
            checkList = notes.getCheckList();
            itemsList = notes.getItemsList();
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("notes_id", notesId);
                // from_notification makes the activity read these keys and force the reminder on.
                bundle.putBoolean("from_notification", true);
                bundle.putString("notes_title", title);
                bundle.putLong("entry_date", entryDate);
                bundle.putLong("reminder_time", reminderTime);
                bundle.putLong("reminder_date", reminderDate);
                bundle.putString("checked_list", checkList);
                bundle.putString("item_list", itemsList);

                Intent mainIntent = new Intent(context, CheckListEditActivity.class);
                mainIntent.putExtras(bundle);

                NotificationBuilder nb = new NotificationBuilder(context);
                nb.title = context.getResources().getString(StringResources.common_reminder_title_text);
                // The message is the checklist label, " - ", then the title.
                nb.message = context.getResources().getString(StringResources.checklist_text) + " - " + title;
                nb.smallIcon = DrawableIds.ic_checklist_marked;
                nb.color = ColorResources.checklist_color_accent;
                nb.setLargeIcon(DrawableIds.flat_reminder_checklist);
                nb.autoCancel = true;
                nb.ongoing = true;
                nb.intent = mainIntent;
                nb.useDefaults = true;
                nb.build();
                nb.show();
            } catch (Exception e) {
                // A failure while building or showing the notification is only logged.
                e.printStackTrace();
            }
        }

    }

}
