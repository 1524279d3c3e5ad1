/*
 * Binds one row of the user-holidays list. On tap it opens HolidayEditActivity for the row's
 * Holidays record from activity.userHolidays, passing the record's id, country position, dates,
 * titles and reminder fields as extras. It matches AllHolidayViewHolder but reads userHolidays and
 * has a single date text instead of day, month and year.
 */
package app.holidays;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.holidays.HolidayEditActivity;

import app.ids3.ResourceIds;

public final class UserHolidayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ProductBold titleText;
    public final ProductRegular dateText;
    public final ProductRegular timeText;

    public final LinearLayout reminderLayout;

    /**
     * Its activity's userHolidays is the list HolidayAdapter binds from in every mode but 0, so
     * adapter positions index it directly.
     */
    public final HolidayAdapter adapter;

    public UserHolidayViewHolder(HolidayAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;

        titleText = view.findViewById(ResourceIds.tv_Holiday_title);

        dateText = view.findViewById(ResourceIds.tv_date);
        timeText = view.findViewById(ResourceIds.tv_time);

        reminderLayout = view.findViewById(ResourceIds.ll_reminder);

        // The whole row view is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A row with no adapter position (-1), such as one being removed, ignores the tap.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(adapter.activity, HolidayEditActivity.class);
        // Each extra re-reads userHolidays at getAdapterPosition(), so the list must still contain
        // that index when the tap is handled.
        intent.putExtra("id", adapter.activity.userHolidays.get(getAdapterPosition()).getId());
        intent.putExtra("country_position", adapter.activity.userHolidays.get(getAdapterPosition()).getCountryPosition());
        intent.putExtra("entry_date", adapter.activity.userHolidays.get(getAdapterPosition()).getEntryDate());
        intent.putExtra("holiday_description", adapter.activity.userHolidays.get(getAdapterPosition()).getTitleEnglish());
        intent.putExtra("holiday_title", adapter.activity.userHolidays.get(getAdapterPosition()).getTitle());
        intent.putExtra("reminder_date", adapter.activity.userHolidays.get(getAdapterPosition()).getReminderDateInMillis());
        intent.putExtra("reminder_time", adapter.activity.userHolidays.get(getAdapterPosition()).getReminderTimeInMillis());
        intent.putExtra("reminder_enabled", adapter.activity.userHolidays.get(getAdapterPosition()).getReminderEnabled());
        // Uses request code 13, the same as the all-holidays rows, so results from either list
        // arrive under one code.
        adapter.activity.startActivityForResult(intent, 13);
    }
}
