/*
 * Restyles the positive and negative buttons of a checklist edit dialog with the app typeface once
 * the dialog is shown; both type values do the same thing.
 */
package app.calendar.listeners;

import android.content.DialogInterface;

import com.belrevia.calendar.checklist.CheckListEditActivity;

import androidx.appcompat.app.AlertDialog;

import app.di.AppUtils;

public final class DialogButtonTypefaceListener implements DialogInterface.OnShowListener {
    public final int type;
    public final CheckListEditActivity activity;
    public final AlertDialog dialog;

    public DialogButtonTypefaceListener(CheckListEditActivity activity, AlertDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because AlertDialog builds its buttons when it is first shown.
        // getButton returns null before that, and also for a button that was never set.
        switch (type) {
            case 0: {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(AppUtils.getTypeface(activity));
                break;
            }
            default: {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(AppUtils.getTypeface(activity));
                break;
            }
        }
    }
}
