/*
 * Holds one list row's views and opens the tapped note in the editor. The views are looked up
 * once, in the constructor. A tap turns the holder's current position into a note through the
 * adapter's notesList and sends each of that note's fields to the editor as an extra.
 */
package app.picturenotes;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.picturenotes.PictureNotesEditActivity;

import app.ids3.ResourceIds;

/**
 * Row of a picture-note list. The day, month and year views exist only in the all-notes row and
 * are null in the day row. A tap opens the note in the editor with request code 3.
 */
public final class PictureNotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PictureNotesAdapter adapter;
    public final ProductBold titleView;
    public final ProductRegular contentView;
    public final ProductRegular timeView;
    public final LinearLayout reminderLayout;
    public final ImageView thumbnailView;
    public final ProductBold dateView;
    public final ProductBold monthView;
    public final ProductBold yearView;

    public PictureNotesViewHolder(PictureNotesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(ResourceIds.tv_title);
        contentView = view.findViewById(ResourceIds.tv_content);
        timeView = view.findViewById(ResourceIds.tv_time);
        reminderLayout = view.findViewById(ResourceIds.ll_reminder);
        thumbnailView = view.findViewById(ResourceIds.iv_picture_notes_thumbnail);
        dateView = view.findViewById(ResourceIds.tv_date);
        monthView = view.findViewById(ResourceIds.tv_month);
        yearView = view.findViewById(ResourceIds.tv_year);
        // The holder is its own click listener, so the note is looked up at tap time, not at bind
        // time.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // RecyclerView.NO_POSITION (-1) means the row has no current position, for example while
        // it is being removed. Returning early avoids calling get(-1).
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        PictureNotes notes = adapter.notesList().get(position);
        Intent intent = new Intent(adapter.activity, PictureNotesEditActivity.class);
        intent.putExtra("id", notes.getId());
        intent.putExtra("entry_date", notes.getEntryDate());
        intent.putExtra("caption", notes.getCaption());
        intent.putExtra("notes_title", notes.getTitle());
        intent.putExtra("picture_path", notes.getPicturePath());
        // The reminder values are sent as stored, including the "1"/"0" enabled string.
        intent.putExtra("notes_reminder_date", notes.getReminderDateInMillis());
        intent.putExtra("notes_reminder_time", notes.getReminderTimeInMillis());
        intent.putExtra("notes_reminder_enabled", notes.getReminderEnabled());
        // Request code 3 marks an edit result, apart from code 2, which the detail screens' add
        // buttons use.
        adapter.activity.startActivityForResult(intent, 3);
    }
}
