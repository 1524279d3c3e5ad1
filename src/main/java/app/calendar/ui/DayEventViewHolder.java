/*
 * Holds the views of one event row and routes its taps: the QR area and the calendar button go to
 * EventRowClickListener along with this holder, while a tap on the rest of the row opens
 * EventEditActivity for the event at the holder's current position. That event is read from the
 * adapter's activity's dayEvents list by adapter position, so the list must stay in the same order
 * as the rows the adapter shows. The editor's answer comes back to that activity under request
 * code 13.
 */
package app.calendar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ids3.ResourceIds;

import com.androidapps.apptools.text.ProductRegular;
import com.androidapps.apptools.views.CircularImageView;
import com.belrevia.calendar.events.EventEditActivity;

/**
 * Holder for one day-event row. It keeps the adapter so click handlers reach the activity and its
 * dayEvents list through the holder's current position.
 */
public final class DayEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    /**
     * Kept so onClick can reach adapter.activity, which both owns dayEvents and starts the editor.
     */
    public final EventListAdapter adapter;
    public final LinearLayout locationPeopleLayout;
    public final CircularImageView eventTypeImage;
    public final ProductRegular titleView;
    public final ProductRegular locationPeopleView;
    public final ProductRegular startTimeView;
    public final ProductRegular beforeView;
    public final Button googleViewButton;
    public final ProductRegular qrShareView;


    public DayEventViewHolder(EventListAdapter eventListAdapter, View view) {
        super(view);

        adapter = eventListAdapter;
        locationPeopleLayout = view.findViewById(ResourceIds.ll_location_people);
        titleView = view.findViewById(ResourceIds.tv_event_title);
        startTimeView = view.findViewById(ResourceIds.tv_event_start_time);
        locationPeopleView = view.findViewById(ResourceIds.tv_location_people);
        eventTypeImage = view.findViewById(ResourceIds.civ_event_type);
        beforeView = view.findViewById(ResourceIds.tv_before);
        // Needed only to attach its listener, so it stays a local and is not stored as a field.
        RelativeLayout rl_share_event_qr = view.findViewById(ResourceIds.rl_share_event_qr);
        googleViewButton = view.findViewById(ResourceIds.bt_google_view_event);
        qrShareView = view.findViewById(ResourceIds.tv_qr_event_share);


        // The QR area uses action 0 and the calendar button action 1 of EventRowClickListener; a
        // tap anywhere else on the row opens the editor.
        rl_share_event_qr.setOnClickListener(new EventRowClickListener(this, 0));
        googleViewButton.setOnClickListener(new EventRowClickListener(this, 1));
        // This listener is set on the row root. The QR area and the button have their own
        // listeners, so taps on them are consumed there and do not also open the editor.
        view.setOnClickListener(this);


    }


    /**
     * Opens EventEditActivity with every stored field of the tapped event, each under its own key.
     */
    @Override
    public void onClick(View v) {
        // getAdapterPosition returns NO_POSITION (-1) when the holder has no valid position, for
        // example while its row is being removed. Calling dayEvents.get(-1) would throw, so the
        // tap is ignored instead.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(adapter.activity, EventEditActivity.class);
        // The event is looked up again for every extra. All lookups use the same position during
        // this one click, so every extra comes from the same event. Each key here must match the
        // one EventEditActivity reads, or that field arrives empty.
        intent.putExtra("id", adapter.activity.dayEvents.get(getAdapterPosition()).getId());
        intent.putExtra("entry_date", adapter.activity.dayEvents.get(getAdapterPosition()).getEntryDate());
        intent.putExtra("start_time", adapter.activity.dayEvents.get(getAdapterPosition()).getStartTime());
        intent.putExtra("end_time", adapter.activity.dayEvents.get(getAdapterPosition()).getEndTime());
        intent.putExtra("all_day_event", adapter.activity.dayEvents.get(getAdapterPosition()).getStrAllDayEvent());
        intent.putExtra("event_description", adapter.activity.dayEvents.get(getAdapterPosition()).getDescription());
        intent.putExtra("event_title", adapter.activity.dayEvents.get(getAdapterPosition()).getTitle());
        intent.putExtra("event_location", adapter.activity.dayEvents.get(getAdapterPosition()).getLocation());
        intent.putExtra("event_primary_contact", adapter.activity.dayEvents.get(getAdapterPosition()).getPrimaryContact());
        intent.putExtra("event_people", adapter.activity.dayEvents.get(getAdapterPosition()).getPeoples());
        intent.putExtra("event_type", adapter.activity.dayEvents.get(getAdapterPosition()).getEventType());
        intent.putExtra("reminder_choice", adapter.activity.dayEvents.get(getAdapterPosition()).getReminderChoice());
        intent.putExtra("reminder_enabled", adapter.activity.dayEvents.get(getAdapterPosition()).getReminderEnabled());
        intent.putExtra("google_sync_id", adapter.activity.dayEvents.get(getAdapterPosition()).getSyncedEventId());
        intent.putExtra("google_sync", adapter.activity.dayEvents.get(getAdapterPosition()).getStrGoogleSynced());
        intent.putExtra("google_calendar_id", adapter.activity.dayEvents.get(getAdapterPosition()).getGoogleCalendarId());
        intent.putExtra("from_google_calendar", adapter.activity.dayEvents.get(getAdapterPosition()).getStrFromGoogleCalendar());
        // Request code 13 lets the activity tell this result apart; deleting from the editor
        // returns RESULT_OK with entry_date.
        adapter.activity.startActivityForResult(intent, 13);


    }
}
