/*
 * Binds one row of a checklist list and opens that checklist for editing on tap. Like the
 * full-list holder, it looks up the title, item count, time and reminder views once, but it reads
 * from the activity's entries list rather than allEntries. The click copies the entry's id, dates,
 * item and check lists, title and reminder settings into an Intent for CheckListEditActivity,
 * started for a result with request code 3.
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

public final class CheckListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CheckListAdapter adapter;
    public final ProductBold title;
    public final ProductRegular itemCount;
    public final ProductRegular time;
    public final LinearLayout reminderLayout;

    public CheckListViewHolder(CheckListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(ResourceIds.tv_title);
        itemCount = itemView.findViewById(ResourceIds.tv_item_count);
        time = itemView.findViewById(ResourceIds.tv_time);
        reminderLayout = itemView.findViewById(ResourceIds.ll_reminder);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on a row with no adapter position are skipped, because they would otherwise index
        // entries with -1.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(adapter.activity, CheckListEditActivity.class);
        // getAdapterPosition is read again for each extra, so all eight values come from the entry
        // at the current position.
        intent.putExtra("id", adapter.activity.entries.get(getAdapterPosition()).getId());
        intent.putExtra("entry_date", adapter.activity.entries.get(getAdapterPosition()).getEntryDate());
        intent.putExtra("item_list", adapter.activity.entries.get(getAdapterPosition()).getItemsList());
        intent.putExtra("checked_list", adapter.activity.entries.get(getAdapterPosition()).getCheckList());
        intent.putExtra("notes_title", adapter.activity.entries.get(getAdapterPosition()).getTitle());
        intent.putExtra("notes_reminder_enabled", adapter.activity.entries.get(getAdapterPosition()).getReminderEnabled());
        intent.putExtra("notes_reminder_date", adapter.activity.entries.get(getAdapterPosition()).getReminderDateInMillis());
        intent.putExtra("notes_reminder_time", adapter.activity.entries.get(getAdapterPosition()).getReminderTimeInMillis());
        adapter.activity.startActivityForResult(intent, 3);
    }
}
