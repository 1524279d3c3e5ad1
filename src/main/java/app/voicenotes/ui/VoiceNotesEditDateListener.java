/*
 * Date-picker callback for the edit screen, with the modes reversed from the add screen's
 * listener. Mode 0 sets the entry date; any other mode sets the reminder date and recomputes the
 * reminder time from the stored hour and minute.
 */
package app.voicenotes.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import app.di.DateUtils;

public final class VoiceNotesEditDateListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final VoiceNotesEditActivity activity;

    public VoiceNotesEditDateListener(VoiceNotesEditActivity activity, int flags) {
        this.mode = flags;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (mode) {
            case 0:
                activity.entryCalendar.set(year, month, day);
                activity.entryDate = DateUtils.toMillis(year, month, day);
                // Only the entry fields change here; the reminder time keeps its old value.
                activity.dateText.setText(DateUtils.formatDate(year, month, day));
                break;
            default: {
                activity.reminderCalendar.set(year, month, day);
                activity.reminderDateMillis = DateUtils.toMillis(year, month, day);
                // Reminder time is the date millis plus timeHour hours and timeMinute minutes;
                // 14:05 adds 50,400,000 + 300,000 = 50,700,000 ms. The minute term is int
                // arithmetic.
                activity.reminderTimeMillis = activity.reminderDateMillis + (activity.timeHour * 3600000L) + (activity.timeMinute * 60000);
                activity.dateInput.setText(DateUtils.formatDate(year, month, day));
            }
        }
    }
}
