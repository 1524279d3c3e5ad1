/*
 * Takes the date chosen in a picker on NotesAddActivity and writes it into that activity, where
 * mode 0 sets the reminder date and any other mode sets the entry date. Each branch updates a
 * Calendar, a millisecond value and a text view.
 */
package app.notes;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.notes.NotesAddActivity;

import app.di.DateUtils;

public final class NotesAddDateListener implements DatePickerDialog.OnDateSetListener {
	public final int mode;
	public final NotesAddActivity activity;

	public NotesAddDateListener(NotesAddActivity notesAddActivity, int mode) {
		this.mode = mode;
		activity = notesAddActivity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
		switch (mode) {
			case 0:
				activity.reminderCalendar.set(year, month, dayOfMonth);
				activity.reminderDateMillis = DateUtils.toMillis(year, month, dayOfMonth);
				// The picked hour and minute are added to the reminder date, so 9:30 gives
				// reminderDateMillis + 9*3600000 + 30*60000 = reminderDateMillis + 34,200,000 ms.
				activity.reminderTimeMillis = ((activity.timePickerHour * 3600000L) + activity.reminderDateMillis) + ((long) (activity.timePickerMinute * 60000));
				activity.dateField.setText(DateUtils.formatDate(year, month, dayOfMonth));
				return;
			default:
				activity.entryCalendar.set(year, month, dayOfMonth);
				activity.entryDate = DateUtils.toMillis(year, month, dayOfMonth);
				activity.dateLabel.setText(DateUtils.formatDate(year, month, dayOfMonth));
				return;
		}
	}
}
