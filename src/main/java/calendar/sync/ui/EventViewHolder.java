/*
 * Holds one row of the event list: four text views for the title and date parts, a details button
 * and a sync button. The constructor gives the buttons EventButtonClickListener instances with
 * actions 0 and 1, sets their typeface from the hosting activity, and makes the whole row
 * clickable. A tap on the row does the same as the sync button and opens GoogleSyncEventActivity
 * for the event at the row's position. The adapter's context must be a GoogleSyncEventSelect.
 */
package calendar.sync.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.listeners.ScreenListAdapter;
import app.di.AppUtils;
import app.ids3.ResourceIds;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.sync.GoogleSyncEventActivity;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;

import java.util.TimeZone;

public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final ProductBold titleText;
  public final ProductBold dateText;
  public final ProductBold monthText;
  public final ProductBold yearText;
  public final ScreenListAdapter adapter;

  public EventViewHolder(ScreenListAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    titleText = view.findViewById(ResourceIds.tv_event_title);
    dateText = view.findViewById(ResourceIds.tv_date);
    monthText = view.findViewById(ResourceIds.tv_month);
    yearText = view.findViewById(ResourceIds.tv_year);
    Button detailsButton = view.findViewById(ResourceIds.bt_more);
    Button syncButton = view.findViewById(ResourceIds.bt_synchronise);
    // Action 0 shows the details dialog and action 1 opens the sync screen. The listeners keep
    // this holder and read its position at click time, so a recycled row acts on the event it
    // currently shows.
    detailsButton.setOnClickListener(new EventButtonClickListener(this, 0));
    syncButton.setOnClickListener(new EventButtonClickListener(this, 1));
    syncButton.setTypeface(AppUtils.getTypeface((GoogleSyncEventSelect) adapter.context));
    detailsButton.setTypeface(AppUtils.getTypeface((GoogleSyncEventSelect) adapter.context));
    view.setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    // A row with no bound position is ignored, so events.get is never called with NO_POSITION
    // (-1).
    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }
    // The offset and extras match what EventButtonClickListener puts for any non-zero action. The
    // receiving screen therefore gets the same data whether the row or its sync button is tapped.
    long offset = GoogleSyncEventSelect.timezoneOffsetMillis((GoogleSyncEventSelect) adapter.context, TimeZone.getTimeZone(((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).timeZone), TimeZone.getDefault());
    long event_start_time = ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).startTime + offset;
    long event_end_time = ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).endTime + offset;
    Intent intent = new Intent(((GoogleSyncEventSelect) adapter.context), GoogleSyncEventActivity.class);
    intent.putExtra("event_title", ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).title);
    intent.putExtra("event_id", ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).eventId);
    intent.putExtra("event_time_zone", ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).timeZone);
    intent.putExtra("event_start_time", event_start_time);
    intent.putExtra("event_end_time", event_end_time);
    intent.putExtra("event_cal_id", ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).calendarId);
    intent.putExtra("event_time_zone", ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).timeZone);
    intent.putExtra("event_organizer", ((GoogleSyncEventSelect) adapter.context).events.get(getAdapterPosition()).organizer);
    ((GoogleSyncEventSelect) adapter.context).startActivity(intent);
  }
}
