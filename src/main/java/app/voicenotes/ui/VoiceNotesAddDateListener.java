/*
 * Date-picker callback for the add-note screen. Mode 0 sets the reminder date and recomputes the
 * reminder time; any other mode sets the entry date. Each mode updates the matching calendar,
 * millis field and text field on the activity.
 */
package app.voicenotes.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;

import app.di.DateUtils;

public final class VoiceNotesAddDateListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final VoiceNotesAddActivity activity;

    public VoiceNotesAddDateListener(VoiceNotesAddActivity activity, int flags) {
        this.mode = flags;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (mode) {
            case 0: {
                activity.reminderCalendar.set(year, month, day);
                activity.reminderDateMillis = DateUtils.toMillis(year, month, day);
                // Adds the activity's stored hour and minute to the new date's millis; hour 9 and
                // minute 30 add 32,400,000 + 1,800,000 = 34,200,000 ms. The hour term uses long
                // arithmetic; minute * 60000 is computed as int.
                activity.reminderTimeMillis = activity.reminderDateMillis + (activity.hour * 3600000L) + (activity.minute * 60000);
                activity.dateEdit.setText(DateUtils.formatDate(year, month, day));
                break;
            }
            default: {
                activity.entryCalendar.set(year, month, day);
                activity.entryDate = DateUtils.toMillis(year, month, day);
                // The entry date changes only the entry fields; the reminder time is left as it
                // was.
                activity.dateText.setText(DateUtils.formatDate(year, month, day));
            }
        }
    }
}
