/*
 * Gives both buttons of a reminder edit dialog the app typeface from AppUtils once the dialog is
 * shown; the two mode branches run identical code.
 */
package app.reminder;

import android.content.DialogInterface;

import com.belrevia.calendar.reminders.ReminderEditActivity;

import androidx.appcompat.app.AlertDialog;

import app.di.AppUtils;

public final class ReminderDialogShowListener implements DialogInterface.OnShowListener {

    public final ReminderEditActivity activity;
    public final int mode;
    public final AlertDialog dialog;

    public ReminderDialogShowListener(ReminderEditActivity reminderEditActivity, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.activity = reminderEditActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // An AlertDialog's buttons exist only after it is shown, which is why this runs in
                // onShow; -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                this.dialog.getButton(-1).setTypeface(AppUtils.getTypeface(this.activity));
                this.dialog.getButton(-2).setTypeface(AppUtils.getTypeface(this.activity));
                break;
            default:
                this.dialog.getButton(-1).setTypeface(AppUtils.getTypeface(this.activity));
                this.dialog.getButton(-2).setTypeface(AppUtils.getTypeface(this.activity));
                break;
        }
    }
}
