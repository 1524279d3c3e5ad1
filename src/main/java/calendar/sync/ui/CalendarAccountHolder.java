/*
 * Binds one row of the calendar picker list and turns a tap on it into the chosen calendar. The
 * constructor looks up the two text views and makes the whole row the click target. onClick reads
 * the calendar at the row's position from the hosting GoogleCalendarSelectActivity's calendars
 * list, saves its fields to that activity's syncPrefs, and closes the activity with RESULT_OK. The
 * adapter's context must be a GoogleCalendarSelectActivity, or every click throws a
 * ClassCastException.
 */
package calendar.sync.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.listeners.ScreenListAdapter;
import app.ids3.ResourceIds;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.sync.GoogleCalendarSelectActivity;

/**
 * A {@link RecyclerView.ViewHolder} that exposes the {@link #userName} and {@link #accountName} fields
 * to be used by a {@link ScreenListAdapter}.
 */
public final class CalendarAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ProductRegular userName;
    public final ProductBold accountName;
    public final ScreenListAdapter adapter;

    public CalendarAccountHolder(ScreenListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        accountName = view.findViewById(ResourceIds.tv_account_name);
        userName = view.findViewById(ResourceIds.tv_user_name);
        view.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A row that is being removed or rebound has no position, and returning here keeps
        // calendars.get from being called with NO_POSITION (-1).
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // All four keys are written from the same list entry and saved together with apply(). For
        // a tap on row 2 they all come from calendars.get(2).
        SharedPreferences.Editor editor = ((GoogleCalendarSelectActivity)adapter.context).syncPrefs.edit();
        editor.putLong("selected_google_calendar_id", ((GoogleCalendarSelectActivity)adapter.context).calendars.get(getAdapterPosition()).calendarId);
        editor.putString("selected_google_calendar_acc_name", ((GoogleCalendarSelectActivity)adapter.context).calendars.get(getAdapterPosition()).accountName);
        editor.putString("selected_google_calendar_owner_name", ((GoogleCalendarSelectActivity)adapter.context).calendars.get(getAdapterPosition()).ownerName);
        editor.putString("selected_google_calendar_display_name", ((GoogleCalendarSelectActivity)adapter.context).calendars.get(getAdapterPosition()).displayName);
        editor.apply();
        // The result intent carries no extras, so the caller learns of the choice only through the
        // four preference keys.
        Intent intent = new Intent();
        ((GoogleCalendarSelectActivity)adapter.context).setResult(AppCompatActivity.RESULT_OK, intent);
        ((GoogleCalendarSelectActivity)adapter.context).finish();
    }
}
