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

/**
 * Mode 0 lists activity.allHolidays with AllHolidayViewHolder. Any other mode lists userHolidays
 * with UserHolidayViewHolder. The mode is fixed, so the count, the created holders and the casts
 * in onBindViewHolder always agree.
 */
public final class HolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HolidayDetailsActivity activity;
    public final LayoutInflater inflater;
    public final int mode;

    public HolidayAdapter(HolidayDetailsActivity activity, int mode) {
        this.mode = mode;
        // Both branches do the same thing. Only the stored mode changes behaviour.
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
                // This cast holds because onCreateViewHolder picks the holder type from the same
                // mode.
                UserHolidayViewHolder userHolidayViewHolder = (UserHolidayViewHolder) holder;
                Holidays holiday1 = activity.userHolidays.get(position);

                userHolidayViewHolder.titleText.setText(holiday1.getTitle());

                String date1 = DateUtils.formatDate(holiday1.getEntryDate());
                userHolidayViewHolder.dateText.setText(date1);

                String reminderEnabled1 = holiday1.getReminderEnabled();

                // The reminder shows only when the flag is "1", ignoring case. Null or any other
                // value hides it.
                if (reminderEnabled1 != null && reminderEnabled1.equalsIgnoreCase("1")) {
                    userHolidayViewHolder.reminderLayout.setVisibility(View.VISIBLE);

                    // Both the date and the time shown come from the reminder time millis, not
                    // from the reminder date.
                    String reminderDate1 = DateUtils.formatDate(holiday1.getReminderTimeInMillis());
                    String reminderTime1 = DateUtils.formatTime(holiday1.getReminderTimeInMillis());

                    String dateTime1 = reminderDate1 + " " + reminderTime1;
                    userHolidayViewHolder.timeText.setText(dateTime1);
                } else {
                    // GONE is set explicitly because recycled holders may still show the previous
                    // row's reminder.
                    userHolidayViewHolder.reminderLayout.setVisibility(View.GONE);
                }
                break;

            case 0:
                AllHolidayViewHolder holidayViewHolder = (AllHolidayViewHolder) holder;
                Holidays holiday = activity.allHolidays.get(position);

                holidayViewHolder.titleText.setText(holiday.getTitle());
                holidayViewHolder.contentText.setText(holiday.getTitleEnglish());

                // The entry date is split across three views: day of month, month name and year.
                String date = DateUtils.formatDay(holiday.getEntryDate());
                holidayViewHolder.dateText.setText(date);

                String month = DateUtils.formatMonthName(holiday.getEntryDate());
                holidayViewHolder.monthText.setText(month);

                String year = DateUtils.formatYear(holiday.getEntryDate());
                holidayViewHolder.yearText.setText(year);

                String reminderEnabled = holiday.getReminderEnabled();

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
        // viewType is ignored. The layout depends on mode alone.
        switch (mode) {
            default:
                View layoutView1 = inflater.inflate(LayoutIds.row_user_holiday_list, parent, false);
                return new UserHolidayViewHolder(this, layoutView1);

            case 0:
                View layoutView = inflater.inflate(LayoutIds.row_all_user_holiday_list, parent, false);
                return new AllHolidayViewHolder(this, layoutView);
        }
    }


}
