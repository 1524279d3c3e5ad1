/*
 * Holds the views of one row in the list of notes for the selected date and, when the row is
 * tapped, opens NotesEditActivity for the matching entry of the detail activity's notesForDate
 * list. The edit screen is started for a result with request code 3. The adapter fills titleView,
 * contentView, timeView and reminderLayout, and the holder only finds them once and listens for
 * clicks.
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

public final class NotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final NotesListAdapter adapter;
	public final ProductRegular contentView;
	public final LinearLayout reminderLayout;
	public final ProductBold titleView;

	public final ProductRegular timeView;

	public NotesViewHolder(NotesListAdapter notesListAdapter, View view) {
		super(view);
		adapter = notesListAdapter;
		titleView = view.findViewById(ResourceIds.tv_title);
		contentView = view.findViewById(ResourceIds.tv_content);
		timeView = view.findViewById(ResourceIds.tv_time);
		reminderLayout = view.findViewById(ResourceIds.ll_reminder);
		view.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// NO_POSITION means the row is being removed or its place is not yet known, so returning
		// here avoids indexing notesForDate with -1.
		if (getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}
		Intent intent = new Intent(adapter.activity, NotesEditActivity.class);
		// The extras use the same keys as AllNotesViewHolder and differ only in reading from
		// notesForDate instead of allNotes.
		intent.putExtra("id", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getId());
		intent.putExtra("entry_date", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getEntryDate());

		intent.putExtra("notes_content", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getNotes());
		intent.putExtra("notes_title", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getTitle());

		intent.putExtra("notes_reminder_date", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getReminderDateInMillis());
		intent.putExtra("notes_reminder_time", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getReminderTimeInMillis());
		intent.putExtra("notes_reminder_enabled", ((Notes) adapter.activity.notesForDate.get(getAdapterPosition())).getReminderEnabled());
		adapter.activity.startActivityForResult(intent, 3);
	}
}
