/*
 * Click handler for the three cards of a diary row. It takes the holder's current adapter
 * position, reads that Diary out of the DiaryDetailActivity list and starts the matching screen
 * for a result. kind picks the target: entry editor, rating editor or doodle viewer, each given
 * the entry's id and date plus its notes, rating or canvas path. All three starts use request code
 * 3, so the request code alone does not tell which screen returned.
 */
package app.diary;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.Diary;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.diary.EditDiaryActivity;
import com.belrevia.calendar.diary.EditRatingActivity;
import com.belrevia.calendar.diary.doodle.ViewDoodleActivity;

public final class DiaryItemClickListener implements View.OnClickListener {
    /**
     * Fixed per card by DiaryViewHolder: 0 entry, 1 rating, 2 doodle.
     */
    public final int kind;
    public final DiaryViewHolder holder;

    public DiaryItemClickListener(DiaryViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    // kind 0 opens the entry editor, 1 the rating editor, anything else the doodle viewer
    @Override
    public final void onClick(View view) {
        // NO_POSITION means the row has no current adapter position, for example after its item
        // was removed. Reading diaries with it would fail, so the click is dropped.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Each branch reads the entry again with getAdapterPosition() at click time, so the screen
        // gets the entry the row shows now.
        switch (this.kind) {
            case 0:
                // holder.adapter.context must be a DiaryDetailActivity; any other context throws
                // ClassCastException at this cast.
                Intent intent = new Intent((DiaryDetailActivity) this.holder.adapter.context, EditDiaryActivity.class);
                intent.putExtra("id", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getId());
                intent.putExtra("entry_date", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getEntryDate());
                intent.putExtra("notes_content", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getNotes());
                ((DiaryDetailActivity) this.holder.adapter.context).startActivityForResult(intent, 3);
                return;
            case 1:
                Intent ratingIntent = new Intent((DiaryDetailActivity) this.holder.adapter.context, EditRatingActivity.class);
                ratingIntent.putExtra("id", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getId());
                ratingIntent.putExtra("entry_date", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getEntryDate());
                ratingIntent.putExtra("notes_content", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getNotes());
                // Only the rating screen also receives the rating value.
                ratingIntent.putExtra("rating", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getRating());
                ((DiaryDetailActivity) this.holder.adapter.context).startActivityForResult(ratingIntent, 3);
                return;
            // Every kind other than 0 and 1 lands here; the holder passes 2.
            default:
                Intent doodleIntent = new Intent((DiaryDetailActivity) this.holder.adapter.context, ViewDoodleActivity.class);
                doodleIntent.putExtra("id", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getId());
                doodleIntent.putExtra("entry_date", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getEntryDate());
                doodleIntent.putExtra("doodle_path", ((Diary) ((DiaryDetailActivity) this.holder.adapter.context).diaries.get(this.holder.getAdapterPosition())).getCanvasPath());
                ((DiaryDetailActivity) this.holder.adapter.context).startActivityForResult(doodleIntent, 3);
        }
    }
}
