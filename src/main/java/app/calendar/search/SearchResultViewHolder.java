/*
 * Holds the views of one search-result row, found once by resource id when the holder is created
 * so that binding code can set text and the type icon without repeated lookups. The constructor
 * also registers the holder as the row's click listener, but its onClick is empty, so a tap on the
 * row does nothing unless another listener is set on it later.
 */
package app.calendar.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;

import app.ids3.ResourceIds;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RelativeLayout summaryParent;
    public final ProductBold notesText;
    public final ProductRegular titleText;
    public final ProductRegular dateText;
    public final ImageView typeIcon;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        summaryParent = itemView.findViewById(ResourceIds.rl_notes_summary_parent);
        notesText = itemView.findViewById(ResourceIds.tv_notes);
        titleText = itemView.findViewById(ResourceIds.tv_title);
        dateText = itemView.findViewById(ResourceIds.tv_date);
        typeIcon = itemView.findViewById(ResourceIds.iv_notes_type);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
    }
}
