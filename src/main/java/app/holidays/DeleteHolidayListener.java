/*
 * Answers a button of a confirmation dialog on HolidayEditActivity: mode 0 deletes the edited
 * holiday and ends the screen, and every other mode only closes the dialog.
 */
package app.holidays;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.holidays.HolidayEditActivity;

import org.litepal.LitePal;

public final class DeleteHolidayListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final HolidayEditActivity activity;

    public DeleteHolidayListener(HolidayEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            default:
                dialog.dismiss();
                break;

            // Deletes by the activity's noteId, sets the shared MainActivity.needsRefresh flag and
            // returns RESULT_OK with the entry date, so the screen that started the edit can
            // react.
            case 0:
                LitePal.deleteAll(Holidays.class, "id = ?", String.valueOf(activity.noteId));
                MainActivity.needsRefresh = true;
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("entry_date", activity.entryDate);
                // The result is set before finish(), which is what delivers it to the caller.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
