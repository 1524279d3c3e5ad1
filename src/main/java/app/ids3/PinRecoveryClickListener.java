/*
 * Handles clicks in the main screen's PIN lock and recovery dialogs, chosen by a variant. Variants
 * 0 and 1 dismiss the dialog and open CustomPinActivity with type 2 or type 1. Variant 2 switches
 * to the set-recovery dialog. Any other variant validates the recovery question and answer from
 * the main screen's fields and saves them.
 */
package app.ids3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.di.AppUtils;
import androidx.appcompat.app.AlertDialog;
import app.util.ToastUtils;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.pinlock.CustomPinActivity;

public final class PinRecoveryClickListener implements View.OnClickListener {
    private final int variant;
    private final MainActivity activity;
    private final AlertDialog dialog;

    public PinRecoveryClickListener(MainActivity activity,
                                    AlertDialog dialog, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                dialog.dismiss();
                Intent disableLockActivityIntent = new Intent(activity,
                        CustomPinActivity.class);
                // Started without a result, so the main screen is not notified when it ends.
                disableLockActivityIntent.putExtra("type", 2);
                activity.startActivity(disableLockActivityIntent);
                return;
            case 1:
                dialog.dismiss();
                Intent setLockActivityIntent = new Intent(activity,
                        CustomPinActivity.class);
                setLockActivityIntent.putExtra("type", 1);
                // Request code 12 lets the main screen's onActivityResult recognize the return
                // from this launch.
                activity.startActivityForResult(setLockActivityIntent, 12);
                return;
            case 2:
                dialog.dismiss();
                activity.showSetRecoveryDialog();
                return;
            default:
                // The question is checked first. An empty question shows the hint on its layout
                // and stops there, whatever the answer holds.
                if (AppUtils.getText(activity.questionEdit).equalsIgnoreCase("")) {
                    activity.questionLayout.setError(activity.getResources()
                            .getString(StringResources.recovery_validation_hint));
                } else if (AppUtils.getText(activity.answerEdit).equalsIgnoreCase("")) {
                    // The question passed, so any earlier error on it is cleared before the
                    // answer's error is shown.
                    activity.questionLayout.setError(null);
                    activity.answerLayout.setError(activity.getResources()
                            .getString(StringResources.recovery_validation_hint));
                } else {
                    try {
                        activity.questionLayout.setError(null);
                        activity.answerLayout.setError(null);
                        SharedPreferences.Editor editor = activity.pinRecoveryPrefs.edit();
                        editor.putString("recovery_question",
                                AppUtils.getText(activity.questionEdit));
                        editor.putString("recovery_answer",
                                AppUtils.getText(activity.answerEdit));
                        // apply writes the preferences asynchronously and reports no failure,
                        // unlike commit.
                        editor.apply();
                        ToastUtils.show(0,
                                activity,
                                activity.getResources().getString(StringResources.recovery_saved_text));
                        // The dialog closes only when saving and the toast both succeed; an
                        // exception leaves it open with the entered text intact.
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
