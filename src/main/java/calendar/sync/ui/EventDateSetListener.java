/*
 * Receives a date from a DatePickerDialog and stores it in the GoogleSyncEventSelect activity as
 * either the start or the end date. It also sets the activity's shared calendar and shows the
 * formatted date in the matching text view.
 */
package calendar.sync.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.di.DateUtils;

import com.belrevia.calendar.sync.GoogleSyncEventSelect;

public final class EventDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final GoogleSyncEventSelect activity;
    // 0 sets the start date, any other value the end date
    public final int dateField;


    public EventDateSetListener(GoogleSyncEventSelect activity, int dateField) {

        this.dateField = dateField;
        this.activity = activity;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        switch (dateField) {
            case 0:
                // Both branches set the same calendar, so it holds whichever date was picked last.
                // The month is zero-based as DatePicker gives it; for example, March arrives as 2.
                activity.calendar.set(year, month, day);
                activity.startDay = day;
                activity.startMonth = month;
                activity.startYear = year;
                DateUtils.toMillis(year, month, day);
                activity.startDateText.setText(DateUtils.formatDate(year, month, day));
                break;
            default:
                activity.calendar.set(year, month, day);
                activity.endDay = day;
                activity.endMonth = month;
                activity.endYear = year;
                DateUtils.toMillis(year, month, day);
                activity.endDateText.setText(DateUtils.formatDate(year, month, day));
                break;
        }

    }
}
