/*
 * Binds one row of the all-holidays list and opens the edit screen for that row's holiday. The
 * constructor looks up the row's text views and reminder layout once. onClick reads the Holidays
 * record at the row's current adapter position from the adapter's activity.allHolidays and copies
 * its fields into extras for HolidayEditActivity.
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

public final class AllHolidayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ProductBold titleText;
    public final ProductRegular contentText;
    public final ProductBold dateText;
    public final ProductBold monthText;
    public final ProductBold yearText;
    public final ProductRegular timeText;

    /**
     * Gives access to the hosting HolidayDetailsActivity and its allHolidays list, which
     * HolidayAdapter binds from in mode 0, so row positions are indices into that list.
     */
    public final HolidayAdapter adapter;
    public final LinearLayout reminderLayout;

    public AllHolidayViewHolder(HolidayAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;

        titleText = view.findViewById(ResourceIds.tv_title);
        contentText = view.findViewById(ResourceIds.tv_content);

        dateText = view.findViewById(ResourceIds.tv_date);
        monthText = view.findViewById(ResourceIds.tv_month);
        yearText = view.findViewById(ResourceIds.tv_year);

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
        // Each extra re-reads allHolidays at getAdapterPosition(), so the list must still contain
        // that index when the tap is handled.
        intent.putExtra("id", adapter.activity.allHolidays.get(getAdapterPosition()).getId());
        intent.putExtra("country_position", adapter.activity.allHolidays.get(getAdapterPosition()).getCountryPosition());
        intent.putExtra("entry_date", adapter.activity.allHolidays.get(getAdapterPosition()).getEntryDate());
        // holiday_description carries the English title and holiday_title the title as stored; the
        // edit screen gets both.
        intent.putExtra("holiday_description", adapter.activity.allHolidays.get(getAdapterPosition()).getTitleEnglish());
        intent.putExtra("holiday_title", adapter.activity.allHolidays.get(getAdapterPosition()).getTitle());
        intent.putExtra("reminder_date", adapter.activity.allHolidays.get(getAdapterPosition()).getReminderDateInMillis());
        intent.putExtra("reminder_time", adapter.activity.allHolidays.get(getAdapterPosition()).getReminderTimeInMillis());
        intent.putExtra("reminder_enabled", adapter.activity.allHolidays.get(getAdapterPosition()).getReminderEnabled());
        // Started for a result with request code 13, so the activity's result handler gets the
        // edit screen's outcome under that code; DeleteHolidayListener, for one, returns RESULT_OK
        // with entry_date before finishing.
        adapter.activity.startActivityForResult(intent, 13);
    }
}
