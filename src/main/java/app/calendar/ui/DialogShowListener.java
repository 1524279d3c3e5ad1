/*
 * Sets the typeface returned by AppUtils.getTypeface on the positive and negative buttons of an
 * AlertDialog once it is shown, for dialogs of EventEditActivity. The listener styles the dialog
 * it was constructed with, not the interface passed to onShow. So the dialog given to the
 * constructor must be the one this listener is attached to.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import app.di.AppUtils;
import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.events.EventEditActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final EventEditActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    /**
     * Every branch stores the activity and the dialog, so both final fields are assigned whatever
     * value is passed.
     */
    public DialogShowListener(EventEditActivity activity, AlertDialog dialog, int value) {
        kind = value;
        switch (kind) {
            case 0:
                this.activity = activity;
                this.dialog = dialog;
                 break;
            case 1:
                this.activity = activity;
                this.dialog = dialog;
              break;
            default:
                this.activity = activity;
                this.dialog = dialog;

        }


    }

    @Override
    public void onShow(DialogInterface dialog2) {
        // An AlertDialog creates its buttons only once shown, so the styling is done here rather
        // than when the dialog is built.
        switch (kind) {
            case 0:
                // A dialog built without a negative button would make getButton return null for
                // it, so both buttons must be present.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(activity));

                break;
            case 1:
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(activity));

                break;
            default:

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(activity));
                break;
        }


    }
}
