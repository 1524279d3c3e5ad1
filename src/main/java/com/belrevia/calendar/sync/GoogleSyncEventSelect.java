package com.belrevia.calendar.sync;

import compat.PermissionUtils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.async.BackgroundLoadTask;

import calendar.sync.ui.EventDateSetListener;
import calendar.sync.ui.SyncEventItem;

import com.androidapps.apptools.text.ProductRegular;
import com.google.android.gms.ads.AdSize;

import app.ui.widget.BaseActivity;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.calendar.listeners.ScreenListAdapter;

import app.di.AppUtils;
import app.di.DateUtils;

import ads.BannerAdLoader;

/**
 * Lists event instances from the device calendar within a date range, optionally filtered by
 * title. Each event id appears only once.
 */
public class GoogleSyncEventSelect extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public RecyclerView eventRecyclerView;
    public LinearLayout emptyLabelLayout;
    public ProductRegular startDateText;
    public ProductRegular endDateText;
    public Button gotoCalendarButton,refineSearchButton;
    public RelativeLayout startDateLayout,endDateLayout;
    public EditText titleSearchEdit;

    //Initialize default search text
    public String searchText = "";

    //Date picker dialog for event start and end
    public DatePickerDialog startDatePicker,endDatePicker;

    //Initial values for calendar
    public GregorianCalendar calendar;

    //ArrayList to store events
    public ArrayList<SyncEventItem> events;

    //ArrayList to store event ids
    public ArrayList eventIds;

    //Integers to store the search date range
    public int startYear = 2014, startMonth = 0, startDay = 1, endYear = 2024, endMonth = 11, endDay = 31;

    //Progress dialog shown while loading events
    public ProgressDialog progressDialog;

    //Override onCreate method
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //Call super method of onCreate
        super.onCreate(savedInstanceState);

        //Set style for status bar
        setTheme(StyleIds.GoogleSyncTheme);

        //Set layout content
        setContentView(LayoutIds.form_google_event_select);

        //Initialize views
        toolbar = findViewById(ResourceIds.tool_bar);
        eventRecyclerView = findViewById(ResourceIds.rec_sync_google_event);
        emptyLabelLayout = findViewById(ResourceIds.ll_event_label);
        gotoCalendarButton = findViewById(ResourceIds.bt_goto_google_calendar);
        startDateText = findViewById(ResourceIds.tv_start_date);
        endDateText = findViewById(ResourceIds.tv_end_date);
        titleSearchEdit = findViewById(ResourceIds.et_event_title);
        startDateLayout = findViewById(ResourceIds.rl_start_date);
        endDateLayout = findViewById(ResourceIds.rl_end_date);
        refineSearchButton = findViewById(ResourceIds.bt_refine_search);

         //Set support action bar
        setSupportActionBar(toolbar);

         //Set title for action bar
         try {
             getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.google_calendar_events)));
         } catch (Exception e) {
             getSupportActionBar().setTitle(getResources().getString(StringResources.google_calendar_events));
         }

         //Configure the action bar and home as back button
         getSupportActionBar().show();
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
         toolbar.setTitleTextColor(Color.WHITE);

         //Get the calendar
         calendar = new GregorianCalendar();

         //Get the default search range
         Calendar sCalendar = Calendar.getInstance();
         // set() with three arguments keeps the current time of day. Months are zero-based, so
         // startMonth 0 and endMonth 11 are the first and last month of their years.
         sCalendar.set(startYear, startMonth, startDay);
         long sMillis = sCalendar.getTimeInMillis();

         Calendar eCalendar = Calendar.getInstance();
         eCalendar.set(endYear, endMonth, endDay);
         long eMillis = eCalendar.getTimeInMillis();

         startDateText.setText(DateUtils.formatDate(sMillis));
         endDateText.setText(DateUtils.formatDate(eMillis));

         //Set active status bar color
         getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.google_sync_flat_bg_dark));

         //Add click listeners
         gotoCalendarButton.setOnClickListener(this);
         endDateLayout.setOnClickListener(this);
         startDateLayout.setOnClickListener(this);
         refineSearchButton.setOnClickListener(this);

         //Initialize date picker dialogs
         startDatePicker=new DatePickerDialog(this,new EventDateSetListener(this,0),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
         endDatePicker=new DatePickerDialog(this,new EventDateSetListener(this,1),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));

         //Get shared preferences
         boolean isCalendarElite=getSharedPreferences("dgCalendarAdPrefsFile",MODE_PRIVATE).getBoolean("is_calendar_elite",false);

         if(!isCalendarElite){

             //Generate and load banner ad
             LinearLayout bannerAdLayout=findViewById(ResourceIds.ll_banner_ad);
             Context applicationContext=getApplicationContext();
             AdSize bannerAdSize;
             try {
                 //Use an adaptive banner matching the screen width
                 Display defaultDisplay = getWindowManager().getDefaultDisplay();
                 DisplayMetrics metrics = new DisplayMetrics();
                 defaultDisplay.getMetrics(metrics);
                 bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                         (int) (metrics.widthPixels / metrics.density));
             } catch (Exception e) {
                 bannerAdSize = AdSize.SMART_BANNER;
             }
             BannerAdLoader.load(applicationContext,bannerAdLayout,bannerAdSize);
         }

        //Start loading the events
        new BackgroundLoadTask(this).execute();
    }

    //Override onClick method
    @Override
    public void onClick(View view) {

        //If the start date layout is clicked
        if(view.getId()==ResourceIds.rl_start_date){
            startDatePicker.show();
        }

        //If the end date layout is clicked
        if(view.getId()==ResourceIds.rl_end_date){
            endDatePicker.show();
        }

        //If the calendar open button is clicked
        if(view.getId()==ResourceIds.bt_goto_google_calendar){

            try {

                // The view intent targets the calendar provider's "time" path with no millis
                // appended. If no app handles it, startActivity throws and the catch only logs it.
                Uri.Builder calendarUrlBuilder= CalendarContract.CONTENT_URI.buildUpon().appendPath("time");

                Intent openIntent = new Intent(Intent.ACTION_VIEW, calendarUrlBuilder.build());

                startActivity(openIntent);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        //If the refine search button is clicked
        if(view.getId()==ResourceIds.bt_refine_search){

            //Hide keyboard
            InputMethodManager imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);

            //Hide virtual keyboard
            View focusedView = getCurrentFocus();

            if(focusedView!=null) {
                // With no focused view there is no window token to hide the keyboard from.
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(),0);
            }

            //Get the desired search text
            searchText = AppUtils.getText(titleSearchEdit);

            //Empty event list
            if (events != null && events.size() > 0) {
                // Both lists are emptied before the new task runs. loadEvents then assigns fresh
                // lists.
                events.clear();
            }

            //Empty event ids
            if (eventIds != null && eventIds.size() > 0) {
                eventIds.clear();
            }
            //Create a new background load task to perform refined search and loading
            new BackgroundLoadTask(this).execute();
        }
    }


    //Override onOptionsItemSelected method
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        //Finish the activity if back arrow pressed
        if (item.getItemId() == android.R.id.home) {

            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    //Load the event instances in the date range whose title matches the search text
    public static void loadEvents(GoogleSyncEventSelect select, String defaultSearchText, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {

        try {
            String[] projection = new String[]{CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE, CalendarContract.Instances.EVENT_TIMEZONE,
                    CalendarContract.Instances.DTSTART, CalendarContract.Instances.DTEND, CalendarContract.Instances.CALENDAR_ID,
                    CalendarContract.Instances.ORGANIZER, CalendarContract.Instances.OWNER_ACCOUNT};

            //Initialize calendar
            Calendar beginTime = Calendar.getInstance();
            // The range runs from 00:00 on the first day to 23:59 on the last, so both end days
            // are included. Seconds and milliseconds keep the values from getInstance.
            beginTime.set(startYear, startMonth, startDay, 0, 0);
            long startMillis = beginTime.getTimeInMillis();

            //Initialize calendar
            Calendar endTime = Calendar.getInstance();
            endTime.set(endYear, endMonth, endDay, 23, 59);
            long endMillis = endTime.getTimeInMillis();

            //Initialize selection arg
            String[] selectionArgs = new String[]{"%" + defaultSearchText.trim() + "%"};

            Cursor cursor;

            //Initialize uri builder
            Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();

            // The Instances URI needs begin and end millis appended as path segments, in that
            // order.
            ContentUris.appendId(uriBuilder, startMillis);
            ContentUris.appendId(uriBuilder, endMillis);

            //Specify the condition
            if (!defaultSearchText.trim().equalsIgnoreCase("")) {
                cursor = select.getContentResolver().query(uriBuilder.build(), projection, CalendarContract.Instances.TITLE + " LIKE ?", selectionArgs, CalendarContract.Instances.DTSTART + " DESC");
            } else {
                cursor = select.getContentResolver().query(uriBuilder.build(), projection, null, null, CalendarContract.Instances.DTSTART + " DESC");
            }

            //Initialize events array list
            select.events = new ArrayList<>();

            //Initialize event ids arraylist
            select.eventIds = new ArrayList<>();

            // A recurring event returns one instance row per occurrence, all with the same
            // EVENT_ID. With DTSTART DESC, only the latest occurrence in the range is kept.
            if (cursor != null) try {
                while (cursor.moveToNext()) {

                    //Skip repeated instances of the same event
                    if (!select.eventIds.contains(cursor.getLong(0))) {

                        //Initialize new object
                        SyncEventItem eventInfo = new SyncEventItem();
                        // Column indexes follow the projection order. Reordering the projection
                        // means changing these indexes too.
                        eventInfo.eventId = cursor.getLong(0);
                        eventInfo.title = cursor.getString(1);
                        eventInfo.timeZone = cursor.getString(2);
                        eventInfo.startTime = cursor.getLong(3);
                        eventInfo.endTime = cursor.getLong(4);
                        eventInfo.calendarId = cursor.getString(5);
                        eventInfo.organizer = cursor.getString(6);
                        eventInfo.ownerName = cursor.getString(7);

                        select.events.add(eventInfo);
                        select.eventIds.add(cursor.getLong(0));
                    }

                }
            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            // After a failure, events may be null or hold only the rows read before it.
            e.printStackTrace();
        }

    }

    //Difference between two time zones including daylight savings
    public static long timezoneOffsetMillis(GoogleSyncEventSelect select, TimeZone from, TimeZone to) {
        long offsetMillis = 0;

        try{
            // Uses each zone's offset at the current time, so DST counts only when it is in effect.
            long now = System.currentTimeMillis();
            offsetMillis = from.getOffset(now) - to.getOffset(now);
        }catch(Exception e){

        }

        return offsetMillis;
    }

    /**
     * Shows the list when loadEvents found events, otherwise the empty label. Any exception while
     * setting up the views is logged and the activity is closed.
     */
    public static void setupResultList(GoogleSyncEventSelect select) {

        try {
            //If events were found
            if (select.events != null && select.events.size() > 0) {

                //Hide label layout
                select.emptyLabelLayout.setVisibility(View.GONE);

                //Make event recycler view visible
                select.eventRecyclerView.setVisibility(View.VISIBLE);

                //Initialize sync list adapter
                ScreenListAdapter syncListAdapter = new ScreenListAdapter(select);

                //Set the adapter to the recycler view
                select.eventRecyclerView.setAdapter(syncListAdapter);

                //Set the layout manager to the recycler view
                select.eventRecyclerView.setLayoutManager(new LinearLayoutManager(select, LinearLayoutManager.VERTICAL, false));

            } else {

                //Make empty label layout visible
                select.emptyLabelLayout.setVisibility(View.VISIBLE);

                //Hide event recycler view
                select.eventRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            select.finish();
        }
    }
}
