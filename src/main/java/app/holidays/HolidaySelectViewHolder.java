/*
 * Holds one row of the holiday selection list on HolidaySettingsActivity. When the row's name area
 * is tapped, it stores that holiday's time as the activity's updateTime and opens the add-choice
 * dialog. The row's index into activity.holidays comes from the adapter position, so the list and
 * the adapter must stay in step.
 */
package app.holidays;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;

import app.ids3.ResourceIds;

import app.calendar.listeners.ScreenListAdapter;

public final class HolidaySelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ProductBold headerText;
    public final ProductRegular englishText;
    public final ProductRegular dateText;
    public final ProductBold nameText;

    /**
     * Its context is cast to HolidaySettingsActivity on each click, so this holder works only in
     * adapters created with that activity.
     */
    public final ScreenListAdapter adapter;

    public HolidaySelectViewHolder(ScreenListAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;

        RelativeLayout parentLayout = view.findViewById(ResourceIds.rl_holiday_select_parent);

        headerText = view.findViewById(ResourceIds.tv_holiday_head);
        englishText = view.findViewById(ResourceIds.tv_holiday_english);
        dateText = view.findViewById(ResourceIds.tv_holiday_date);

        nameText = view.findViewById(ResourceIds.tv_holiday_name);
        LinearLayout nameContainer = view.findViewById(ResourceIds.ll_holiday_name_container);
        // Only the name container is clickable, not the whole row.
        nameContainer.setOnClickListener(this);

    }

    /**
     * Offers the add choices for the tapped holiday's date.
     */
    @Override
    public void onClick(View view) {
        // No adapter position (-1) means the row is being removed or not yet laid out, and the tap
        // is ignored.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        HolidaySettingsActivity activity = (HolidaySettingsActivity) adapter.context;
        // Must run before the dialog opens: AddEntryClickListener reads updateTime when a choice
        // is tapped, both for its query and for the entry_date extra.
        activity.updateTime = activity.holidays.get(getAdapterPosition()).timeMillis;
        HolidaySettingsActivity.showAddChoiceDialog(activity);
    }
}
