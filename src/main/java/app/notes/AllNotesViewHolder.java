/*
 * Holds the views of one row in the all-notes list and, when the row is tapped, opens
 * NotesEditActivity for the matching entry of the detail activity's allNotes list. The adapter
 * fills these views in onBindViewHolder, and the holder only looks them up once and listens for
 * clicks. The edit screen is started for a result with request code 3, so the outcome comes back
 * to the detail activity.
 */
package app.notes;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.notes.NotesEditActivity;

import app.ids3.ResourceIds;

public final class AllNotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final NotesListAdapter adapter;
	public final ProductBold dateView;
	public final ProductRegular contentView;
	public final LinearLayout reminderLayout;
	public final ProductBold titleView;

	public final ProductBold monthView, yearView;
	public final ProductRegular timeView;

	public AllNotesViewHolder(NotesListAdapter notesListAdapter, View view) {
		super(view);
		adapter = notesListAdapter;
		titleView = view.findViewById(ResourceIds.tv_title);
		contentView = view.findViewById(ResourceIds.tv_content);

		dateView = view.findViewById(ResourceIds.tv_date);
		monthView = view.findViewById(ResourceIds.tv_month);
		yearView = view.findViewById(ResourceIds.tv_year);

		timeView = view.findViewById(ResourceIds.tv_time);
		reminderLayout = view.findViewById(ResourceIds.ll_reminder);

		view.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// A row being removed or not yet laid out reports NO_POSITION, and indexing allNotes with
		// -1 would throw, so the click is ignored.
		if (getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}
		Intent intent = new Intent(adapter.activity, NotesEditActivity.class);
		// Every extra is read from allNotes at the current adapter position, so that list must
		// still match what the adapter last bound.
		intent.putExtra("id", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getId());
		intent.putExtra("entry_date", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getEntryDate());

		intent.putExtra("notes_content", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getNotes());
		intent.putExtra("notes_title", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getTitle());

		intent.putExtra("notes_reminder_date", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getReminderDateInMillis());
		intent.putExtra("notes_reminder_time", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getReminderTimeInMillis());
		intent.putExtra("notes_reminder_enabled", ((Notes) adapter.activity.allNotes.get(getAdapterPosition())).getReminderEnabled());
		adapter.activity.startActivityForResult(intent, 3);
	}
}
