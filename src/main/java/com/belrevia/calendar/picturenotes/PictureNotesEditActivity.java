package com.belrevia.calendar.picturenotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.database.PictureNotes;

import app.di.DateUtils;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.picturenotes.PictureNotesListener;

/**
 * Edits or deletes a stored picture note. It is opened from the picture-note lists, search and
 * agenda (extras "id", "caption", "notes_reminder_*"), or from a reminder notification, whose
 * extras carry "from_notification" = true and the keys PictureNotesReceiver sets.
 */
public class PictureNotesEditActivity extends PictureNotesAddActivity {

    public boolean fromNotification = false;

    @Override
    public void readIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromNotification = extras.getBoolean("from_notification");
        }
        // A notification launch always has the reminder on, since its alarm fired.
        if (fromNotification) {
            reminderEnabled = "1";
            notesId = extras.getInt("notes_id");
            noteTitle = extras.getString("notes_title");
            noteCaption = extras.getString("notes_content");
            entryDate = extras.getLong("entry_date");
            reminderTimeMillis = extras.getLong("reminder_time");
            reminderDateMillis = extras.getLong("reminder_date");
            picturePath = extras.getString("picture_path");
        } else {
            notesId = getIntent().getIntExtra("id", 1);
            noteTitle = getIntent().getStringExtra("notes_title");
            noteCaption = getIntent().getStringExtra("caption");
            entryDate = getIntent().getLongExtra("entry_date", DateUtils.getTodayMillis());
            reminderEnabled = getIntent().getStringExtra("notes_reminder_enabled");
            if (reminderEnabled == null) {
                reminderEnabled = "0";
            }
            reminderTimeMillis = getIntent().getLongExtra("notes_reminder_time", DateUtils.now());
            reminderDateMillis = getIntent().getLongExtra("notes_reminder_date", DateUtils.now());
            picturePath = getIntent().getStringExtra("picture_path");
        }
        hasPicture = picturePath != null;
    }

    /**
     * A notification launch has no caller waiting, so the details screen is started.
     */
    @Override
    public void exitActivity() {
        if (fromNotification) {
            Intent intent = new Intent(this, PictureNotesDetailActivity.class);
            intent.putExtra("entry_date", entryDate);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The row is updated in place, and any earlier alarm of the note is cancelled first.
     */
    @Override
    public void saveNotes(PictureNotes notes) {
        notes.update(notesId);
        cancelNotesAlarm(notesId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_common_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new PictureNotesListener(this, 7));
            builder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new PictureNotesListener(this, 6));
            builder.setView(LayoutInflater.from(this).inflate(LayoutIds.dialog_delete_confirm, null));
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
