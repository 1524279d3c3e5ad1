/*
 * Builds a one-month summary screen from intent extras and locally stored records. The caller
 * passes the month's start and end as millisecond strings, a month name and two color resource
 * ids. onCreate counts notes, events, reminders, checklists and picture notes in that range
 * through LitePal. It shows the next one or two events from the current moment on, whatever their
 * month, and lists holidays from a preference file that fall inside the month. A banner ad is
 * loaded unless an ad preference flag is set, and leaving by back or the up arrow reports
 * RESULT_OK to the caller.
 */
package com.belrevia.calendar.summary;

import compat.PermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.database.Reminders;
import com.google.android.gms.ads.AdSize;

import app.ui.widget.BaseActivity;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import ads.BannerAdLoader;

import org.litepal.LitePal;

import app.di.AppUtils;
import app.di.DateUtils;

import app.calendar.ui.EventTypeResources;

import app.holidays.CountryData;

public class MonthSummaryActivity extends BaseActivity implements
        CountryData, EventTypeResources {

    /**
     * Month bounds as received from the intent; they are passed as query arguments and later
     * parsed with Long.parseLong, so they must hold epoch milliseconds as text.
     */
    public String startDate, endDate;
    /**
     * daysInMonth is taken from the calendar built from startDate; the two colors are resource ids
     * from the intent, resolved only when applied.
     */
    public int daysInMonth, toolbarColor, statusBarColor;
    /**
     * Raw list of Events sorted by entryDate ascending, so index 0 is the nearest upcoming event
     * and index 1 the next.
     */
    public List events;
    public LinearLayout monthContainer, eventContainer2;
    public SharedPreferences holidayPrefs;
    /**
     * Gathers one line per holiday that falls in the month; a fresh builder is made each time the
     * holiday block runs.
     */
    public StringBuilder holidayBuilder;
    public GregorianCalendar monthStartCalendar, monthEndCalendar;
    /**
     * Parallel arrays read from the holiday preferences: holidayDates[i] is the date of
     * holidayNames[i], so both must be stored in the same order.
     */
    public String[] holidayNames, holidayDates;
    public ProductBold eventName1Text, eventName2Text, notesText, eventText, reminderText,
            checkListText, pictureText, monthNameText, holidaysText;
    public ProductRegular eventTime1Text, eventTime2Text;
    public Toolbar toolbar;
    /**
     * Both branches of the event check set both cards, so only one of them is ever visible:
     * eventCard when any event lies at or after now, noEventCard otherwise.
     */
    public CardView eventCard, noEventCard;
    public ImageView eventType1Icon, eventType2Icon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_month_summary);
        //initializing the toolbar
        toolbar = findViewById(ResourceIds.tool_bar);
        //initializing the text views
        monthNameText = findViewById(ResourceIds.tv_month_name);
        // The month header container is painted with the same toolbarColor as the toolbar further
        // down.
        monthContainer = findViewById(ResourceIds.ll_month_container);
        LinearLayout eventContainer1 = findViewById(ResourceIds.ll_event_container_1);
        eventContainer2 = findViewById(ResourceIds.ll_event_container_2);
        notesText = findViewById(ResourceIds.tv_notes);
        eventText = findViewById(ResourceIds.tv_event);
        reminderText = findViewById(ResourceIds.tv_reminder);
        checkListText = findViewById(ResourceIds.tv_check_list);
        pictureText = findViewById(ResourceIds.tv_picture);
        eventType1Icon = findViewById(ResourceIds.iv_event_type_1);
        eventType2Icon = findViewById(ResourceIds.iv_event_type_2);
        eventName1Text = findViewById(ResourceIds.tv_event_name_1);
        eventName2Text = findViewById(ResourceIds.tv_event_name_2);
        eventTime1Text = findViewById(ResourceIds.tv_event_time_details_1);
        eventTime2Text = findViewById(ResourceIds.tv_event_time_details_2);
        holidaysText = findViewById(ResourceIds.tv_month_holidays);
        eventCard = findViewById(ResourceIds.cv_event);
        noEventCard = findViewById(ResourceIds.cv_no_event);
        //setting the toolbar
        //sets toolbar to actionbar
        setSupportActionBar(toolbar);
        //setting the actionbar text
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(
                    MonthSummaryActivity.this,getResources().getString(StringResources.summary_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.summary_text));
        }
        getSupportActionBar().show();
        //enabling the back button for toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set the back button image
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        //set toolbar text color
        toolbar.setTitleTextColor(Color.WHITE);
        new Events();
        // Both extras feed the counts below; if month_start_date is missing, parseLong in the
        // holiday block throws and the fallback holiday text is shown.
        startDate = getIntent().getStringExtra("month_start_date");
        endDate = getIntent().getStringExtra("month_end_date");
        getIntent().getIntExtra("selected_country_holiday", 0);
        // Each count uses an inclusive range on entryDate, so a record exactly at the start or end
        // moment is counted; the label reads like ": 4 ".
        notesText.setText(": " + LitePal.where("entryDate >= ? and entryDate <= ?"
                , startDate, endDate).count(Notes.class) + " ");
        eventText.setText(": " + LitePal.where("entryDate >= ? and entryDate <= ?"
                , startDate, endDate).count(Events.class) + " ");
        reminderText.setText(": " + LitePal.where("entryDate >= ? and entryDate <= ?"
                , startDate, endDate).count(Reminders.class) + " ");
        checkListText.setText(": " + LitePal.where("entryDate >= ? and entryDate <= ?"
                , startDate, endDate).count(ChecklistNotes.class) + " ");
        pictureText.setText(": " + LitePal.where("entryDate >= ? and entryDate <= ?"
                , startDate, endDate).count(PictureNotes.class) + " ");
        new GregorianCalendar();
        // When the caller sends no colors, deep orange and its dark variant are used; each id goes
        // through PermissionUtils.getColor before it is applied.
        toolbarColor = getIntent().getIntExtra("toolbar_color", ColorResources.deep_orange);
        statusBarColor = getIntent().getIntExtra("toolbar_status_color", ColorResources.deep_orange_dark);
        toolbar.setBackgroundColor(PermissionUtils.getColor(MonthSummaryActivity.this, toolbarColor));
        monthContainer.setBackgroundColor(PermissionUtils.getColor(MonthSummaryActivity.this, toolbarColor));
        monthNameText.setText(getIntent().getStringExtra("month_name"));
        getWindow().setStatusBarColor(PermissionUtils.getColor(MonthSummaryActivity.this
                , statusBarColor));
        //get all events which are after currentDate
        if (LitePal.where("entryDate >= ?", String.valueOf(System.currentTimeMillis()))
                .count(Events.class) > 0) {
            // The count above only checks that something exists; this query loads the same set
            // sorted by entryDate. The filter compares against the current time, not the month
            // range, so upcoming events from later months appear too.
            events = LitePal.where("entryDate >= ?", String.valueOf(System.currentTimeMillis()))
                    .order("entryDate").find(Events.class);
            //upcoming events exist so show the event card
            noEventCard.setVisibility(View.GONE);
            eventCard.setVisibility(View.VISIBLE);
            // Guards the reads of index 0 below; the details of the first event go into
            // eventTime1Text.
            if (events.size() > 0) {
                //set title and icon based on event type
                eventName1Text.setText(((Events) events.get(0)).getTitle());
                // The event type is stored as text and parsed to an int; 0 to 19 each pick an
                // icon, and any other number gets the default icon, the same one as 0.
                switch (Integer.parseInt(((Events) events.get(0)).getEventType())) {
                    case 0:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_default);
                        break;
                    case 1:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_award);
                        break;
                    case 2:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_anniversary);
                        break;
                    case 3:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_appointment);
                        break;
                    case 4:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_birthday);
                        break;
                    case 5:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_festival);
                        break;
                    case 6:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_graduation);
                        break;
                    case 7:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_engagement);
                        break;
                    case 8:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_meeting);
                        break;
                    case 9:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_new_job);
                        break;
                    case 10:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_presentation);
                        break;
                    case 11:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_pet);
                        break;
                    case 12:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_travel);
                        break;
                    case 13:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_church);
                        break;
                    case 14:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_concert);
                        break;
                    case 15:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_game);
                        break;
                    case 16:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_movie);
                        break;
                    case 17:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_tour);
                        break;
                    case 18:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_restaurant);
                        break;
                    case 19:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_shopping);
                        break;
                    default:
                        eventType1Icon.setImageResource(
                                DrawableIds.ic_event_default);
                        break;
                }
                //set all event details to details view
                StringBuilder stringBuilder = new StringBuilder();
                // The details are built line by line: the date, an optional "- contact" line, an
                // optional location line that starts with at_text, then the start time with no
                // newline after it. An event with a contact but no location yields three lines.
                stringBuilder.append(getResources().getString(StringResources.event_date_text) + " : "
                        + DateUtils.formatDate(
                        ((Events) events.get(0)).getEntryDate()) + "\n");
                // Null and empty contacts are both skipped, so no lone dash line appears.
                if (((Events) events.get(0)).getPrimaryContact() != null &&
                        !(((Events) events.get(0)).getPrimaryContact().equalsIgnoreCase(""))) {
                    stringBuilder.append("-");
                    stringBuilder.append(" " + ((Events) events.get(0)).getPrimaryContact()
                            + "\n");
                }
                // The same null-or-empty test decides whether the location line is added.
                if (((Events) events.get(0)).getLocation() != null &&
                        !(((Events) events.get(0)).getLocation().equalsIgnoreCase(""))) {
                    stringBuilder.append(getResources().getString(StringResources.at_text));
                    stringBuilder.append(" " + ((Events) events.get(0)).getLocation()
                            + "\n");
                }
                stringBuilder.append(getResources().getString(StringResources.event_time_text) + " : ")
                        .append(
                                DateUtils.formatTime(
                                        ((Events) events.get(0)).getStartTime()));
                //set the event time details to text view
                eventTime1Text.setText(stringBuilder.toString());
                //hide the second event container unless a second event exists
                eventContainer2.setVisibility(View.GONE);
            }
            //if events size >1 then support to show 2nd event
            if (events.size() > 1) {
                //showing the second event container to screen
                eventContainer2.setVisibility(View.VISIBLE);
                // Same icon mapping and text layout as the first event, applied to index 1; this
                // branch is the only place eventContainer2 is made visible after the block above
                // hid it.
                eventName2Text.setText(((Events) events.get(1)).getTitle());
                switch (Integer.parseInt(((Events) events.get(1)).getEventType())) {
                    case 0:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_default);
                        break;
                    case 1:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_award);
                        break;
                    case 2:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_anniversary);
                        break;
                    case 3:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_appointment);
                        break;
                    case 4:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_birthday);
                        break;
                    case 5:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_festival);
                        break;
                    case 6:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_graduation);
                        break;
                    case 7:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_engagement);
                        break;
                    case 8:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_meeting);
                        break;
                    case 9:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_new_job);
                        break;
                    case 10:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_presentation);
                        break;
                    case 11:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_pet);
                        break;
                    case 12:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_travel);
                        break;
                    case 13:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_church);
                        break;
                    case 14:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_concert);
                        break;
                    case 15:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_game);
                        break;
                    case 16:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_movie);
                        break;
                    case 17:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_tour);
                        break;
                    case 18:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_restaurant);
                        break;
                    case 19:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_shopping);
                        break;
                    default:
                        eventType2Icon.setImageResource(
                                DrawableIds.ic_event_default);
                        break;
                }
                //set all event details to details view
                StringBuilder stringBuilder = new StringBuilder();
                // Built the same way as the first event's details, so both rows read alike.
                stringBuilder.append(getResources().getString(StringResources.event_date_text) + " : "
                        + DateUtils.formatDate(
                        ((Events) events.get(1)).getEntryDate()) + "\n");
                if (((Events) events.get(1)).getPrimaryContact() != null &&
                        !(((Events) events.get(1)).getPrimaryContact().equalsIgnoreCase(""))) {
                    stringBuilder.append("-");
                    stringBuilder.append(" " + ((Events) events.get(1)).getPrimaryContact()
                            + "\n");
                }
                if (((Events) events.get(1)).getLocation() != null &&
                        !(((Events) events.get(1)).getLocation().equalsIgnoreCase(""))) {
                    stringBuilder.append(getResources().getString(StringResources.at_text));
                    stringBuilder.append(" " + ((Events) events.get(1)).getLocation()
                            + "\n");
                }
                stringBuilder.append(getResources().getString(StringResources.event_time_text) + " : ")
                        .append(
                                DateUtils.formatTime(
                                        ((Events) events.get(1)).getStartTime()));
                //set the event time details to text view
                eventTime2Text.setText(stringBuilder.toString());
            }
        } else {
            //if no upcoming events are there, hide eventCard view
            noEventCard.setVisibility(View.VISIBLE);
            eventCard.setVisibility(View.GONE);
        }
        // Holiday names and dates come from this private file; which month is checked depends on
        // startDate, not on today's date.
        holidayPrefs = getSharedPreferences("dfHolidays2024", MODE_PRIVATE);
        try {
            // Missing or malformed data anywhere in this block throws; the single catch below then
            // shows the fallback text in place of the list.
            GregorianCalendar calendar = new GregorianCalendar();
            holidayBuilder = new StringBuilder();
            // The month shown on home starts at month_start_date. daysInMonth is that month's
            // real length, for example 29 for February 2024.
            calendar.setTimeInMillis(Long.parseLong(startDate));
            daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The three-argument constructor sets the time to midnight, so the range runs from
            // midnight of day 1 to midnight of the last day; a holiday timestamp later than that
            // last midnight falls outside it.
            monthStartCalendar = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(
                    Calendar.MONTH), 1);
            monthEndCalendar = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(
                    Calendar.MONTH), daysInMonth);

            // split takes a regular expression, so the pipe is escaped. An absent key yields a
            // one-element array holding an empty string; that entry cannot be split into three
            // parts, so reading splits[1] fails and the catch runs.
            holidayNames = holidayPrefs.getString("selected_country_holiday_names", "")
                    .split("\\|");
            holidayDates = holidayPrefs.getString("selected_country_holiday_dates", "")
                    .split("\\|");
            //looping all the holiday data
            for (int i = 0; i < holidayDates.length; i++) {
                // Each date is year-month-day joined by dashes with a one-based month; subtracting
                // 1 converts it to Calendar's zero-based months, so a middle part of 12 becomes
                // month index 11.
                String[] splits = holidayDates[i].split("-");
                long holidayMillis = DateUtils.toMillis(
                        AppUtils.toInt(splits[0]), (AppUtils.toInt(
                                splits[1]) - 1), AppUtils.toInt(splits[2]));
                //checking the holiday is between start and end date of month range
                if (holidayMillis >= monthStartCalendar.getTimeInMillis() && holidayMillis <=
                        monthEndCalendar.getTimeInMillis()) {
                    // Lines read "<formatted date> - <name>" and appear in the stored order, not
                    // sorted by date.
                    holidayBuilder.append(DateUtils.formatDate(holidayMillis) + " - " + holidayNames[i] + "\n");
                }
            }
            // No holiday matched the month, so a fixed message is shown in place of an empty list.
            if (holidayBuilder.toString().trim().equalsIgnoreCase("")) {
                holidaysText.setText("No upcoming Holidays");
            } else {
                holidaysText.setText(holidayBuilder.toString());
            }

        } catch (Exception e) {
            // Any failure above, such as a missing start date, an entry without three parts or
            // fewer names than dates, lands here. holidaysText was not set before the failure, so
            // no partial list is shown, only this message.
            e.printStackTrace();
            holidaysText.setText("No upcoming Holidays");
        }
        //this is for ads
        if (!(getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE))
                .getBoolean("is_calendar_elite", false)) {
            // The banner loads only when is_calendar_elite is false or absent in the ad preference
            // file.
            LinearLayout bannerLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
            Context applicationContext = getApplicationContext();
            AdSize adSize;
            //use an adaptive banner sized to the screen width, else fall back to a smart banner
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // The adaptive size needs the width in dp: widthPixels divided by density, for
                // example 1080 px at density 3.0 gives 360.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MonthSummaryActivity.this,
                        (int) (metrics.widthPixels / metrics.density));
            } catch (Exception e) {
                // If the adaptive size cannot be worked out, the smart banner size is used so the
                // ad can still load.
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(applicationContext, bannerLayout, adSize);
        }
    }


    //for when back button is pressed
    @Override
    public final void onBackPressed() {
        // Back returns RESULT_OK with an empty intent, so the calling screen gets a success result
        // with no extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }


    //on option item clicked
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow matches onBackPressed and sets RESULT_OK before closing; the item
                // is then still passed to the base class.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
