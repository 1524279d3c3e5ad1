/*
 * Handles a button of the delete dialog on NotesEditActivity. Mode 0 removes the note whose id is
 * notesId through LitePal, cancels its alarm and finishes the activity. Any other mode only
 * dismisses the dialog.
 */
package app.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.notes.NotesEditActivity;

import org.litepal.LitePal;

public final class NotesDeleteListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final NotesEditActivity activity;

	public NotesDeleteListener(NotesEditActivity notesEditActivity, int mode) {
		this.mode = mode;
		activity = notesEditActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (mode) {
			case 0:
				// The id is bound to the "id = ?" placeholder, so every row carrying that id is
				// removed.
				LitePal.deleteAll(Notes.class, new String[]{"id = ?", String.valueOf(activity.notesId)});
				activity.cancelNotesDailyAlarm(activity.notesId);
				dialogInterface.dismiss();
				Intent intent = new Intent();
				intent.putExtra("entry_date", activity.entryDate);
				// The note's entry date is returned with RESULT_OK.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return;
			default:
				dialogInterface.dismiss();
				return;
		}
	}
}
