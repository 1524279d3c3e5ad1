/*
 * Dialog button handler for the diary entry editor that, depending on kind, either deletes the
 * entry from the database and closes the editor, or only dismisses the dialog.
 */
package app.diary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.database.Diary;
import com.belrevia.calendar.diary.EditDiaryActivity;

import org.litepal.LitePal;

public final class DeleteDiaryDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects delete; any other value makes the button a cancel.
     */
    public final int kind;
    public final EditDiaryActivity activity;

    public DeleteDiaryDialogListener(EditDiaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 deletes the entry and returns its date; any other kind only closes the dialog
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditDiaryActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // LitePal deletes every Diary row whose id equals diaryId. If none match, nothing
                // is removed but the editor still closes with RESULT_OK.
                LitePal.deleteAll(Diary.class, "id = ?", String.valueOf(activity.diaryId));
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.putExtra("entry_date", activity.entryDate);
                // The caller gets the date of the deleted entry.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
