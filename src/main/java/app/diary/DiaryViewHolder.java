/*
 * RecyclerView row holder for a diary list. It looks up the row's text, image and card views once
 * and wires each of the three cards to a DiaryItemClickListener with its own kind. The listeners
 * reach the list data through the adapter kept here.
 */
package app.diary;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductRegular;

import app.ids3.ResourceIds;

import app.calendar.listeners.ScreenListAdapter;

public final class DiaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ProductRegular entryTime;
    public final ProductRegular ratingTime;
    public final ProductRegular doodleTime;
    public final ProductRegular ratingName;
    public final ProductRegular additionalNotes;
    public final ProductRegular entryNote;
    public final ImageView ratingImage;
    public final ImageView canvasImage;
    public final CardView entryCard;
    public final CardView ratingCard;
    public final CardView doodleCard;
    /**
     * Kept so the card listeners can reach adapter.context.
     */
    public final ScreenListAdapter adapter;

    public DiaryViewHolder(ScreenListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById casts to each field's type, so a view of a different type throws
        // ClassCastException. A missing card id leaves null and fails at the setOnClickListener
        // calls below.
        this.entryTime = view.findViewById(ResourceIds.tv_entry_time);
        this.ratingTime = view.findViewById(ResourceIds.tv_rating_time);
        this.doodleTime = view.findViewById(ResourceIds.tv_doddle_time);
        this.ratingName = view.findViewById(ResourceIds.tv_rating_name);
        this.additionalNotes = view.findViewById(ResourceIds.tv_additional_notes);
        this.entryNote = view.findViewById(ResourceIds.tv_entry_note);
        this.ratingImage = view.findViewById(ResourceIds.iv_rating);
        this.canvasImage = view.findViewById(ResourceIds.iv_canvas);
        this.entryCard = view.findViewById(ResourceIds.cv_entry);
        this.ratingCard = view.findViewById(ResourceIds.cv_rating);
        this.doodleCard = view.findViewById(ResourceIds.cv_doodle);
        // Clicks on the row outside the cards reach the empty onClick below and have no effect.
        view.setOnClickListener(this);
        this.entryCard.setOnClickListener(new DiaryItemClickListener(this, 0));
        this.ratingCard.setOnClickListener(new DiaryItemClickListener(this, 1));
        this.doodleCard.setOnClickListener(new DiaryItemClickListener(this, 2));
    }

    @Override
    public final void onClick(View view) {
    }
}
