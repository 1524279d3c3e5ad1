/*
 * Runs when an edit-screen AlertDialog is shown and sets the app typeface from AppUtils on its
 * positive and negative buttons; both modes do the same.
 */
package app.voicenotes.ui;

import android.content.DialogInterface;

import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import androidx.appcompat.app.AlertDialog;

import app.di.AppUtils;

public final class VoiceNotesEditShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final VoiceNotesEditActivity activity;
    public final AlertDialog dialog;

    public VoiceNotesEditShowListener(VoiceNotesEditActivity activity, AlertDialog dialog, int flags) {
        this.mode = flags;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                // AlertDialog creates its buttons only once it is shown, so this work belongs in
                // the show listener; -1 and -2 are the positive and negative button ids.
                dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
                break;
            }
            default: {
                dialog.getButton(-1).setTypeface(AppUtils.getTypeface(activity));
                dialog.getButton(-2).setTypeface(AppUtils.getTypeface(activity));
            }
        }
    }
}
