/*
 * Feeds ReminderDetailsActivity's reminder lists into a RecyclerView: either its reminders list
 * with ReminderItemHolder rows, or its allReminders list with AllReminderItemHolder rows. The mode
 * fixed in the constructor chooses the list in getItemCount, the layout and holder class in
 * onCreateViewHolder, and the cast and fields in onBindViewHolder, so all three must agree. The
 * lists are read straight from the activity on each call rather than copied. The RecyclerView
 * therefore sees a change only after the adapter is notified of it.
 */
package app.reminder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.reminders.ReminderDetailsActivity;

import app.ids3.LayoutIds;
import app.ids3.StringResources;

import app.di.DateUtils;

public final class ReminderListAdapter extends RecyclerView.Adapter {

    public final ReminderDetailsActivity activity;
    /**
     * Created once from the activity, so every row inflation reuses it.
     */
    public final LayoutInflater inflater;
    // 0 shows reminders, any other value shows allReminders
    public final int mode;

    public ReminderListAdapter(ReminderDetailsActivity reminderDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = reminderDetailsActivity;
        this.inflater = LayoutInflater.from(reminderDetailsActivity);
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // The count and the later get(position) in onBindViewHolder read the same list, so
                // positions 0 to size minus one stay valid until that list changes.
                return this.activity.reminders.size();
            default:
                return this.activity.allReminders.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shared by both branches; it only names the row's interval view before its text is set.
        TextView intervalView;
        switch (this.mode) {
            case 0:
                // This cast holds because onCreateViewHolder built a ReminderItemHolder for mode
                // 0.
                ReminderItemHolder viewHolder = (ReminderItemHolder) holder;
                Reminders reminder = this.activity.reminders.get(position);
                viewHolder.titleView.setText(reminder.getTitle());
                viewHolder.contentView.setText(reminder.getMessage());
                // Hour and minute are formatted together by DateUtils into the single time label.
                String formattedTime = DateUtils.formatTime(reminder.getStartHour(), reminder.getStartMinute());
                viewHolder.timeView.setText(formattedTime);
                // The stored interval letter picks the label case-insensitively, from a for
                // one-time to h for yearly; for example, C matches the weekly branch. A letter
                // outside a to h matches no branch, and the function view's text is not set.
                if (reminder.getReminderInterval().equalsIgnoreCase("a")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.one_time_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("b")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.daily_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("c")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.weekly_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("d")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.fort_night_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("e")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.monthly_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("f")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.quarterly_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("g")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.half_yearly_text));
                } else if (reminder.getReminderInterval().equalsIgnoreCase("h")) {
                    intervalView = viewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.yearly_text));
                }
                break;
            default:
                // Both branches bind title, content, time and interval the same way; only this
                // branch also fills the date views.
                AllReminderItemHolder allViewHolder = (AllReminderItemHolder) holder;
                Reminders allReminder = this.activity.allReminders.get(position);
                allViewHolder.titleView.setText(allReminder.getTitle());
                allViewHolder.contentView.setText(allReminder.getMessage());
                String eventTime = DateUtils.formatTime(allReminder.getStartHour(), allReminder.getStartMinute());
                allViewHolder.timeView.setText(eventTime);
                if (allReminder.getReminderInterval().equalsIgnoreCase("a")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.one_time_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("b")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.daily_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("c")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.weekly_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("d")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.fort_night_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("e")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.monthly_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("f")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.quarterly_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("g")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.half_yearly_text));
                } else if (allReminder.getReminderInterval().equalsIgnoreCase("h")) {
                    intervalView = allViewHolder.functionView;
                    intervalView.setText(this.activity.getResources().getString(StringResources.yearly_text));
                }
                // The entry date is formatted three ways, one for each of the separate date, month
                // and year views in the all-reminders row.
                String eventDate = DateUtils.formatDate(allReminder.getEntryDate());
                allViewHolder.dateView.setText(eventDate);
                String eventMonth = DateUtils.formatMonth(allReminder.getEntryDate());
                allViewHolder.monthView.setText(eventMonth);
                String eventYear = DateUtils.formatYear(allReminder.getEntryDate());
                allViewHolder.yearView.setText(eventYear);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row to its parent itself;
                // passing the parent still lets the row's layout params resolve against it.
                return new ReminderItemHolder(this, this.inflater.inflate(LayoutIds.row_reminder_list, viewGroup, false));
            default:
                // Every non-zero mode gets the row layout whose date, month and year views
                // AllReminderItemHolder looks up.
                return new AllReminderItemHolder(this, this.inflater.inflate(LayoutIds.row_all_reminder_list, viewGroup, false));
        }
    }
}
