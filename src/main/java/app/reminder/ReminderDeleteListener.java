/*
 * Handles a button press in a dialog on the reminder edit screen, with the action chosen by the
 * mode set at construction. Modes 0 and 2 only close the dialog, and mode 1 also cancels the
 * reminder's alarm. Any other mode removes the reminder and ends the edit screen.
 */
package app.reminder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.reminders.ReminderEditActivity;

import org.litepal.LitePal;

public final class ReminderDeleteListener implements DialogInterface.OnClickListener {

    public final ReminderEditActivity activity;
    public final int mode;

    public ReminderDeleteListener(ReminderEditActivity reminderEditActivity, int mode) {
        this.mode = mode;
        this.activity = reminderEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                this.activity.cancelAlarm(this.activity.reminderId);
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            default:
                // cancel the alarm, delete the reminder and return its date to the caller
                this.activity.cancelAlarm(this.activity.reminderId);
                // Deletes by the id column, with the reminder id bound to the placeholder as a
                // string, so only rows with that id are removed.
                LitePal.deleteAll(Reminders.class, "id = ?", String.valueOf(this.activity.reminderId));
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.putExtra("entry_date", this.activity.entryDate);
                // The caller receives the deleted reminder's entry date.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                break;
        }
    }
}
