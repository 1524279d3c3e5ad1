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

/**
 * Serves two lists. Mode 0 binds activity.reminders into the short row. Any other mode binds
 * allReminders into a row that adds date, month and year. Count, create and bind all branch on the
 * same final mode, so the holder cast in bind always matches what create built.
 */
public final class ReminderListAdapter extends RecyclerView.Adapter {

    public final ReminderDetailsActivity activity;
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
                return this.activity.reminders.size();
            default:
                return this.activity.allReminders.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TextView eventTitle;
        switch (this.mode) {
            case 0:
                ReminderItemHolder viewHolder = (ReminderItemHolder) holder;
                Reminders reminders = (Reminders) this.activity.reminders.get(i);
                viewHolder.titleView.setText(reminders.getTitle());
                viewHolder.contentView.setText(reminders.getMessage());
                String formattedTime = DateUtils.formatTime(reminders.getStartHour(), reminders.getStartMinute());
                viewHolder.timeView.setText(formattedTime);
                // Interval codes a to h map to the one-time, daily, weekly, fortnight, monthly,
                // quarterly, half-yearly and yearly labels. Matching ignores case, so "A" also
                // means one-time. Any other code leaves functionView unchanged, and a recycled
                // holder then keeps the previous row's label. A null interval throws
                // NullPointerException.
                if (reminders.getReminderInterval().equalsIgnoreCase("a")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.one_time_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("b")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.daily_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("c")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.weekly_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("d")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.fort_night_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("e")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.monthly_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("f")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.quarterly_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("g")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.half_yearly_text));
                } else if (reminders.getReminderInterval().equalsIgnoreCase("h")) {
                    eventTitle = viewHolder.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.yearly_text));
                }
                break;
            default:
                // Casts to the holder type that onCreateViewHolder builds for a nonzero mode.
                AllReminderItemHolder viewHolder2 = (AllReminderItemHolder) holder;
                Reminders reminders2 = (Reminders) this.activity.allReminders.get(i);
                viewHolder2.titleView.setText(reminders2.getTitle());
                viewHolder2.contentView.setText(reminders2.getMessage());
                String eventTime = DateUtils.formatTime(reminders2.getStartHour(), reminders2.getStartMinute());
                viewHolder2.timeView.setText(eventTime);
                // Uses the same interval mapping as the mode 0 branch, so a change to the codes
                // must be made in both.
                if (reminders2.getReminderInterval().equalsIgnoreCase("a")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.one_time_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("b")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.daily_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("c")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.weekly_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("d")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.fort_night_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("e")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.monthly_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("f")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.quarterly_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("g")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.half_yearly_text));
                } else if (reminders2.getReminderInterval().equalsIgnoreCase("h")) {
                    eventTitle = viewHolder2.functionView;
                    eventTitle.setText(this.activity.getResources().getString(StringResources.yearly_text));
                }
                // The same stored entry date feeds three formatters, one for each view.
                String eventDate = DateUtils.formatDate(reminders2.getEntryDate());
                viewHolder2.dateView.setText(eventDate);
                String eventMonth = DateUtils.formatMonth(reminders2.getEntryDate());
                viewHolder2.monthView.setText(eventMonth);
                String eventYear = DateUtils.formatYear(reminders2.getEntryDate());
                viewHolder2.yearView.setText(eventYear);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                return new ReminderItemHolder(this, this.inflater.inflate(LayoutIds.row_reminder_list, viewGroup, false));
            default:
                return new AllReminderItemHolder(this, this.inflater.inflate(LayoutIds.row_all_reminder_list, viewGroup, false));
        }
    }
}
