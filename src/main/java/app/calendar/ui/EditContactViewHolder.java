/*
 * Binds one contact row: it keeps the row's name view and sends taps on the row's delete icon to
 * the editing screen. On a tap it passes the row's adapter position to
 * peopleListener.notifyChanged on that screen. The adapter's context must be an EventEditActivity,
 * or the cast throws.
 */
package app.calendar.ui;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids3.ResourceIds;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.events.EventEditActivity;

public final class EditContactViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

    public final app.calendar.listeners.ScreenListAdapter adapter;
    public final ProductRegular nameView;

    public EditContactViewHolder( app.calendar.listeners.ScreenListAdapter adapter, android.view.View itemView ) {
        super( itemView );
        this.adapter = adapter;
        nameView = itemView.findViewById( ResourceIds.tv_contact_list_name );
        ( (ImageView) itemView.findViewById( ResourceIds.iv_contact_delete ) ).setOnClickListener( this );
    }

    @Override
    public final void onClick( android.view.View v ) {
        // NO_POSITION means the row is not bound to any item at the moment, so there is no index
        // to report.
        if ( getAdapterPosition() == RecyclerView.NO_POSITION ) {
            return;
        }
        ( (EventEditActivity) adapter.context ).peopleListener.notifyChanged( getAdapterPosition() );
    }
}
