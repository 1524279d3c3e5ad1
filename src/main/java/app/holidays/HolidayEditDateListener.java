/*
 * Applies a date picked in HolidayEditActivity. The mode meaning is the reverse of
 * HolidayAddDateListener: mode 0 sets the entry date, and every other mode sets the reminder date
 * and recomputes reminderTime from the activity's hourOfDay and minuteOfHour.
 */
package app.holidays;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.holidays.HolidayEditActivity;

import app.di.DateUtils;

public final class HolidayEditDateListener implements DatePickerDialog.OnDateSetListener {
    public final HolidayEditActivity activity;
    public final int mode;

    public HolidayEditDateListener(HolidayEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (mode) {
            default:
                activity.calendar.set(year, monthOfYear, dayOfMonth);
                activity.reminderDate = DateUtils.toMillis(year, monthOfYear, dayOfMonth);
                // Offset example: hourOfDay 18 and minuteOfHour 45 give 18 × 3,600,000 + 45 ×
                // 60,000 = 67,500,000 ms after reminderDate.
                activity.reminderTime = activity.reminderDate + (3600000L * activity.hourOfDay) + (60000 * activity.minuteOfHour);
                activity.dateInput.setText(DateUtils.formatDate(year, monthOfYear, dayOfMonth));
                break;

            case 0:
                // Entry-date changes go to originalCalendar, while the reminder branch updates
                // calendar, so the two dates stay apart.
                activity.originalCalendar.set(year, monthOfYear, dayOfMonth);
                activity.entryDate = DateUtils.toMillis(year, monthOfYear, dayOfMonth);
                activity.dateText.setText(DateUtils.formatDate(year, monthOfYear, dayOfMonth));
                break;
        }
    }
}
