/*
 * Gives an alert dialog's positive (-1) and negative (-2) buttons the activity's typeface. It runs
 * from onShow because an AlertDialog creates its buttons only when it is shown, so getButton would
 * return null before that.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import app.di.AppUtils;
import androidx.appcompat.app.AlertDialog;
import com.belrevia.calendar.events.EventAddActivity;

public final class DialogTypefaceListener implements DialogInterface.OnShowListener {
    public final EventAddActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public DialogTypefaceListener(EventAddActivity activity, AlertDialog dialogBinder, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialogBinder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Both modes style the same two buttons with the same typeface, so the mode value does not
        // change the result.
        switch (this.mode) {
            case 0: {
                this.dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                this.dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
            }
            break;
            default: {
                this.dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                this.dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
            }
        }
    }
}
