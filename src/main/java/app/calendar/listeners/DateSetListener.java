/*
 * Applies a day picked in a DatePickerDialog to one of eleven screens, with type choosing the
 * screen. Detail screens (types 0, 1, 3, 5, 6, 8 and the voice notes default) store the day as
 * millis in entryDate, set their Calendar to it and pass that Calendar to
 * calendarView.setSelectedDate. Add and edit screens (2 and 4 for events, 7 and 9 for reminders)
 * set their Calendar, entryDate and the visible date text. The event screens also move their start
 * and end times by the same amount.
 */
package app.calendar.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.holidays.HolidayDetailsActivity;
import com.belrevia.calendar.notes.NotesDetailActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderDetailsActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;

import app.ui.widget.BaseActivity;

import app.di.DateUtils;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int type;
    public final BaseActivity host;

    public DateSetListener(BaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The cast in each branch throws ClassCastException if host is not the screen that type
        // names.
        switch (type) {
            case 0: {
                CheckListDetailsActivity activity = (CheckListDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                // Selecting the date on calendarView keeps the calendar view in step with the
                // picked day; this listener does not reload records itself.
                activity.calendarView.setSelectedDate(activity.currentCalendar);
                break;
            }
            case 1: {
                DiaryDetailActivity activity = (DiaryDetailActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.entryCalendar.setTimeInMillis(activity.entryDate);
                activity.calendarView.setSelectedDate(activity.entryCalendar);
                break;
            }
            case 2: {
                EventAddActivity activity = (EventAddActivity) host;
                // month is zero-based as DatePickerDialog reports it, which is what Calendar.set
                // expects.
                activity.calendar.set(year, month, day);
                // Start and end move with the date, keeping the picked time and the duration.
                long shift = DateUtils.toMillis(year, month, day) - activity.entryDate;
                // The shift has to be computed before entryDate is overwritten. Computed
                // afterwards, the difference would be zero and start and end would not move.
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.startMillis += shift;
                // Example: if the new day's millis is 86,400,000 above the old entryDate, a 10:00
                // to 11:00 event moves to 10:00 to 11:00 on the next day, and its 3,600,000 ms
                // length is unchanged.
                activity.endMillis += shift;
                activity.startDateText.setText(DateUtils.formatDate(year, month, day));
                break;
            }
            case 3: {
                EventDetailsActivity activity = (EventDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.entryCalendar.setTimeInMillis(activity.entryDate);
                activity.calendarView.setSelectedDate(activity.entryCalendar);
                break;
            }
            case 4: {
                EventEditActivity activity = (EventEditActivity) host;
                activity.calendar.set(year, month, day);
                // This is the same shift as on the add screen, applied to startTime and endTime
                // and taken before entryDate changes.
                long shift = DateUtils.toMillis(year, month, day) - activity.entryDate;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.startTime += shift;
                activity.endTime += shift;
                activity.startDateText.setText(DateUtils.formatDate(year, month, day));
                break;
            }
            case 5: {
                HolidayDetailsActivity activity = (HolidayDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                activity.calendarView.setSelectedDate(activity.currentCalendar);
                break;
            }
            case 6: {
                NotesDetailActivity activity = (NotesDetailActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                activity.calendarView.setSelectedDate(activity.currentCalendar);
                break;
            }
            case 7: {
                ReminderAddActivity activity = (ReminderAddActivity) host;
                activity.calendar.set(year, month, day);
                // The reminder screens change only the date; no stored time is shifted here.
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.dateText.setText(DateUtils.formatDate(year, month, day));
                break;
            }
            case 8: {
                ReminderDetailsActivity activity = (ReminderDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.currentDate.setTimeInMillis(activity.entryDate);
                activity.calendarView.setSelectedDate(activity.currentDate);
                break;
            }
            case 9: {
                ReminderEditActivity activity = (ReminderEditActivity) host;
                // As in the add-reminder branch, the Calendar, entryDate and the date text all
                // take the picked day.
                activity.calendar.set(year, month, day);
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.dateText.setText(DateUtils.formatDate(year, month, day));
                break;
            }
            default: {
                // Any type above 9 is handled as the voice notes detail screen.
                VoiceNotesDetailsActivity activity = (VoiceNotesDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(year, month, day);
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                activity.calendarView.setSelectedDate(activity.currentCalendar);
                break;
            }
        }
    }
}
