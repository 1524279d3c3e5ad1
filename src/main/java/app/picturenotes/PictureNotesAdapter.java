/*
 * Shows the activity's picture notes in a RecyclerView. The adapter keeps no list of its own:
 * notesList reads the activity's list on every count, bind and row tap. onCreateViewHolder chooses
 * a layout from the field viewType. onBindViewHolder fills each row's title, caption, reminder
 * time and thumbnail, and fills the date fields only when the layout has them.
 */
package app.picturenotes;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.picturenotes.PictureNotesDetailActivity;

import java.util.List;

import app.di.DateUtils;
import app.ids3.LayoutIds;

/**
 * viewType 0 lists allPictureNotesList with date columns; any other value lists
 * pictureNotesList without them, as VoiceNotesAdapter does.
 */
public final class PictureNotesAdapter extends RecyclerView.Adapter<PictureNotesViewHolder> {
    public final PictureNotesDetailActivity activity;
    public final int viewType;

    public PictureNotesAdapter(PictureNotesDetailActivity activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
    }

    /**
     * Because this reads the activity's field on each call, the item count, each bind and each row
     * tap see whatever list the activity holds at that moment.
     */
    public List<PictureNotes> notesList() {
        return viewType == 0 ? activity.allPictureNotesList : activity.pictureNotesList;
    }

    @Override
    public int getItemCount() {
        return notesList().size();
    }

    @Override
    public PictureNotesViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The layout follows the field viewType; the type argument is not used here.
        View view = LayoutInflater.from(activity).inflate(viewType == 0 ? LayoutIds.row_all_picture_notes_list : LayoutIds.row_picture_notes_list, parent, false);
        return new PictureNotesViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(PictureNotesViewHolder holder, int position) {
        PictureNotes notes = notesList().get(position);
        holder.titleView.setText(notes.getTitle());
        String caption = notes.getCaption();
        // Both branches set visibility because rows are reused for other notes.
        if (caption == null || caption.equalsIgnoreCase("")) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(caption);
        }
        // The literal goes first, so a null getReminderEnabled hides the reminder instead of
        // throwing. Only "1", in either case, shows it.
        if ("1".equalsIgnoreCase(notes.getReminderEnabled())) {
            holder.reminderLayout.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtils.formatDateTime(notes.getReminderTimeInMillis()));
        } else {
            holder.reminderLayout.setVisibility(View.GONE);
        }
        // The whole image file is decoded on each bind, then center-cropped and scaled to 200 by
        // 200 pixels.
        holder.thumbnailView.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(notes.getPicturePath()), 200, 200));
        // A null dateView marks the day layout, which has no date views, so this test also guards
        // monthView and yearView.
        if (holder.dateView != null) {
            holder.dateView.setText(DateUtils.formatDay(notes.getEntryDate()));
            holder.monthView.setText(DateUtils.formatMonth(notes.getEntryDate()));
            holder.yearView.setText(DateUtils.formatYear(notes.getEntryDate()));
        }
    }
}
