/*
 * Builds and starts an intent for one event row, reading the event from the hosting activity's
 * allEvents list at the holder's current adapter position, so that list must keep the same order
 * as the rows. EventViewHolder creates one instance per target: mode 0 for the QR area and mode 1
 * for the view button.
 */
package app.calendar.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.di.DateUtils;
import app.ids3.StringResources;
import app.util.ToastUtils;
import com.belrevia.calendar.events.QrGenerateActivity;

/**
 * Mode 0 opens the QR screen and any other mode opens the synced event in the calendar app. A tap
 * on a row with no adapter position (-1) does nothing.
 */
public final class EventItemClickListener implements View.OnClickListener {
    public final EventViewHolder holder;
    public final int mode;

    public EventItemClickListener(EventViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (this.mode) {
            case 0: {
                Intent intent = new Intent(this.holder.adapter.activity, QrGenerateActivity.class);
                // The QR payload is three labelled lines, for example "Event Title:
                // Party\nLocation: Hall\nDate: " followed by the formatted entry date. The same
                // fields are also passed on their own as separate extras.
                intent.putExtra("value", "Event Title: " + this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getTitle() + "\n" + "Location: " + this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getLocation() + "\n" + "Date: " + DateUtils.formatDate(this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getEntryDate()));
                intent.putExtra("location", this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getLocation());
                intent.putExtra("event_title", this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getTitle());
                intent.putExtra("entry_date", this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getEntryDate());
                this.holder.adapter.activity.startActivity(intent);
            }
            break;
            default: {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The view URI is the events content URI with the synced event id appended as
                    // a path segment, so id 42 gives .../events/42.
                    Uri.Builder builder = CalendarContract.Events.CONTENT_URI.buildUpon();
                    builder.appendPath(Long.toString(this.holder.adapter.activity.allEvents.get(this.holder.getAdapterPosition()).getSyncedEventId()));
                    intent.setData(builder.build());
                    this.holder.adapter.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(1, this.holder.adapter.activity, this.holder.adapter.activity.getResources().getString(StringResources.no_google_calendar_found));
                }
            }
        }
    }
}
