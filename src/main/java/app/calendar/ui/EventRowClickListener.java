/*
 * Handles clicks on controls of a day-event row. Action 0 opens QrGenerateActivity with the
 * event's details; any other action opens the event's synced entry through the platform calendar
 * provider. The holder reaches EventDetailsActivity and its dayEvents through its adapter, and the
 * event is looked up at the holder's current adapter position on each click.
 */
package app.calendar.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import app.di.DateUtils;
import app.util.ToastUtils;
import app.ids3.StringResources;

import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.QrGenerateActivity;

public final class EventRowClickListener implements View.OnClickListener {
    public final int action;
    public final DayEventViewHolder holder;

    public EventRowClickListener(DayEventViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A holder being removed or not yet laid out reports NO_POSITION (-1). Indexing dayEvents
        // with it would throw, so the click is ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (action) {
            case 0:
                Intent intent = new Intent(holder.adapter.activity, QrGenerateActivity.class);
                String eventLocation, eventTitle;
                long entryDate;
                eventTitle = holder.adapter.activity.dayEvents.get(holder.getAdapterPosition()).getTitle();
                EventDetailsActivity eventDetailsActivity
                        = holder.adapter.activity;
                eventLocation = eventDetailsActivity.dayEvents.get(holder.getAdapterPosition()).getLocation();
                entryDate = eventDetailsActivity.dayEvents.get(holder.getAdapterPosition()).getEntryDate();

                // "value" carries a three-line text summary with the entry date formatted by
                // DateUtils; a null location appears as "null" in it. Location, title and the raw
                // entry_date are also sent as separate extras.
                intent.putExtra("value", "Event Title: " + eventTitle + "\nLocation: " + eventLocation + "\nDate: " + DateUtils.formatDate(entryDate));
                intent.putExtra("location", eventDetailsActivity.dayEvents.get(holder.getAdapterPosition()).getLocation());
                intent.putExtra("event_title", eventDetailsActivity.dayEvents.get(holder.getAdapterPosition()).getTitle());
                intent.putExtra("entry_date", eventDetailsActivity.dayEvents.get(holder.getAdapterPosition()).getEntryDate());
                eventDetailsActivity.startActivity(intent);

                break;

            default:
                try {
                    Intent googleIntent = new Intent(Intent.ACTION_VIEW);
                    Uri.Builder builder = CalendarContract.Events.CONTENT_URI.buildUpon();
                    // Appends the synced event id as the last path segment of the
                    // CalendarContract.Events content URI, so id 42 ends in "/42".
                    builder.appendPath(Long.toString(holder.adapter.activity.dayEvents.get(holder.getAdapterPosition()).getSyncedEventId()));
                    googleIntent.setData(builder.build());
                    holder.adapter.activity.startActivity(googleIntent);

                } catch (Exception e) {
                    // Any failure, such as no app handling the view intent, is printed and
                    // reported in a short toast instead of crashing the row click.
                    e.printStackTrace();
                    ToastUtils.show(Toast.LENGTH_SHORT, holder.adapter.activity, holder.adapter.activity.getResources().getString(StringResources.no_google_calendar_found));
                }


        }
    }
}
