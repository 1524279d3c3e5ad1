/*
 * Backs the contact picker's RecyclerView with a list of contact names. onCreateViewHolder
 * inflates one row per holder, and onBindViewHolder puts the name at that position into it.
 * updateList swaps in a whole new list and redraws. Each holder listens for taps on its row; a tap
 * returns that name through the hosting activity and finishes it.
 */
package contactlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductRegular;

import java.util.ArrayList;

import app.ids3.LayoutIds;
import app.ids3.ResourceIds;

/**
 * Rows of the contact picker. A tapped row returns its name to the caller as
 * "selected_contact_name" with RESULT_OK and closes the picker.
 */
public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder> {
    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * updateList replaces this reference rather than copying; the adapter reads whatever list it
     * was last given.
     */
    public ArrayList<ContactItem> contacts;

    public ContactsAdapter(Activity activity, ArrayList<ContactItem> contacts, Context context) {
        this.activity = activity;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Shows the given list in place of the current one, e.g. the matches of a search.
     */
    public void updateList(ArrayList<ContactItem> newList) {
        this.contacts = newList;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ContactHolder(inflater.inflate(LayoutIds.row_contact_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        holder.nameView.setText(contacts.get(position).name);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public final class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProductRegular nameView;

        public ContactHolder(View view) {
            super(view);
            nameView = view.findViewById(ResourceIds.tv_contact_name);
            // The listener is on the row's parent layout, so a tap anywhere on the row selects it.
            view.findViewById(ResourceIds.rl_contact_select_parent).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while a row is being removed or the list is being
            // refreshed; such a tap is ignored rather than indexing with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent();
            // The list is read at tap time, so after updateList a tap returns the name from the
            // new list.
            intent.putExtra("selected_contact_name", contacts.get(getAdapterPosition()).name);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
