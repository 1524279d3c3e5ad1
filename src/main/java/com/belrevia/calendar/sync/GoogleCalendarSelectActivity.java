package com.belrevia.calendar.sync;

import compat.PermissionUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.BaseActivity;
import app.ui.widget.ActionClickListener;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;

import app.di.AppUtils;

import app.calendar.listeners.ScreenListAdapter;

import calendar.sync.ui.CalendarInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Lists the user's calendars from the device calendar provider. Without READ_CALENDAR, calendars
 * stays null and only the empty-state label is shown.
 */
public class GoogleCalendarSelectActivity extends BaseActivity {
    public Toolbar toolbar;
    public RecyclerView calendarRecyclerView;
    public LinearLayout calendarLabelLayout;
    public Button syncOpenButton;

    //Shared preferences for Google sync
    public SharedPreferences syncPrefs;

    //ArrayList to store the calendars
    public ArrayList<CalendarInfo> calendars;

    //Override onCreate method
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //Call super method of onCreate
        super.onCreate(savedInstanceState);

        //Set layout content
        setContentView(LayoutIds.form_google_calendar_select);

        //Initialize the views
        toolbar = findViewById(ResourceIds.tool_bar);
        calendarRecyclerView = findViewById(ResourceIds.rec_primary_calendar_select);
        // Shown in place of the list whenever calendars is null or empty.
        calendarLabelLayout = findViewById(ResourceIds.ll_calendar_label);
        syncOpenButton = findViewById(ResourceIds.bt_open_google_calendar);

        //Initialize shared preferences
        syncPrefs = getSharedPreferences("GoogleSyncPrefsFile", Context.MODE_PRIVATE);

        //Set typeface for views
        syncOpenButton.setTypeface(AppUtils.getTypeface(this));

        //Set click listeners for views
        syncOpenButton.setOnClickListener(new ActionClickListener(13,this));

        //Set support action bar
        setSupportActionBar(toolbar);

        //Set title for action bar
        try {
            // Tries the styled title first. If building it throws, the catch sets the plain string
            // so the toolbar still has a title.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.select_account_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.select_account_text));
        }

        //Configure the action bar and home as back button
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        //Set active status bar color
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.google_sync_flat_bg_dark));

        //Load the primary calendars of the user
        try {

            //Get the status for calendar permission
            if (PermissionUtils.checkSelfPermission(this, "android.permission.READ_CALENDAR")!= PackageManager.PERMISSION_GRANTED) {

                //Update list visibility
                setRecyclerViewParams();
            } else {

                //Set the projection
                String[] projection = new String[] { Calendars._ID,
                        Calendars.ACCOUNT_NAME, Calendars.CALENDAR_DISPLAY_NAME,
                        Calendars.OWNER_ACCOUNT };

                //Get the main content resolver
                ContentResolver contentResolver = this.getContentResolver();

                //Try to get the primary calendars first
                Cursor calendarCursor = contentResolver.query(Calendars.CONTENT_URI, projection, Calendars.VISIBLE + " = 1 AND "
                        + Calendars.IS_PRIMARY + " = 1", null, null);

                //If there are no primary visible calendars
                if (calendarCursor != null && calendarCursor.getCount() == 0) {

                    //Try to query all calendars
                    calendarCursor.close();
                    calendarCursor = contentResolver.query(Calendars.CONTENT_URI, projection, null, null, null);
                }

                //Initialize array list for storing calendars
                calendars = new ArrayList<>();

                //Check for all the calendar parts
                while (calendarCursor.moveToNext()) {

                    //Initialize new calendar info object
                    CalendarInfo calendarInfo = new CalendarInfo();

                    //Set the values to the calendar info
                    calendarInfo.calendarId=calendarCursor.getLong(0);
                    // Column indexes follow the projection order: 0 _ID, 1 ACCOUNT_NAME, 2
                    // CALENDAR_DISPLAY_NAME, 3 OWNER_ACCOUNT. Reordering the projection means
                    // changing these indexes too.
                    calendarInfo.displayName=calendarCursor.getString(2);
                    calendarInfo.accountName=calendarCursor.getString(1);
                    calendarInfo.ownerName=calendarCursor.getString(3);

                    //Add the calendar info to the calendars array list
                    calendars.add(calendarInfo);
                }

                //Close the calendar cursor
                calendarCursor.close();
            }
        } catch (Exception e) {
            // A failure here leaves calendars null or partly filled. The setRecyclerViewParams
            // call below still runs and picks the list or the empty label from whatever was
            // collected.
            e.printStackTrace();
        }

        //Update list visibility
        setRecyclerViewParams();
    }

    //Override onOptionsItemSelected method
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        //Finish the activity if back arrow pressed
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The back arrow finishes the activity and still falls through to the superclass, so other
        // items keep their default handling.
        return super.onOptionsItemSelected(item);
    }

    //Set the params for recycler view
    public final void setRecyclerViewParams() {

        //If calendars were found
        if(calendars!=null && calendars.size()>0){

            //Hide label layout
            calendarLabelLayout.setVisibility(View.GONE);

            //Make calendar recycler view visible
            calendarRecyclerView.setVisibility(View.VISIBLE);

            //Initialize sync list adapter
            ScreenListAdapter syncListAdapter=new ScreenListAdapter(this);

            //Set the adapter to the recycler view
            calendarRecyclerView.setAdapter(syncListAdapter);

            //Set up the recycler view layout
            calendarRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        }else {

            //Make empty label layout visible
            calendarLabelLayout.setVisibility(View.VISIBLE);

            //Hide calendar recycler view
            calendarRecyclerView.setVisibility(View.GONE);
        }
    }
}
