/*
 * Binds one event row: the constructor looks up every child view by id and wires three click
 * targets, and the adapter fills the public views when it binds. A tap on the share-QR area or on
 * the view button goes to an EventItemClickListener (modes 0 and 1). A tap elsewhere on the row
 * opens the edit screen with the stored fields of that event. The row's adapter position indexes
 * adapter.activity.allEvents, so the rows and that list must stay in the same order.
 */
package app.calendar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ids3.ResourceIds;
import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.androidapps.apptools.views.CircularImageView;
import com.belrevia.calendar.events.EventEditActivity;

public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Gives access to the hosting activity, whose allEvents list every click handler here indexes
     * by position.
     */
    public final EventListAdapter adapter;
    public final LinearLayout peopleLayout;
    public final ProductRegular titleView;
    public final ProductRegular startTimeView;
    public final ProductRegular locationPeopleView;
    public final CircularImageView eventTypeImage;
    public final ProductRegular beforeView;
    public final Button googleViewButton;
    public final ProductRegular qrShareView;
    public final ProductBold dateView;
    public final ProductBold monthView;
    public final ProductBold yearView;

    public EventViewHolder(EventListAdapter adapterRef, View view) {
        super(view);
        this.adapter = adapterRef;
        this.peopleLayout = view.findViewById(ResourceIds.ll_location_people);
        this.titleView = view.findViewById(ResourceIds.tv_event_title);
        this.startTimeView = view.findViewById(ResourceIds.tv_event_start_time);
        this.locationPeopleView = view.findViewById(ResourceIds.tv_location_people);
        this.eventTypeImage = view.findViewById(ResourceIds.civ_event_type);
        this.beforeView = view.findViewById(ResourceIds.tv_before);
        // The share-QR layout is needed only to attach its click listener, so it is not kept as a
        // field.
        RelativeLayout shareQrLayout = view.findViewById(ResourceIds.rl_share_event_qr);
        this.googleViewButton = view.findViewById(ResourceIds.bt_google_view_event);
        this.qrShareView = view.findViewById(ResourceIds.tv_qr_event_share);
        this.dateView = view.findViewById(ResourceIds.tv_date);
        this.monthView = view.findViewById(ResourceIds.tv_month);
        this.yearView = view.findViewById(ResourceIds.tv_year);
        // A clickable child handles taps inside its own bounds, so the row listener below gets
        // only the taps that fall outside the QR area and the view button.
        shareQrLayout.setOnClickListener(new EventItemClickListener(this, 0));
        this.googleViewButton.setOnClickListener(new EventItemClickListener(this, 1));
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Skipping NO_POSITION (-1) keeps a row that is being removed from indexing allEvents with
        // -1.
        if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Every extra is read from the event at the current adapter position.
        Intent intent = new Intent(this.adapter.activity, EventEditActivity.class);
        intent.putExtra("id", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getId());
        intent.putExtra("entry_date", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getEntryDate());
        intent.putExtra("start_time", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getStartTime());
        intent.putExtra("end_time", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getEndTime());
        intent.putExtra("all_day_event", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getStrAllDayEvent());
        intent.putExtra("event_description", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getDescription());
        intent.putExtra("event_title", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getTitle());
        intent.putExtra("event_location", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getLocation());
        intent.putExtra("event_primary_contact", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getPrimaryContact());
        intent.putExtra("event_people", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getPeoples());
        intent.putExtra("event_type", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getEventType());
        intent.putExtra("reminder_choice", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getReminderChoice());
        intent.putExtra("reminder_enabled", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getReminderEnabled());
        intent.putExtra("google_sync_id", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getSyncedEventId());
        intent.putExtra("google_sync", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getStrGoogleSynced());
        intent.putExtra("google_calendar_id", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getGoogleCalendarId());
        intent.putExtra("from_google_calendar", this.adapter.activity.allEvents.get(this.getAdapterPosition()).getStrFromGoogleCalendar());
        // Request code 13 sends the edit screen's result back to the activity's onActivityResult,
        // where it can be told apart from other requests.
        this.adapter.activity.startActivityForResult(intent, 13);
    }
}
