/*
 * Binds one row of the reminders list that ReminderListAdapter shows in mode 0, and opens
 * ReminderEditActivity with that reminder's fields when the row is tapped. It holds only the
 * title, content, interval and time views. Unlike AllReminderItemHolder it has no date, month or
 * year views, which matches what mode 0 binds.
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

public final class ReminderItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The owning adapter; the click handler reaches the activity and its reminders list through
     * it.
     */
    public final ReminderListAdapter holder;
    public final ProductBold titleView;
    public final ProductRegular contentView;
    public final ProductRegular functionView;
    public final ProductRegular timeView;

    public ReminderItemHolder(ReminderListAdapter reminderListAdapter, View view) {
        super(view);
        this.holder = reminderListAdapter;
        this.titleView = view.findViewById(ResourceIds.tv_title);
        this.timeView = view.findViewById(ResourceIds.tv_time);
        this.functionView = view.findViewById(ResourceIds.tv_reminder_function);
        this.contentView = view.findViewById(ResourceIds.tv_content);
        // Registering here makes every row built by onCreateViewHolder clickable without the
        // adapter wiring it up.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Skips a tap that arrives after the item was removed, or while the data is waiting for a
        // layout pass, when no valid index exists.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Reads activity.reminders, the list that adapter mode 0 binds.
        Intent intent = new Intent(this.holder.activity, ReminderEditActivity.class);
        intent.putExtra("reminder_id", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getId());
        intent.putExtra("entry_date", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getEntryDate());
        intent.putExtra("notes_content", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getMessage());
        intent.putExtra("notes_title", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getTitle());
        intent.putExtra("daily_reminder", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getDailyReminder());
        intent.putExtra("selected_hour", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getStartHour());
        intent.putExtra("selected_minute", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getStartMinute());
        intent.putExtra("reminder_interval", ((Reminders) this.holder.activity.reminders.get(getAdapterPosition())).getReminderInterval());
        // Uses the same request code 3 as AllReminderItemHolder, so the returning result cannot
        // tell the two lists apart by its request code.
        this.holder.activity.startActivityForResult(intent, 3);
    }
}
