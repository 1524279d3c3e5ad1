/*
 * Takes the date chosen in a picker dialog and stores it on the checklist add screen as either the
 * reminder date or the entry date, then shows it formatted.
 */
package app.calendar.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.checklist.CheckListAddActivity;

import app.di.DateUtils;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 0 updates the reminder date and any other value updates the entry date.
     */
    public final int kind;
    public final CheckListAddActivity activity;

    public DatePickerListener(CheckListAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (kind) {
            case 0:
                activity.reminderCalendar.set(year, month, dayOfMonth);
                activity.reminderDateMillis = DateUtils.toMillis(year, month, dayOfMonth);
                // The hour and minute from the last time pick are added back, so picking a new day
                // keeps the time. For 14:15 this adds 14 × 3,600,000 + 15 × 60,000 = 51,300,000 ms
                // to the value from toMillis.
                activity.reminderTimeMillis = activity.reminderDateMillis + (activity.reminderHour * 60 * 60 * 1000L) + (activity.reminderMinute * 60 * 1000);
                activity.dateEditText.setText(DateUtils.formatDate(year, month, dayOfMonth));

                break;
            default:
                activity.entryCalendar.set(year, month, dayOfMonth);
                activity.entryDate = DateUtils.toMillis(year, month, dayOfMonth);
                activity.dateLabel.setText(DateUtils.formatDate(year, month, dayOfMonth));

                break;
        }
    }
}
