/*
 * Adapts checklist records held by the hosting activity into RecyclerView rows in one of two modes
 * fixed by type. Type 0 reads activity.allEntries and shows title, item count, reminder time and
 * entry date; every other type reads activity.entries and shows only title, item count and
 * reminder. getItemCount, onCreateViewHolder and onBindViewHolder all switch on the same type, so
 * the list read and the holder class cast always agree. The lists are read live from the activity
 * at each call.
 */
package app.calendar.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.database.ChecklistNotes;

import app.ids3.LayoutIds;
import app.ids3.StringResources;

import app.di.DateUtils;

public final class CheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's lifetime; 0 selects the all-entries mode, any other value the
     * entries mode.
     */
    public final int type;
    public final CheckListDetailsActivity activity;
    public final LayoutInflater inflater;

    public CheckListAdapter(CheckListDetailsActivity activity, int type) {
        this.type = type;
        if (type != 1) {
            this.activity = activity;
            // Created once from the activity and reused to inflate every row.
            inflater = LayoutInflater.from(activity);
        } else {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }
    }

    @Override
    public int getItemCount() {
        switch (type) {
            case 0:
                // Size is taken from the activity's list at call time, so that list must change
                // before the adapter is notified.
                return activity.allEntries.size();
            default:
                return activity.entries.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                AllChecklistViewHolder viewHolder = (AllChecklistViewHolder) holder;
                ChecklistNotes checklistEntry = activity.allEntries.get(position);
                viewHolder.title.setText(checklistEntry.getTitle());
                // Items are stored as one string joined by "||", and the count is the split
                // length, so "milk||eggs||bread" gives 3 and an empty string gives 1.
                viewHolder.itemCount.setText(checklistEntry.getItemsList().split("\\|\\|").length + " " + activity.getResources().getString(StringResources.items_text));
                // The reminder shows only when the flag equals "1" ignoring case. Null or any
                // other value sets GONE explicitly, which clears the visibility left on a recycled
                // row.
                if (checklistEntry.getReminderEnabled() != null && checklistEntry.getReminderEnabled().equalsIgnoreCase("1")) {
                    viewHolder.reminderLayout.setVisibility(View.VISIBLE);
                    viewHolder.time.setText(DateUtils.formatHour(checklistEntry.getReminderTimeInMillis()) + " " + DateUtils.formatAmPm(checklistEntry.getReminderTimeInMillis()));
                } else viewHolder.reminderLayout.setVisibility(View.GONE);
                // Day, month and year are three separate fields, all formatted from the same entry
                // date.
                viewHolder.date.setText(DateUtils.formatDay(checklistEntry.getEntryDate()));
                viewHolder.month.setText(DateUtils.formatMonth(checklistEntry.getEntryDate()));
                viewHolder.year.setText(DateUtils.formatYear(checklistEntry.getEntryDate()));
                break;
            }
            default: {
                CheckListViewHolder viewHolder = (CheckListViewHolder) holder;
                // Any exception while binding, such as a null items string, is only printed. The
                // recycled row then keeps its previous text.
                try {
                    ChecklistNotes checklistEntry = activity.entries.get(position);
                    viewHolder.title.setText(checklistEntry.getTitle());
                    String[] checkItems = checklistEntry.getItemsList().split("\\|\\|");
                    if (checkItems != null && checkItems.length > 0) {
                        viewHolder.itemCount.setText(checkItems.length + " " + activity.getResources().getString(StringResources.items_text));
                    }
                    if (checklistEntry.getReminderEnabled() != null && checklistEntry.getReminderEnabled().equalsIgnoreCase("1")) {
                        viewHolder.reminderLayout.setVisibility(View.VISIBLE);
                        viewHolder.time.setText(DateUtils.formatHour(checklistEntry.getReminderTimeInMillis()) + " " + DateUtils.formatAmPm(checklistEntry.getReminderTimeInMillis()));
                    } else viewHolder.reminderLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. The holder class follows type, which keeps it matched to the cast
        // in onBindViewHolder.
        switch (type) {
            case 0: {
                return new AllChecklistViewHolder(this, inflater.inflate(LayoutIds.row_all_check_list, parent, false));
            }
            default: {
                return new CheckListViewHolder(this, inflater.inflate(LayoutIds.row_check_list, parent, false));
            }
        }
    }
}
