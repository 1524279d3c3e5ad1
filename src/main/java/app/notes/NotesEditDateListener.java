/*
 * Takes the date chosen in a picker on NotesEditActivity and stores it, where mode 0 sets the
 * entry date and any other mode sets the reminder date. This is the reverse of the mode mapping in
 * NotesAddDateListener.
 */
package app.notes;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belrevia.calendar.notes.NotesEditActivity;

import app.di.DateUtils;

public final class NotesEditDateListener implements DatePickerDialog.OnDateSetListener {
	public final int mode;
	public final NotesEditActivity activity;

	public NotesEditDateListener(NotesEditActivity notesEditActivity, int mode) {
		this.mode = mode;
		activity = notesEditActivity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
		switch (mode) {
			case 0:
				activity.entryCalendar.set(year, month, dayOfMonth);
				activity.entryDate = DateUtils.toMillis(year, month, dayOfMonth);
				activity.dateLabel.setText(DateUtils.formatDate(year, month, dayOfMonth));
				return;
			default:
				activity.reminderCalendar.set(year, month, dayOfMonth);
				activity.reminderDate = DateUtils.toMillis(year, month, dayOfMonth);
				// The kept hour and minute are added to the new date, so 14:05 gives reminderDate
				// + 14*3600000 + 5*60000 = reminderDate + 50,700,000 ms.
				activity.reminderTime = ((activity.reminderHour * 3600000L) + activity.reminderDate) + ((long) (activity.reminderMinute * 60000));
				activity.dateEditText.setText(DateUtils.formatDate(year, month, dayOfMonth));
				return;
		}
	}
}
