package com.belrevia.calendar.sync;

import compat.PermissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;
import com.google.android.gms.ads.AdSize;

import app.ui.widget.BaseActivity;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import ads.BannerAdLoader;

import org.litepal.LitePal;

import app.di.DateUtils;

import app.calendar.ui.EventTypeResources;

/**
 * Shows one device-calendar event passed in through intent extras. The sync button either saves it
 * as a new local Events row or opens the editor for the row that already has the same
 * syncedEventId.
 */
public class GoogleSyncEventActivity extends BaseActivity implements View.OnClickListener, EventTypeResources {
    public Toolbar toolbar;
    public ImageView eventIcon;
    public ProductBold titleText;
    public ProductBold organizerText;
    public ProductRegular startDateText;
    public ProductRegular endDateText;
    public ProductRegular startTimeText;
    public ProductRegular endTimeText;
    public EditText eventTypeEdit;
    public RelativeLayout eventTypeLayout;
    public Button syncButton;

    /**
     * Id of the event in the device calendar, read from "event_id" and 0 when that extra is
     * absent. It is the key for the duplicate check in onClick.
     */
    public long syncedEventId;
    public String eventTitle;
    public String organizerName;
    public String calendarId;
    public long startTime;
    public long endTime;
    /**
     * Start-of-day millis for startTime. It is the day the saved event is filed under and the day
     * the details screen is opened on.
     */
    public long entryDate;

    //A variable for event type selection
    public String eventTypeCode;

    //A variable for event type name selection
    public String eventTypeName;
    /**
     * Holds a color resource id, not a color value. applyColorTheme resolves it for each view.
     */
    public int eventColor;

    //List for holding all matching events
    public List matchingEvents;

    //Events object for existing events
    public Events existingEvent;

    //Override onActivityResult method to handle activity results from event type activity
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        //Call the super method
        super.onActivityResult(requestCode, resultCode, data);

