/*
 * Handles a dialog button press for the event add screen according to mode and ignores which
 * button was pressed. Mode 0 closes the whole screen, mode 2 applies the chosen duration, and
 * every other mode only dismisses the dialog.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import app.ids3.StringResources;
import com.belrevia.calendar.events.EventAddActivity;

public final class EventAddClickListener implements DialogInterface.OnClickListener {
    public final EventAddActivity activity;
    public final int mode;

    public EventAddClickListener(EventAddActivity activityBinder, int mode) {
        this.mode = mode;
        this.activity = activityBinder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                this.activity.finish();
            }
            break;
            case 1: {
                dialog.dismiss();
            }
            break;
            case 2: {
                this.activity.durationButton.setText(this.activity.getResources().getString(StringResources.duration_text) + " : " + this.activity.durationHours + " " + this.activity.getResources().getString(StringResources.hours_text) + "  " + this.activity.durationMinutes + " " + this.activity.getResources().getString(StringResources.minutes_text));
                // The end is the start plus the duration in ms. For example, 1 h 30 min gives
                // 3,600,000 + 1,800,000 = 5,400,000 ms, and the label above is set from the same
                // two fields first.
                this.activity.endMillis = this.activity.startMillis + (this.activity.durationHours * 60 * 60 * 1000) + (this.activity.durationMinutes * 60 * 1000);
                dialog.dismiss();
            }
            break;
            case 3: {
                dialog.dismiss();
            }
            break;
            default: {
                dialog.dismiss();
            }
        }
    }
}
