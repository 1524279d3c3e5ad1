/*
 * Applies a reminder pick from the radio group in the reminder dialog to the host screen and then
 * closes the dialog. Mode 0 treats the host as the add screen and any other mode as the edit
 * screen; the host must really be that class, since each branch casts it. Each radio id maps to a
 * label and a reminderChoice number: ten minutes 0, one hour 1, one day 2 and at event time 3.
 * EventAddCheckedListener uses the same numbering to rebuild the label.
 */
package app.calendar.ui;

import android.widget.RadioGroup;

import app.ids3.ResourceIds;
import app.ids3.StringResources;
import androidx.appcompat.app.AlertDialog;
import app.ui.widget.BaseActivity;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventEditActivity;

public final class ReminderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BaseActivity host;
    public final AlertDialog dialog;
    /**
     * Selects the host cast: 0 for the add screen, anything else for the edit screen.
     */
    public final int mode;

    public ReminderRadioListener(BaseActivity hostActivity, AlertDialog dialogBinder, int mode) {
        this.mode = mode;
        this.host = hostActivity;
        this.dialog = dialogBinder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.mode) {
            case 0: {
                // Only the label and reminderChoice change here; whether the reminder is on is
                // left to the reminder switch.
                if (checkedId == ResourceIds.rb_ten_minutes) {
                    ((EventAddActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_ten_minutes));
                    ((EventAddActivity) this.host).reminderChoice = 0;
                    // Dismissing after every pick lets a single tap both choose and close.
                    this.dialog.dismiss();
                } else if (checkedId == ResourceIds.rb_one_hour) {
                    ((EventAddActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_one_hour));
                    ((EventAddActivity) this.host).reminderChoice = 1;
                    this.dialog.dismiss();
                } else if (checkedId == ResourceIds.rb_one_day) {
                    ((EventAddActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_one_day));
                    ((EventAddActivity) this.host).reminderChoice = 2;
                    this.dialog.dismiss();
                } else if (checkedId == ResourceIds.rb_at_event_time) {
                    ((EventAddActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_event_time));
                    ((EventAddActivity) this.host).reminderChoice = 3;
                    // Any other checked id, such as -1 when the group is cleared, falls back to
                    // ten minutes.
                    this.dialog.dismiss();
                } else {
                    ((EventAddActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_ten_minutes));
                    ((EventAddActivity) this.host).reminderChoice = 0;
                    this.dialog.dismiss();
                }
            }
            break;
            // The edit screen gets the same mapping through its own reminderText and
            // reminderChoice fields.
            default: {
                if (checkedId == ResourceIds.rb_ten_minutes) {
                    ((EventEditActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_ten_minutes));
                    ((EventEditActivity) this.host).reminderChoice = 0;
                    this.dialog.dismiss();
                } else if (checkedId == ResourceIds.rb_one_hour) {
                    ((EventEditActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_one_hour));
                    ((EventEditActivity) this.host).reminderChoice = 1;
                    this.dialog.dismiss();
                } else if (checkedId == ResourceIds.rb_one_day) {
                    ((EventEditActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_one_day));
                    ((EventEditActivity) this.host).reminderChoice = 2;
                    this.dialog.dismiss();
                } else if (checkedId == ResourceIds.rb_at_event_time) {
                    ((EventEditActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_event_time));
                    ((EventEditActivity) this.host).reminderChoice = 3;
                    this.dialog.dismiss();
                } else {
                    ((EventEditActivity) this.host).reminderText.setText(this.host.getResources().getString(StringResources.reminder_ten_minutes));
                    ((EventEditActivity) this.host).reminderChoice = 0;
                    this.dialog.dismiss();
                }
            }
        }
    }
}
