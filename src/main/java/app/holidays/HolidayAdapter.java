/*
 * Feeds a holiday list in HolidayDetailsActivity in one of two modes fixed at construction. Mode 0
 * reads activity.allHolidays and builds AllHolidayViewHolder rows, which show the date split into
 * day, month name and year. Any other mode reads activity.userHolidays and builds
 * UserHolidayViewHolder rows with one formatted date. In both modes a reminder line appears only
 * when the record's reminder flag is "1". The same mode test decides item count, row layout and
 * binding, which keeps the holder cast in onBindViewHolder valid.
 */
package app.holidays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.holidays.HolidayDetailsActivity;

import app.ids3.LayoutIds;

import app.di.DateUtils;

public final class HolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HolidayDetailsActivity activity;
    public final LayoutInflater inflater;
    /**
     * 0 selects the all-holidays list; every other value selects the user list.
     */
    public final int mode;

    public HolidayAdapter(HolidayDetailsActivity activity, int mode) {
        this.mode = mode;
        // Both branches do the same work, so the constructor behaves the same for every mode.
        switch (mode) {
            default:
                this.activity = activity;
                inflater = LayoutInflater.from(activity);
                break;

            case 1:
                this.activity = activity;
                inflater = LayoutInflater.from(activity);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size on every call, so the activity's list must be updated before the
        // adapter is told of a change.
        switch (mode) {
            default:
                return activity.userHolidays.size();

            case 0:
                return activity.allHolidays.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default:
                // The cast holds only because onCreateViewHolder uses the same mode test; changing
                // one without the other throws ClassCastException.
                UserHolidayViewHolder userHolidayViewHolder = (UserHolidayViewHolder) holder;
                Holidays userHoliday = activity.userHolidays.get(position);

                userHolidayViewHolder.titleText.setText(userHoliday.getTitle());

                String userHolidayDate = DateUtils.formatDate(userHoliday.getEntryDate());
                userHolidayViewHolder.dateText.setText(userHolidayDate);

                String userReminderEnabled = userHoliday.getReminderEnabled();

                // A null flag counts as disabled; only the string "1" shows the reminder line.
                if (userReminderEnabled != null && userReminderEnabled.equalsIgnoreCase("1")) {
                    userHolidayViewHolder.reminderLayout.setVisibility(View.VISIBLE);

                    // Date and time are both formatted from getReminderTimeInMillis, not
                    // getReminderDateInMillis, and joined with one space.
                    String userReminderDate = DateUtils.formatDate(userHoliday.getReminderTimeInMillis());
                    String userReminderTime = DateUtils.formatTime(userHoliday.getReminderTimeInMillis());

                    String userReminderDateTime = userReminderDate + " " + userReminderTime;
                    userHolidayViewHolder.timeText.setText(userReminderDateTime);
                } else {
                    // Hidden explicitly because holders are recycled; without this a row could
                    // keep showing a reminder line from an earlier record. GONE also frees the
                    // space.
                    userHolidayViewHolder.reminderLayout.setVisibility(View.GONE);
                }
                break;

            case 0:
                AllHolidayViewHolder holidayViewHolder = (AllHolidayViewHolder) holder;
                Holidays holiday = activity.allHolidays.get(position);

                holidayViewHolder.titleText.setText(holiday.getTitle());
                holidayViewHolder.contentText.setText(holiday.getTitleEnglish());

                // Mode 0 rows split the entry date across three views, each formatted from the
                // same millisecond value.
                String date = DateUtils.formatDay(holiday.getEntryDate());
                holidayViewHolder.dateText.setText(date);

                String month = DateUtils.formatMonthName(holiday.getEntryDate());
                holidayViewHolder.monthText.setText(month);

                String year = DateUtils.formatYear(holiday.getEntryDate());
                holidayViewHolder.yearText.setText(year);

                String reminderEnabled = holiday.getReminderEnabled();

                // Same rule as the user rows: a null flag or any value but "1" hides the line.
                if (reminderEnabled != null && reminderEnabled.equalsIgnoreCase("1")) {
                    holidayViewHolder.reminderLayout.setVisibility(View.VISIBLE);

                    String reminderDate = DateUtils.formatDate(holiday.getReminderTimeInMillis());
                    String reminderTime = DateUtils.formatTime(holiday.getReminderTimeInMillis());

                    String dateTime = reminderDate + " " + reminderTime;
                    holidayViewHolder.timeText.setText(dateTime);
                } else {
                    holidayViewHolder.reminderLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; the mode alone picks the layout and holder type, so every row in
        // one adapter has the same form.
        switch (mode) {
            default:
                View userLayoutView = inflater.inflate(LayoutIds.row_user_holiday_list, parent, false);
                return new UserHolidayViewHolder(this, userLayoutView);

            case 0:
                View layoutView = inflater.inflate(LayoutIds.row_all_user_holiday_list, parent, false);
                return new AllHolidayViewHolder(this, layoutView);
        }
    }


}
