/*
 * Applies a date picked in HolidayAddActivity to one of two fields. Mode 0 sets the reminder date
 * and recomputes the reminder time from the activity's current hour and minute; any other mode
 * sets the holiday's entry date. In both cases the calendar, the millisecond value and the shown
 * text are updated together.
 */
package app.holidays;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.holidays.HolidayAddActivity;

import app.di.DateUtils;

public final class HolidayAddDateListener implements DatePickerDialog.OnDateSetListener {
    public final HolidayAddActivity activity;
    public final int mode;

    public HolidayAddDateListener(HolidayAddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (mode) {
            case 0:
                activity.tempCalendar.set(year, monthOfYear, dayOfMonth);
                activity.reminderDateInMillis = DateUtils.toMillis(year, monthOfYear, dayOfMonth);
                // Adds the time of day to the day's millis: with hour 9 and minute 30 the offset
                // is 9 × 3,600,000 + 30 × 60,000 = 34,200,000 ms. The minute product is int
                // arithmetic, which cannot overflow for minutes below 60.
                activity.reminderTimeInMillis = activity.reminderDateInMillis + (3600000L * activity.hour) + (60000 * activity.minute);
                activity.dateEditText.setText(DateUtils.formatDate(year, monthOfYear, dayOfMonth));
                break;

            // Every mode other than 0 sets the entry date, leaving the reminder fields untouched.
            default:
                activity.calendar.set(year, monthOfYear, dayOfMonth);
                activity.entryDate = DateUtils.toMillis(year, monthOfYear, dayOfMonth);
                activity.dateText.setText(DateUtils.formatDate(year, monthOfYear, dayOfMonth));
                break;
        }
    }
}
