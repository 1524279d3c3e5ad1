/*
 * Holds one row of a contact list: the constructor finds the name text view and the delete icon,
 * and a tap on the icon passes the row's current adapter position to the people-change listener.
 * The adapter's context must be the add screen, because the click handler casts it to
 * EventAddActivity.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.listeners.ScreenListAdapter;
import app.ids3.ResourceIds;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.events.EventAddActivity;

public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ScreenListAdapter adapter;
    public final ProductRegular nameView;

    public ContactViewHolder(ScreenListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = view.findViewById(ResourceIds.tv_contact_list_name);
        ImageView deleteButton = view.findViewById(ResourceIds.iv_contact_delete);
        // Only the delete button gets a click handler: it removes this row's person through the
        // add screen's listener.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A row that is being removed or is not yet laid out reports NO_POSITION (-1), and
        // returning here keeps -1 from reaching the listener.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ((EventAddActivity) adapter.context).peopleChangeListener.notifyChanged(getAdapterPosition());
    }
}
