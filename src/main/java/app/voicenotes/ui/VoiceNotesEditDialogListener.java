/*
 * Dialog button handler for the edit screen. Mode 0 opens the recorder and dismisses; mode 1 and
 * unlisted modes only dismiss. Mode 2 deletes the note, cancels its alarm and finishes the screen
 * with a result.
 */
package app.voicenotes.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import org.litepal.LitePal;

public final class VoiceNotesEditDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final VoiceNotesEditActivity activity;

    public VoiceNotesEditDialogListener(VoiceNotesEditActivity activity, int flags) {
        this.mode = flags;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.openRecorder();
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2: {
                // LitePal.deleteAll takes the where clause and its argument as varargs, so rows
                // whose id equals notesId are deleted.
                String[] whereArgs = {"id = ?", String.valueOf(activity.notesId)};
                LitePal.deleteAll(VoiceNotes.class, whereArgs);
                // The alarm is cancelled for the same id after the row is deleted, and the dialog
                // is dismissed before the activity finishes.
                activity.cancelNotesDailyAlarm(activity.notesId);
                dialog.dismiss();
                Intent result = new Intent();
                result.putExtra("entry_date", activity.entryDate);
                // The entry date goes back with the result.
                activity.setResult(Activity.RESULT_OK, result);
                // finish delivers RESULT_OK and the entry date to the activity that started this
                // screen for a result.
                activity.finish();
                break;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
