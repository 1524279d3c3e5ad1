/*
 * Applies the app typeface to an alert dialog's positive and negative buttons when the dialog
 * appears. Each variant does the same thing, so the variant value does not change behaviour.
 */
package app.ids3;

import android.content.DialogInterface;

import app.di.AppUtils;
import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;

public final class DialogTypefaceListener implements DialogInterface.OnShowListener {
    private final int variant;
    private final MainActivity activity;
    private final AlertDialog dialog;

    public DialogTypefaceListener(MainActivity activity,
                                  AlertDialog dialog, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * AlertDialog creates its buttons only when shown, which is why this runs from onShow; calling
     * getButton earlier returns null.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Applies the app typeface to the positive (-1) and negative (-2) buttons
        switch (variant) {
            case 0:
                // The typeface is fetched separately for each button from AppUtils.getTypeface,
                // using the main activity as context.
                dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
                return;
            case 1:
                dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
                return;
            default:
                dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
                return;
        }
    }
}
