package callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.database.Diary;
import com.belrevia.calendar.diary.doodle.ViewDoodleActivity;

import org.litepal.LitePal;

/**
 * Handles a button of ViewDoodleActivity's delete dialog, like DeleteDiaryDialogListener does for
 * text entries. Only kind 0 changes any data.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ViewDoodleActivity activity;
    public final int kind;

    public DialogButtonListener(ViewDoodleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // kind 0 deletes the doodle entry and returns its date; any other kind only closes the dialog
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                LitePal.deleteAll(Diary.class, "id = ?", String.valueOf(activity.entryId));
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.putExtra("entry_date", activity.entryDate);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            default:
                dialogInterface.dismiss();
        }
    }
}
