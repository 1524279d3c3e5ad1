/*
 * Reacts to a day tapped on a calendar view in one of seven detail screens, with type choosing the
 * screen: 0 checklist, 1 diary, 2 events, 3 holidays, 4 notes, 5 reminders, and any other value
 * voice notes. Each branch casts host to that screen, stores the day as millis in entryDate and
 * moves the screen's Calendar to it. The diary and holiday screens always reload their records and
 * list; the others reload only while their own display flag is on.
 */
package app.calendar.listeners;

import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.holidays.HolidayDetailsActivity;
import com.belrevia.calendar.notes.NotesDetailActivity;
import com.belrevia.calendar.reminders.ReminderDetailsActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;

import app.ui.widget.BaseActivity;

import java.util.Calendar;

import app.di.DateUtils;

import calendarview.DateSelectionCallback;

public final class DateSelectedListener extends DateSelectionCallback {
    public final int type;
    public final BaseActivity host;

    public DateSelectedListener(BaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onDateSelected(Calendar dateCalendar, int identifier) {
        // type and host must match: a host of another class makes the cast in the chosen branch
        // throw ClassCastException.
        switch (type) {
            case 0: {
                CheckListDetailsActivity activity = (CheckListDetailsActivity) host;
                // Only year, month and day are passed to DateUtils.toMillis, so the time of day
                // held in dateCalendar does not reach entryDate.
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                // The Calendar is set from entryDate rather than copied from dateCalendar, so both
                // fields hold the same instant.
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                // With showMonthView off, only the stored date changes and the list stays as it
                // was.
                if (activity.showMonthView) {
                    // entryDate is set before this call, so the fetch and the list setup after it
                    // run once the new day is stored.
                    activity.fetchDatabaseRecords();
                    activity.setRecyclerViewParams();
                }
                break;
            }
            case 1: {
                DiaryDetailActivity activity = (DiaryDetailActivity) host;
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                activity.entryCalendar.setTimeInMillis(activity.entryDate);
                // The diary screen has no display flag here and reloads on every selection.
                activity.fetchDatabaseRecords();
                activity.setRecyclerViewParams();
                break;
            }
            case 2: {
                EventDetailsActivity activity = (EventDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                activity.entryCalendar.setTimeInMillis(activity.entryDate);
                if (activity.showDayEvents) {
                    activity.fetchDatabaseRecords();
                    activity.setRecyclerViewParams();
                }
                break;
            }
            case 3: {
                HolidayDetailsActivity activity = (HolidayDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                // The holiday screen also reloads on every selection.
                activity.fetchDatabaseRecords();
                activity.setRecyclerViewParams();
                break;
            }
            case 4: {
                NotesDetailActivity activity = (NotesDetailActivity) host;
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                if (activity.showDateNotes) {
                    activity.fetchDatabaseRecords();
                    activity.setRecyclerViewParams();
                }
                break;
            }
            case 5: {
                ReminderDetailsActivity activity = (ReminderDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                activity.currentDate.setTimeInMillis(activity.entryDate);
                if (activity.showDateReminders) {
                    activity.fetchDatabaseRecords();
                    activity.setRecyclerViewParams();
                }
                break;
            }
            default: {
                // Every type outside 0 to 5 lands here and is treated as the voice notes screen.
                VoiceNotesDetailsActivity activity = (VoiceNotesDetailsActivity) host;
                activity.entryDate = DateUtils.toMillis(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
                activity.currentCalendar.setTimeInMillis(activity.entryDate);
                if (activity.showDateVoiceNotes) {
                    activity.fetchDatabaseRecords();
                    activity.setRecyclerViewParams();
                }
                break;
            }
        }
    }
}
