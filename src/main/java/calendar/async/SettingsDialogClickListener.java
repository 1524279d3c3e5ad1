/*
 * Dialog click handler for the day summary screen whose action is fixed by option at construction:
 * 0 opens the system location source settings from the activity, and any other value cancels the
 * dialog.
 */
package calendar.async;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.belrevia.calendar.summary.DaySummaryActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final DaySummaryActivity activity;
    public final int option;

    public SettingsDialogClickListener(DaySummaryActivity daySummaryActivity, int option) {
        this.option = option;
        this.activity = daySummaryActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The action is fixed at construction. The clicked button index is ignored.
        switch (this.option) {
            case 0:
                this.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            default:
                // Every option other than 0, negatives included, ends up here.
                dialogInterface.cancel();
                return;
        }
    }
}
