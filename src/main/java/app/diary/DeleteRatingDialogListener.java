/*
 * Dialog button handler for the rating editor, built like the diary entry one. The row it deletes
 * lives in the same Diary table, keyed by the rating activity's diaryId.
 */
package app.diary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.database.Diary;
import com.belrevia.calendar.diary.EditRatingActivity;

import org.litepal.LitePal;

public final class DeleteRatingDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects delete; any other value only dismisses.
     */
    public final int kind;
    public final EditRatingActivity activity;

    public DeleteRatingDialogListener(EditRatingActivity editRatingActivity, int kind) {
        this.kind = kind;
        this.activity = editRatingActivity;
    }

    // kind 0 deletes the entry and returns its date; any other kind only closes the dialog
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditRatingActivity editRatingActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Rows match on id alone. If no row matches, nothing is removed and the editor
                // still closes with RESULT_OK.
                LitePal.deleteAll(Diary.class, "id = ?", String.valueOf(editRatingActivity.diaryId));
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.putExtra("entry_date", editRatingActivity.entryDate);
                // The entry date goes back to the caller.
                editRatingActivity.setResult(Activity.RESULT_OK, intent);
                editRatingActivity.finish();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