        //If the request code is 3
        if(requestCode==3){
            // Request code 3 matches both startActivityForResult calls in onClick. Only the icon
            // and color have defaults, so a missing "event_name" or "event_type" extra leaves the
            // name or code null.
            if(resultCode == Activity.RESULT_OK){

                //Set the text and stats of event type area
                eventIcon.setImageResource(data.getIntExtra("event_icon", DrawableIds.ic_event_default));
                eventTypeName=data.getStringExtra("event_name");
                eventTypeCode=data.getStringExtra("event_type");
                eventTypeEdit.setText(eventTypeName);
                eventColor=data.getIntExtra("event_color", ColorResources.event_default);

                //Apply color theme
                applyColorTheme();
            }
        }
    }

    //Override onClick method
    @Override
    public void onClick(View view) {

        //If the event type layout is clicked
        if(view.getId()==ResourceIds.rl_event_type){

            //Start the event select activity
            Intent intent=new Intent(this, EventTypeSelectActivity.class);
            // The flag tells EventTypeSelectActivity it was opened from this screen. Its result
            // comes back through onActivityResult.
            intent.putExtra("is_from_google_sync_event", true);
            startActivityForResult(intent, 3);
        }

        //If the event type edit is clicked
        if(view.getId()== ResourceIds.et_event_type){

            //Start the event select activity
            Intent intent=new Intent(this, EventTypeSelectActivity.class);
            intent.putExtra("is_from_google_sync_event", true);
            startActivityForResult(intent, 3);
        }

        //If the sync button is clicked
        if(view.getId()==ResourceIds.bt_sync_event){

            //Check whether there is already a matching event in database

            boolean isExistingEvent = false;

            //Query events by synced event id
            matchingEvents = LitePal.where("syncedEventId = ?", syncedEventId + " ").find(Events.class);

            //If matching events are found
            if (matchingEvents != null && matchingEvents.size() > 0) {

                //Set boolean flag to true
                isExistingEvent = true;

                //Get the first event as the only event - of this matching
                existingEvent = (Events) matchingEvents.get(0);
            }

            //If matching event is not present
            if(!isExistingEvent){

                //Create a new object of events
                Events event=new Events();
                // Fields with no counterpart in the calendar event get empty strings or 0. The
                // synced id, calendar id and the two "y" flags tie the row to its Google Calendar
                // source.
                event.setDescription("");
                event.setEntryDate(entryDate);
                event.setStrAllDayEvent("s");
                event.setStartTime(startTime);
                event.setEndTime(endTime);
                event.setTitle(eventTitle);
                event.setEventType(eventTypeCode);
                event.setLocation("");
                event.setPrimaryContact("");
                event.setPeoples("");
                event.setReminderChoice(0);
                event.setReminderEnabled("");
                event.setSyncedEventId(syncedEventId);
                event.setStrGoogleSynced("y");
                event.setGoogleCalendarId(calendarId);
                event.setStrFromGoogleCalendar("y");

                //Save the event in database
                event.save();

                //Open the event details page
                Intent intent=new Intent(this,EventDetailsActivity.class);
                // The details screen is opened by entry date, not by the new row's id.
                intent.putExtra("entry_date",entryDate);
                intent.putExtra("is_first_entry",false);
                startActivity(intent);

                //Finish the activity
                finish();
            }else{

                //Start the editing page for existing event
                Intent intent=new Intent(this, EventEditActivity.class);

                // Most extras come from the stored row. The exceptions are event_type, which takes
                // the type chosen on this screen, google_sync_id, which takes the id passed in,
                // and reminder_choice, which is always 0.
                intent.putExtra("id",existingEvent.getId());
                intent.putExtra("entry_date",existingEvent.getEntryDate());
                intent.putExtra("start_time",existingEvent.getStartTime());
                intent.putExtra("end_time",existingEvent.getEndTime());
                intent.putExtra("all_day_event",existingEvent.getStrAllDayEvent());
                intent.putExtra("event_description",existingEvent.getDescription());
                intent.putExtra("event_title",existingEvent.getTitle());
                intent.putExtra("event_location",existingEvent.getLocation());
                intent.putExtra("event_primary_contact",existingEvent.getPrimaryContact());
                intent.putExtra("event_people",existingEvent.getPeoples());
                intent.putExtra("event_type",eventTypeCode);
                intent.putExtra("reminder_choice",0);
                intent.putExtra("reminder_enabled",existingEvent.getReminderEnabled());
                intent.putExtra("google_sync_id",syncedEventId);
                intent.putExtra("google_sync",existingEvent.getStrGoogleSynced());
                intent.putExtra("google_calendar_id",existingEvent.getGoogleCalendarId());
                intent.putExtra("from_google_calendar",existingEvent.getStrFromGoogleCalendar());

                //Start the event edit activity
                startActivity(intent);

                //Finish the activity
                finish();
            }
        }
    }

    //Override onCreate method
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //Call super method of onCreate
        super.onCreate(savedInstanceState);

        //Set layout content
        setContentView(LayoutIds.form_google_event_sync);

        //Initialize views
        toolbar = findViewById(ResourceIds.tool_bar);
        eventIcon=findViewById(ResourceIds.iv_event_type);
        startDateText = findViewById(ResourceIds.tv_start_date);
        titleText = findViewById(ResourceIds.tv_event_title);
        eventTypeEdit = findViewById(ResourceIds.et_event_type);
        startTimeText = findViewById(ResourceIds.tv_start_time);
        endDateText = findViewById(ResourceIds.tv_end_date);
        endTimeText = findViewById(ResourceIds.tv_end_time);
        eventTypeLayout = findViewById(ResourceIds.rl_event_type);
        RelativeLayout startDateLayout = findViewById(ResourceIds.rl_start_date);
        RelativeLayout endDateLayout = findViewById(ResourceIds.rl_end_date);
        RelativeLayout startTimeLayout = findViewById(ResourceIds.rl_start_time);
        RelativeLayout endTimeLayout = findViewById(ResourceIds.rl_end_time);
        syncButton=findViewById(ResourceIds.bt_sync_event);
        organizerText=findViewById(ResourceIds.tv_event_organizer);

        //Get the current calendar instance
        GregorianCalendar calendar=new GregorianCalendar();

        //Get the event details from intent
        syncedEventId=getIntent().getLongExtra("event_id",0);
        eventTitle=getIntent().getStringExtra("event_title");
        organizerName=getIntent().getStringExtra("event_organizer");
        // If both time extras are missing, start and end default to the current time, giving a
        // zero-length event at now.
        startTime=getIntent().getLongExtra("event_start_time", DateUtils.now());
        endTime=getIntent().getLongExtra("event_end_time", DateUtils.now());
        calendarId=getIntent().getStringExtra("event_cal_id");
        String timeZone=getIntent().getStringExtra("event_time_zone");

        //If the title is null
        if(eventTitle==null){
            // An empty title keeps the contains() checks below from running on null.
            eventTitle="";
        }

        //If organizer name is null
        if(organizerName==null){
            organizerName="Organizer details not found";
        }

        //Set text properties
        titleText.setText(eventTitle);
        organizerText.setText(organizerName);
        startDateText.setText(DateUtils.formatDate(startTime));
        endDateText.setText(DateUtils.formatDate(endTime));
        startTimeText.setText(DateUtils.formatTime(startTime));
        endTimeText.setText(DateUtils.formatTime(endTime));

        //Get the calendar
        Calendar startCalendar=DateUtils.toCalendar(startTime);

        //Get the entry date
        entryDate=DateUtils.toMillis(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));

        //Based on the event title set the entry type
        if(eventTitle.contains("birthday") || eventTitle.contains("birth day")){

            // The title match is case-sensitive, so a title containing only "Birthday" falls to
            // the default type "0".
            eventTypeCode="4";

            //Set the text icon and color
            eventIcon.setImageResource(DrawableIds.ic_event_birthday);
            eventTypeName=getResources().getString(StringResources.event_birthday_text);
            eventColor=ColorResources.event_birthday;
        }else{

            eventTypeCode="0";

            //Set the text icon and color
            eventIcon.setImageResource(DrawableIds.ic_event_default);
            eventTypeName=getResources().getString(StringResources.event_text);
            eventColor=ColorResources.event_default;
        }

        //Set event type name in edit
        eventTypeEdit.setText(eventTypeName);

        //Apply color theme
        applyColorTheme();

        //Set support action bar
        setSupportActionBar(toolbar);

        //Set title for action bar
        getSupportActionBar().setTitle(StringResources.sync_this_event_text);

        //Configure the action bar and home as back button
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        //Set click listeners for view
        eventTypeLayout.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        eventTypeEdit.setOnClickListener(this);

        //Get shared preferences
        boolean isCalendarElite=getSharedPreferences("dgCalendarAdPrefsFile",MODE_PRIVATE).getBoolean("is_calendar_elite",false);

        // The banner loads only when "is_calendar_elite" is false or missing.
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
                // Width is converted to dp, e.g. 1080 px at density 3.0 gives 360. If computing
                // the adaptive size throws, SMART_BANNER is used instead.
                bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (metrics.widthPixels / metrics.density));
            } catch (Exception e) {
                bannerAdSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(applicationContext,bannerAdLayout,bannerAdSize);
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

    //Apply color theme to different views
    public final void applyColorTheme() {

        // All four views resolve the same eventColor, so the whole screen follows the chosen event
        // type.
        eventTypeLayout.setBackgroundColor(PermissionUtils.getColor(this, eventColor));
        toolbar.setBackgroundColor(PermissionUtils.getColor(this, eventColor));
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, eventColor));
        syncButton.setBackgroundColor(PermissionUtils.getColor(this, eventColor));
    }
}
