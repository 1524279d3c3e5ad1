/*
 * Applies a date picked in the checklist edit screen to one of two dates, chosen by type: 0
 * updates the reminder date and time, and any other value updates the entry date. Both branches
 * write the picked day to a Calendar, a millis field and a text view.
 */
package app.calendar.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.checklist.CheckListEditActivity;

import app.di.DateUtils;

public final class CheckListDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int type;
    public final CheckListEditActivity activity;

    public CheckListDateSetListener(CheckListEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (type) {
            case 0: {
                activity.calendar.set(year, month, day);
                activity.reminderDateMillis = DateUtils.toMillis(year, month, day);
                // The reminder instant is the day's millis plus the kept hour and minute. For
                // example, hour 9 and minute 30 add 32,400,000 + 1,800,000 = 34,200,000 ms.
                activity.reminderTimeMillis = activity.reminderHour * 3600000L + activity.reminderDateMillis + activity.reminderMinute * 60000;
                activity.metDate.setText(DateUtils.formatDate(year, month, day));
                break;
            }
            default: {
                activity.reminderCalendar.set(year, month, day);
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.tvDate.setText(DateUtils.formatDate(year, month, day));
                break;
            }
        }
    }
}
