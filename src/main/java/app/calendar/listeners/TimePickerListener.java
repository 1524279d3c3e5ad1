/*
 * Takes the time chosen in a picker dialog and writes it into one of twelve add or edit screens,
 * chosen by the kind given at construction. Each branch casts the host to the screen for its kind
 * and stores the hour and minute. Most branches then add these to a date the screen already holds
 * to get a time in milliseconds, and show that time as text. The two event branches also derive an
 * end time from a stored duration, while the two reminder branches only store the hour and minute
 * and display them. The cast throws if the host does not match the kind.
 */
package app.calendar.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.holidays.HolidayEditActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import app.ui.widget.BaseActivity;

import app.di.DateUtils;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Values 0 to 10 each select the screen named by the cast in that branch; any other value is
     * taken as the voice note edit screen.
     */
    public final int kind;
    public final BaseActivity host;

    public TimePickerListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        switch (kind){
            case 0:
                CheckListAddActivity checkListAddActivity = (CheckListAddActivity) host;

                checkListAddActivity.reminderHour = hour;
                checkListAddActivity.reminderMinute = minute;
                // The result is the date millis plus an offset. For 9:30 the offset is 9 ×
                // 3,600,000 = 32,400,000 plus 30 × 60,000 = 1,800,000, so 34,200,000 ms are added.
                // The L on the hour term makes that product a long. reminderDateMillis must
                // already hold the chosen day, and picking a date later recomputes this sum in
                // DatePickerListener.
                checkListAddActivity.reminderTimeMillis = checkListAddActivity.reminderDateMillis + (checkListAddActivity.reminderHour * 60 * 60 * 1000L) + (checkListAddActivity.reminderMinute * 60 * 1000);

                checkListAddActivity.timeEditText.setText(DateUtils.formatTime(checkListAddActivity.reminderTimeMillis));

                break;
            case 1:
                CheckListEditActivity checkListEditActivity = (CheckListEditActivity) host;

                checkListEditActivity.reminderHour = hour;
                checkListEditActivity.reminderMinute = minute;

                // This is the same sum as kind 0, shown in the edit screen's own time field.
                checkListEditActivity.reminderTimeMillis = checkListEditActivity.reminderDateMillis + (checkListEditActivity.reminderHour * 60 * 60 * 1000L) + (checkListEditActivity.reminderMinute * 60 * 1000);

                checkListEditActivity.metTime.setText(DateUtils.formatTime(checkListEditActivity.reminderTimeMillis));

                break;
            case 2:
                EventAddActivity eventAddActivity = (EventAddActivity) host;

                eventAddActivity.startHour = hour;
                eventAddActivity.startMinute = minute;
                // Here the text is formatted from the hour and minute alone, before any millis are
                // computed.
                eventAddActivity.startTimeText.setText(DateUtils.formatTime(hour, minute));

                // The start is the entry date plus the picked offset, and the end adds the stored
                // duration to the start. For example, a 1 h 30 min duration ends 3,600,000 +
                // 1,800,000 = 5,400,000 ms after the start.
                eventAddActivity.startMillis = eventAddActivity.entryDate + (eventAddActivity.startHour * 60 * 60 * 1000L) + (eventAddActivity.startMinute * 60 * 1000L);
                eventAddActivity.endMillis = eventAddActivity.startMillis + (eventAddActivity.durationHours * 60 * 60 * 1000) + (eventAddActivity.durationMinutes * 60 * 1000);

                break;
            case 3:
                EventEditActivity eventEditActivity = (EventEditActivity) host;

                eventEditActivity.startHour = hour;
                eventEditActivity.startMinute = minute;
                eventEditActivity.startTimeText.setText(DateUtils.formatTime(hour, minute));

                // Same as kind 2, but uses entryDate and the startTime and endTime fields of the
                // edit screen.
                eventEditActivity.startTime = eventEditActivity.entryDate + (eventEditActivity.startHour * 60 * 60 * 1000) + (eventEditActivity.startMinute * 60 * 1000);
                eventEditActivity.endTime = eventEditActivity.startTime + (eventEditActivity.durationHours * 60 * 60 * 1000) + (eventEditActivity.durationMinutes * 60 * 1000);

                break;
            case 4:
                HolidayAddActivity holidayAddActivity = (HolidayAddActivity) host;

                holidayAddActivity.hour = hour;
                holidayAddActivity.minute = minute;
                // This is the same date-plus-offset sum as kind 0, using the holiday add screen's
                // own fields.
                holidayAddActivity.reminderTimeInMillis = holidayAddActivity.reminderDateInMillis + (holidayAddActivity.hour * 60 * 60 * 1000L) + (holidayAddActivity.minute * 60 * 1000);

                holidayAddActivity.timeEditText.setText(DateUtils.formatTime(holidayAddActivity.reminderTimeInMillis));

                break;
            case 5:
                HolidayEditActivity holidayEditActivity = (HolidayEditActivity) host;

                holidayEditActivity.hourOfDay = hour;
                holidayEditActivity.minuteOfHour = minute;
                // This is the same sum, using reminderDate and the holiday edit screen's hour and
                // minute fields.
                holidayEditActivity.reminderTime = holidayEditActivity.reminderDate + (holidayEditActivity.hourOfDay * 60 * 60 * 1000L) + (holidayEditActivity.minuteOfHour * 60 * 1000);

                holidayEditActivity.timeInput.setText(DateUtils.formatTime(holidayEditActivity.reminderTime));

                break;
            case 6:
                NotesAddActivity notesAddActivity = (NotesAddActivity) host;

                notesAddActivity.timePickerHour = hour;
                notesAddActivity.timePickerMinute = minute;
                // This is the same sum, using the notes add screen's picker fields.
                notesAddActivity.reminderTimeMillis = notesAddActivity.reminderDateMillis + (notesAddActivity.timePickerHour * 60 * 60 * 1000L) + (notesAddActivity.timePickerMinute * 60 * 1000);

                notesAddActivity.timeField.setText(DateUtils.formatTime(notesAddActivity.reminderTimeMillis));

                break;
            case 7:
                NotesEditActivity notesEditActivity = (NotesEditActivity) host;

                notesEditActivity.reminderHour = hour;
                notesEditActivity.reminderMinute = minute;
                // This is the same sum, using the notes edit screen's reminder fields.
                notesEditActivity.reminderTime = notesEditActivity.reminderDate + (notesEditActivity.reminderHour * 60 * 60 * 1000L) + (notesEditActivity.reminderMinute * 60 * 1000);

                notesEditActivity.timeEditText.setText(DateUtils.formatTime(notesEditActivity.reminderTime));

                break;
            case 8:
                ReminderAddActivity reminderAddActivity = (ReminderAddActivity) host;

                reminderAddActivity.hour = hour;
                reminderAddActivity.minute = minute;

                // Reminder screens keep only the hour and minute here; this branch computes no
                // millisecond value.
                reminderAddActivity.timeButton.setText(DateUtils.formatTime(hour, minute));

                break;
            case 9:
                ReminderEditActivity reminderEditActivity = (ReminderEditActivity) host;

                reminderEditActivity.selectedHour = hour;
                reminderEditActivity.selectedMinute = minute;

                // Like kind 8, this stores the hour and minute and shows them, without a
                // millisecond value.
                reminderEditActivity.timeButton.setText(DateUtils.formatTime(hour, minute));

                break;
            case 10:
                VoiceNotesAddActivity voiceNotesAddActivity = (VoiceNotesAddActivity) host;

                voiceNotesAddActivity.hour = hour;
                voiceNotesAddActivity.minute = minute;
                // This is the same date-plus-offset sum, using the voice note add screen's fields.
                voiceNotesAddActivity.reminderTimeMillis = voiceNotesAddActivity.reminderDateMillis + (voiceNotesAddActivity.hour * 60 * 60 * 1000L) + (voiceNotesAddActivity.minute * 60 * 1000);

                voiceNotesAddActivity.timeEditText.setText(DateUtils.formatTime(voiceNotesAddActivity.reminderTimeMillis));

                break;
            // Any kind outside 0 to 10 lands here, so the host must be the voice note edit screen.
            default:
                VoiceNotesEditActivity voiceNotesEditActivity = (VoiceNotesEditActivity) host;

                voiceNotesEditActivity.timeHour = hour;
                voiceNotesEditActivity.timeMinute = minute;
                voiceNotesEditActivity.reminderTimeMillis = voiceNotesEditActivity.reminderDateMillis + (voiceNotesEditActivity.timeHour * 60 * 60 * 1000L) + (voiceNotesEditActivity.timeMinute * 60 * 1000);

                voiceNotesEditActivity.timeInput.setText(DateUtils.formatTime(voiceNotesEditActivity.reminderTimeMillis));

                break;
        }
    }
}
