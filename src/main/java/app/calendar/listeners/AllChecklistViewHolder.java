/*
 * Binds one row of the full checklist list and opens that checklist for editing on tap. The
 * constructor looks up the row's views once and makes the holder the row's click listener. onClick
 * reads the entry at the holder's current position from the activity's allEntries list, copies its
 * fields into an Intent, and starts CheckListEditActivity for a result with request code 3.
 */
package app.calendar.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.checklist.CheckListEditActivity;

import app.ids3.ResourceIds;

public final class AllChecklistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CheckListAdapter adapter;
    public final ProductBold title;
    public final ProductRegular itemCount;
    public final ProductRegular time;
    public final LinearLayout reminderLayout;
    public final ProductBold date;
    public final ProductBold month;
    public final ProductBold year;

    public AllChecklistViewHolder(CheckListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(ResourceIds.tv_title);
        itemCount = itemView.findViewById(ResourceIds.tv_item_count);
        time = itemView.findViewById(ResourceIds.tv_time);
        reminderLayout = itemView.findViewById(ResourceIds.ll_reminder);
        date = itemView.findViewById(ResourceIds.tv_date);
        month = itemView.findViewById(ResourceIds.tv_month);
        year = itemView.findViewById(ResourceIds.tv_year);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION means the row has no current adapter position, for example while it is being
        // removed. Going on would index allEntries with -1 and throw.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(adapter.activity, CheckListEditActivity.class);
        // The receiving side matches extras by key, so each key string here has to match the one
        // CheckListEditActivity reads.
        intent.putExtra("id", adapter.activity.allEntries.get(getAdapterPosition()).getId());
        intent.putExtra("entry_date", adapter.activity.allEntries.get(getAdapterPosition()).getEntryDate());
        intent.putExtra("item_list", adapter.activity.allEntries.get(getAdapterPosition()).getItemsList());
        intent.putExtra("checked_list", adapter.activity.allEntries.get(getAdapterPosition()).getCheckList());
        intent.putExtra("notes_title", adapter.activity.allEntries.get(getAdapterPosition()).getTitle());
        intent.putExtra("notes_reminder_enabled", adapter.activity.allEntries.get(getAdapterPosition()).getReminderEnabled());
        intent.putExtra("notes_reminder_date", adapter.activity.allEntries.get(getAdapterPosition()).getReminderDateInMillis());
        intent.putExtra("notes_reminder_time", adapter.activity.allEntries.get(getAdapterPosition()).getReminderTimeInMillis());
        // The result comes back to the activity's onActivityResult under request code 3.
        adapter.activity.startActivityForResult(intent, 3);
    }
}
