/*
 * Binds one row of the all-reminders list and opens the edit screen when that row is tapped. The
 * constructor looks up the seven text views once, so ReminderListAdapter's non-zero mode can fill
 * them in onBindViewHolder without repeated findViewById calls. It also registers the holder as
 * the row's click listener. A tap reads the reminder at the current adapter position from the
 * activity's allReminders list and passes its fields to ReminderEditActivity.
 */
package app.reminder;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.reminders.ReminderEditActivity;

import app.ids3.ResourceIds;

public final class AllReminderItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The adapter that created this holder; its activity field supplies both the reminder list and
     * the context used to start the edit screen.
     */
    public final ReminderListAdapter holder;
    public final ProductBold titleView;
    public final ProductRegular contentView;
    public final ProductBold dateView;
    public final ProductBold yearView;
    public final ProductBold monthView;
    public final ProductRegular functionView;
    public final ProductRegular timeView;

    public AllReminderItemHolder(ReminderListAdapter reminderListAdapter, View view) {
        super(view);
        this.holder = reminderListAdapter;
        this.titleView = view.findViewById(ResourceIds.tv_title);
        this.timeView = view.findViewById(ResourceIds.tv_time);
        this.functionView = view.findViewById(ResourceIds.tv_reminder_function);
        this.contentView = view.findViewById(ResourceIds.tv_content);
        this.dateView = view.findViewById(ResourceIds.tv_date);
        this.monthView = view.findViewById(ResourceIds.tv_month);
        this.yearView = view.findViewById(ResourceIds.tv_year);
        // Makes the whole row clickable and routes every tap to onClick below.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // NO_POSITION is reported when the item was removed, or the data changed before the next
        // layout pass; returning here avoids indexing the list with -1.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Reads allReminders, the list that a nonzero adapter mode binds. The extras match the
        // reminders-list row key for key, so the edit screen receives the same fields from either
        // list.
        Intent intent = new Intent(this.holder.activity, ReminderEditActivity.class);
        intent.putExtra("reminder_id", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getId());
        intent.putExtra("entry_date", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getEntryDate());
        intent.putExtra("notes_content", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getMessage());
        intent.putExtra("notes_title", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getTitle());
        intent.putExtra("daily_reminder", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getDailyReminder());
        intent.putExtra("selected_hour", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getStartHour());
        intent.putExtra("selected_minute", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getStartMinute());
        intent.putExtra("reminder_interval", ((Reminders) this.holder.activity.allReminders.get(getAdapterPosition())).getReminderInterval());
        // Request code 3 is handed back to the details activity's onActivityResult, together with
        // whatever result the edit screen sets before it finishes.
        this.holder.activity.startActivityForResult(intent, 3);
    }
}
