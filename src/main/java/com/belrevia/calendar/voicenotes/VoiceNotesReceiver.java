/*
 * Handles the reminder alarm that VoiceNotesEditActivity schedules on save. It takes the title and
 * message from the alarm's extras, loads the VoiceNotes row whose id is unique_notes_id for the
 * remaining details, and posts a notification that reopens the edit screen. The bundle keys match
 * those the activity reads in its from_notification branch. If no row is found, nothing is posted.
 * The fields are reassigned on every broadcast.
 */
package com.belrevia.calendar.voicenotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrevia.calendar.database.VoiceNotes;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;
import notification.NotificationBuilder;

import org.litepal.LitePal;

/**
 * VoiceNotesReceiver extends the already defined BroadcastReceiver
 * It shows the reminder notification of a voice note
 */
public class VoiceNotesReceiver extends BroadcastReceiver {
    public int notesId;
    public long reminderTime;
    public long reminderDate;
    public long entryDate;
    public String title;
    public String message;
    public String voicePath;
    public long duration;

    @Override
    public final void onReceive(Context context, Intent intent) {
        title = intent.getStringExtra("title");
        // Null or whitespace-only text becomes an empty string. For example, "  " ends up as "".
        if (title == null || title.trim().equalsIgnoreCase("") || title.isEmpty() || title.length() == 0) {
            title = "";
        }
        message = intent.getStringExtra("message");
        if (message == null || message.trim().equalsIgnoreCase("") || message.isEmpty() || message.length() == 0) {
            message = "";
        }

        // Defaults to 1 when the extra is missing.
        notesId = intent.getIntExtra("unique_notes_id", 1);
        // LitePal binds the id as a string argument. A note deleted since scheduling gives null,
        // and then no notification is shown.
        VoiceNotes voiceNotes = LitePal.where("id = ?", String.valueOf(notesId)).findFirst(VoiceNotes.class);

        if (voiceNotes != null) {
            entryDate = voiceNotes.getEntryDate();
            reminderDate = voiceNotes.getReminderDateInMillis();
            reminderTime = voiceNotes.getReminderTimeInMillis();
            voicePath = voiceNotes.getVoicePath();
            duration = voiceNotes.getDuration();

            try {
                Bundle launchDetails = new Bundle();
                // Put under "id", which the edit activity reads when notes_id is absent.
                launchDetails.putInt("id", notesId);
                launchDetails.putLong("entry_date", entryDate);
                // Caption and title come from the alarm extras captured at save time, not from the
                // row. Later edits that were not saved again are not shown.
                launchDetails.putString("notes_caption", message);
                launchDetails.putString("notes_title", title);
                launchDetails.putString("voice_path", voicePath);
                launchDetails.putLong("voice_duration", duration);
                launchDetails.putBoolean("from_notification", true);
                launchDetails.putLong("voice_reminder_time", reminderTime);
                launchDetails.putLong("voice_reminder_date", reminderDate);

                Intent calendarEdit = new Intent(context, VoiceNotesEditActivity.class);
                calendarEdit.putExtras(launchDetails);
                NotificationBuilder builder = new NotificationBuilder(context);
                builder.title = context.getResources().getString(StringResources.common_reminder_title_text);
                // The text is the voice notes label, " - ", then the title. An empty title leaves
                // the trailing " - ".
                builder.message = context.getResources().getString(StringResources.voice_notes_text) + " - " + title;
                builder.smallIcon = DrawableIds.ic_mic_48;
                builder.color = ColorResources.voice_notes_color_accent;
                builder.setLargeIcon(DrawableIds.flat_reminder_voice);
                builder.autoCancel = true;
                builder.sound = true;
                builder.intent = calendarEdit;
                builder.vibrate = true;
                builder.build();
                builder.show();
            } catch (Exception e) {
                // Any failure while building or showing the notification is only printed, and the
                // broadcast ends quietly.
                e.printStackTrace();
            }
        }
    }
}
