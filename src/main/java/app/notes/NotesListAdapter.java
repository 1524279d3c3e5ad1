/*
 * Binds the notes of a NotesDetailActivity to a RecyclerView, reading the activity's allNotes or
 * notesForDate list on each call rather than keeping its own copy. onCreateViewHolder,
 * getItemCount and onBindViewHolder all switch on the same mode, so each mode pairs one list with
 * one row layout and one holder type. The casts in onBindViewHolder rely on that pairing.
 * RecyclerView redraws rows only when told that the list changed.
 */
package app.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.notes.NotesDetailActivity;

import app.ids3.LayoutIds;

import app.di.DateUtils;

public final class NotesListAdapter extends RecyclerView.Adapter {
	// Mode 0 lists all notes, any other mode lists the notes of the selected date.
	public final int mode;
	public final NotesDetailActivity activity;
	public final LayoutInflater inflater;

	public NotesListAdapter(NotesDetailActivity notesDetailActivity, int mode) {
		super();
		this.mode = mode;
		activity = notesDetailActivity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getItemCount() {
		switch (mode) {
			case 0:
				return activity.allNotes.size();
			default:
				return activity.notesForDate.size();
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch (mode) {
			case 0:
				final AllNotesViewHolder allNotesViewHolder = (AllNotesViewHolder) viewHolder;
				// In all-notes mode the position indexes allNotes, the same list getItemCount
				// measured.
				final Notes noteAll = (Notes) activity.allNotes.get(position);
				allNotesViewHolder.titleView.setText(noteAll.getTitle());
				allNotesViewHolder.contentView.setText(noteAll.getNotes());

				// Day, month and year of the entry date go into three separate views, each
				// formatted by DateUtils from the same millisecond value.
				final String day = DateUtils.formatDay(noteAll.getEntryDate());
				allNotesViewHolder.dateView.setText(day);
				final String month = DateUtils.formatMonth(noteAll.getEntryDate());
				allNotesViewHolder.monthView.setText(month);
				final String year = DateUtils.formatYear(noteAll.getEntryDate());
				allNotesViewHolder.yearView.setText(year);

				final String reminderEnabledText = noteAll.getReminderEnabled();
				// The reminder row shows only when getReminderEnabled equals "1" ignoring case.
				// Null or any other value hides it, which also clears the row in a recycled holder
				// that showed it before.
				if (reminderEnabledText == null || !reminderEnabledText.equalsIgnoreCase("1")) {
					allNotesViewHolder.reminderLayout.setVisibility(View.GONE);
				} else {
					allNotesViewHolder.reminderLayout.setVisibility(View.VISIBLE);
					// The reminder text joins the hour string and the AM/PM string of the same
					// reminder millis with one space.
					final String reminderTime = DateUtils.formatHour(noteAll.getReminderTimeInMillis()) + " " + DateUtils.formatAmPm(noteAll.getReminderTimeInMillis());
					allNotesViewHolder.timeView.setText(reminderTime);
				}
				return;
			default:
				NotesViewHolder notesViewHolder = (NotesViewHolder) viewHolder;
				// Date mode binds only the title, the reminder and the content, because the
				// row_notes_list holder has no date views.
				Notes note = (Notes) activity.notesForDate.get(position);
				notesViewHolder.titleView.setText(note.getTitle());
				String reminderEnabled = note.getReminderEnabled();
				if (reminderEnabled == null || !reminderEnabled.equalsIgnoreCase("1")) {
					notesViewHolder.reminderLayout.setVisibility(View.GONE);
				} else {
					notesViewHolder.reminderLayout.setVisibility(View.VISIBLE);
					String reminderText = DateUtils.formatHour(note.getReminderTimeInMillis()) + " " + DateUtils.formatAmPm(note.getReminderTimeInMillis());
					notesViewHolder.timeView.setText(reminderText);
				}
				notesViewHolder.contentView.setText(note.getNotes());
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		switch (mode) {
			case 0:
				// Passing false to inflate leaves attaching the row to the RecyclerView, which
				// would otherwise add it to the parent twice.
				View allNotesRow = inflater.inflate(LayoutIds.row_all_notes_list, viewGroup, false);
				return new AllNotesViewHolder(this, allNotesRow);
			default:
				View notesRow = inflater.inflate(LayoutIds.row_notes_list, viewGroup, false);
				return new NotesViewHolder(this, notesRow);
		}
	}
}
