/*
 * Dialog button handler for the add-note screen. Mode 0 starts recording on the activity and then
 * dismisses; any other mode only dismisses.
 */
package app.voicenotes.ui;

import android.content.DialogInterface;

import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;

public final class VoiceNotesAddDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final VoiceNotesAddActivity activity;

    public VoiceNotesAddDialogListener(VoiceNotesAddActivity activity, int flags) {
        this.mode = flags;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of a dialog gets the action fixed by the
        // mode.
        switch (mode) {
            case 0: {
                VoiceNotesAddActivity activity = this.activity;
                activity.startRecording();
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
