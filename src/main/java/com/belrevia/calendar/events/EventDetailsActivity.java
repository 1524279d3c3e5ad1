/*
 * Shows the events stored for one day and the full list of stored events, read through LitePal,
 * together with a horizontal calendar strip and a date picker. Both the strip and the picker are
 * bounded from the first of the entry date's month up to the entry date. onCreate reads the
 * "entry_date" extra, derives the selected year, month, day, monthStart and selectedDate, builds
 * the strip and picker, then loads dayEvents and allEvents and sets up both lists.
 * onActivityResult repeats that same sequence when a child screen returns a new date.
 * showDayEvents decides which list setViewVisibility shows, and the options menu opens search, the
 * date picker, or the calendar sync screen once both calendar permissions are held.
 */
package com.belrevia.calendar.events;

import compat.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.listeners.DateSelectedListener;
import app.calendar.listeners.DateSetListener;
import app.calendar.ui.EventListAdapter;
import app.calendar.ui.EventTypeResources;
import app.calendar.ui.PermissionPromptListener;
import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.ui.widget.BaseActivity;
import app.ui.widget.IconSwitchListener;
import app.ui.widget.ActionClickListener;

import calendarview.CalendarView;
import calendarview.CalendarViewBuilder;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;
import com.google.android.gms.ads.AdSize;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.polyak.iconswitch.IconSwitch;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ads.BannerAdLoader;

import org.litepal.LitePal;

import com.google.android.material.snackbar.Snackbar;

public class EventDetailsActivity extends BaseActivity implements EventTypeResources {

    /**
     * Set to entryDate; it is the strip's default selection and the date picker's starting date.
     */
    public GregorianCalendar entryCalendar;
    public CalendarView calendarView;
    /**
     * Events whose stored entryDate equals entryDate exactly; fetchDatabaseRecords replaces this
     * list on every call.
     */
    public List<Events> dayEvents;
    public List<Events> allEvents;
    /**
     * Derived from entryDate and passed straight to GregorianCalendar, so selectedMonth is read as
     * a 0-based month there.
     */
    public int selectedYear, selectedMonth, selectedDay;
    public ProductBold eventsLabel;
    public IconSwitch viewSwitch;
    public RecyclerView dayEventsRecycler, allEventsRecycler;
    public LinearLayout noEventLayout, horizontalCalendarLayout;
    /**
     * calendarPermissionGranted becomes true only after both calendar permissions are seen as
     * granted; showDayEvents starts true, so the day list is shown first.
     */
    public boolean calendarPermissionGranted = false, showDayEvents = true;
    public Toolbar toolbar;
    public FloatingActionButton addEventButton;
    public MenuItem calendarMenuItem;
    public DatePickerDialog datePickerDialog;
    public long entryDate;
    /**
     * monthStart and selectedDate are the first and last days of the calendar strip's range.
     */
    public GregorianCalendar selectedDate, monthStart;
    /**
     * One formatted label per hour of the entry day, indexes 0 to 23, filled in onCreate.
     */
    public final String[] hourLabels = new String[24];

    /**
     * The query binds entryDate as the decimal text of the long, so it matches only rows whose
     * stored entryDate is that exact millisecond value.
     */
    public final void fetchDatabaseRecords() {
        if (dayEvents != null) {
            dayEvents.clear();
        }
        dayEvents = LitePal.where("entryDate = ?", String.valueOf(entryDate)).find(Events.class);
    }

    /**
     * Needs allEvents already loaded. When the list is empty it also rewrites eventsLabel to the
     * "no events added" text.
     */
    public final void populateAllEventsList() {
        if (allEvents.size() > 0) {
            EventListAdapter eventListAdapter = new EventListAdapter(EventDetailsActivity.this, 0);
            allEventsRecycler.setAdapter(eventListAdapter);
            allEventsRecycler.setLayoutManager(new LinearLayoutManager(this));
            noEventLayout.setVisibility(View.GONE);
            allEventsRecycler.setVisibility(View.VISIBLE);
        } else {
            noEventLayout.setVisibility(View.VISIBLE);
            eventsLabel.setText(getResources().getString(StringResources.all_events_not_added_text));
            allEventsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 12 and 13 return a date in "entry_date", and a missing extra falls back to today;
        // the steps below mirror onCreate so the strip, picker and both lists all follow the
        // returned date.
        if ((requestCode == 12 || requestCode == 13)) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        entryDate = data.getLongExtra("entry_date", DateUtils.getTodayMillis());
                        entryCalendar.setTimeInMillis(entryDate);
                        selectedYear = DateUtils.getYear(entryDate);
                        selectedMonth = DateUtils.getMonth(entryDate);
                        selectedDay = DateUtils.getDayOfMonth(entryDate);
                        selectedDate = new GregorianCalendar(selectedYear, selectedMonth, selectedDay);
                        monthStart = new GregorianCalendar(selectedYear, selectedMonth, 1);
                        // The strip runs from the first of the returned month to the returned day;
                        // for example, 18 March gives a strip from 1 to 18 March.
                        calendarView.setRange(monthStart, selectedDate);
                        calendarView.setSelectedDate(entryCalendar);
                        calendarView.refresh();
                        // The picker is rebuilt because its minimum and maximum dates are fixed
                        // when it is created.
                        setDatePickerDialog();
                        if (allEvents != null) {
                            allEvents.clear();
                        }
                        // Both lists are reloaded before populateAllEventsList,
                        // setRecyclerViewParams and setViewVisibility run, because those read the
                        // list sizes.
                        allEvents = LitePal.findAll(Events.class);
                        populateAllEventsList();
                        fetchDatabaseRecords();
                        setRecyclerViewParams();
                        setViewVisibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.EventsTheme);
        setContentView(LayoutIds.form_events_added_list);

        toolbar = findViewById(ResourceIds.tool_bar);
        dayEventsRecycler = findViewById(ResourceIds.rec_list_events);
        allEventsRecycler = findViewById(ResourceIds.rec_list_events_all);
        noEventLayout = findViewById(ResourceIds.ll_no_event_label);
        addEventButton = findViewById(ResourceIds.fab_add_events);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_events);
        horizontalCalendarLayout = findViewById(ResourceIds.ll_horizontal_calendar_view);
        eventsLabel = findViewById(ResourceIds.tv_events_label);
        Calendar calendar = new GregorianCalendar();
        // This first read of entryDate is used only for the hour labels; when the extra is absent
        // it falls back to today's year, month and date.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));

        // Build the hour labels (e.g. "09:00 AM") for the entry day
        DateFormat hourTextFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Calendar hourCalendar = new GregorianCalendar();
        hourCalendar.setTimeInMillis(entryDate);
        final Calendar slotCalendar = new GregorianCalendar();
        // Each pass sets the entry day at hour i, minute 0; with "hh:mm a" in an English locale, i
        // = 13 gives "01:00 PM" and i = 0 gives "12:00 AM".
        for (int i = 0; i < 24; i++) {
            slotCalendar.set(hourCalendar.get(Calendar.YEAR),
                    hourCalendar.get(Calendar.MONTH),
                    hourCalendar.get(Calendar.DAY_OF_MONTH), i, 0);
            String hour = hourTextFormat.format(slotCalendar.getTime());
            hourLabels[i] = hour;
        }

        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));
        setSupportActionBar(toolbar);
        // If building the styled title throws, the catch sets a plain string title instead.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(EventDetailsActivity.this, getResources().getString(StringResources.event_text)));
        }catch (Exception e){
            getSupportActionBar().setTitle(getResources().getString(StringResources.events_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        entryCalendar = new GregorianCalendar();
        // entryDate is read again with today's millis as the fallback, and this is the value the
        // rest of the screen uses.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.getTodayMillis());
        entryCalendar.setTimeInMillis(entryDate);
        selectedYear = DateUtils.getYear(entryDate);
        selectedMonth = DateUtils.getMonth(entryDate);
        selectedDay = DateUtils.getDayOfMonth(entryDate);
        selectedDate = new GregorianCalendar(selectedYear, selectedMonth, selectedDay);
        monthStart = new GregorianCalendar(selectedYear, selectedMonth, 1);
        // Horizontal calendar strip ranging from the first of the month to the selected day
        CalendarViewBuilder calendarViewBuilder = new CalendarViewBuilder(this, ResourceIds.horizontal_calendar_view);
        // The strip spans monthStart to selectedDate; an entry date of 20 May gives 1 to 20 May,
        // with 20 May selected.
        calendarViewBuilder.startDate = monthStart;
        calendarViewBuilder.endDate = selectedDate;
        calendarViewBuilder.defaultSelectedDate = entryCalendar;
        calendarView = calendarViewBuilder.build();
        calendarView.dateSelectedListener = new DateSelectedListener(this, 2);
        // dayEvents must be loaded before setRecyclerViewParams reads its size, and allEvents
        // before populateAllEventsList does.
        fetchDatabaseRecords();
        setRecyclerViewParams();
        if (allEvents != null) {
            allEvents.clear();
        }
        allEvents = LitePal.findAll(Events.class);
        populateAllEventsList();
        addEventButton.setOnClickListener(new ActionClickListener(7, this));
        // The picker is created here so the calendar menu item can show it later.
        setDatePickerDialog();
        viewSwitch.setCheckedChangeListener(new IconSwitchListener(26, this));
        // Called last so its visibility choice overrides what the two list setup calls set.
        setViewVisibility();

        // The banner is loaded unless the private "is_calendar_elite" flag is true; a missing flag
        // reads as false, so the banner shows.
        SharedPreferences editor = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        if (!editor.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout l1 = findViewById(ResourceIds.ll_banner_ad);
                Context context = getApplicationContext();
                AdSize adSize;
                try {
                    Display display = this.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // The width in dp is pixels divided by density; for example, 1080 px at
                    // density 2.75 gives 392 dp for the adaptive banner.
                    int adWidth = (int) (widthPixels / density);

                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception e) {
                    // Any failure while measuring the display falls back to the fixed SMART_BANNER
                    // size.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(context, l1,adSize);

            } catch (Exception e) {
                // If loading the banner throws, its container is hidden so no empty space is left.
                e.printStackTrace();
                LinearLayout l1 = findViewById(ResourceIds.ll_banner_ad);
                l1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_event_details, menu);
        calendarMenuItem = menu.findItem(ResourceIds.action_calendar);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each check is a separate if rather than else-if; one item id matches at most one of
        // them, and every path then falls through to super.
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_search) {
            Intent intent = new Intent(EventDetailsActivity.this, CalendarSearchActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so this screen is no
            // longer on the back stack after search opens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        if (id == ResourceIds.action_calendar) {
            // Built in onCreate and rebuilt in onActivityResult, so it exists once the menu can be
            // used.
            datePickerDialog.show();
        }

        if (id == ResourceIds.action_google_events) {
            if (calendarPermissionGranted) {
                Intent googleEventAdd = new Intent(EventDetailsActivity.this, GoogleSyncEventSelect.class);
                startActivity(googleEventAdd);
            } else {
                final String[] PERMISSIONS_CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                final int REQUEST_CALENDAR = 1002;
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
                // PERMISSION_GRANTED only when both permissions are held; read granted and write
                // denied gives -1.
                int permissionSum = PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
                permissionSum += PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);

                boolean shouldShowPermission = (permissionSum != PackageManager.PERMISSION_GRANTED);
                if (shouldShowPermission) {
                    // A rationale dialog is shown if either permission calls for one, and its
                    // proceed button passes the request to PermissionPromptListener; otherwise the
                    // request goes out directly with code 1002.
                    boolean displayHint = PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR);
                    displayHint = (displayHint || PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR));
                    if (displayHint) {
                        AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
                        permissionDialog.setMessage(getResources().getString(StringResources.google_calendar_connect_hint));
                        permissionDialog.setTitle(getResources().getString(StringResources.permission_text));
                        permissionDialog.setPositiveButton(getResources().getText(StringResources.common_proceed_text), new PermissionPromptListener(this, PERMISSIONS_CALENDAR, 0));
                        permissionDialog.show();
                    } else {
                        PermissionUtils.requestPermissions(this, PERMISSIONS_CALENDAR, REQUEST_CALENDAR);
                    }
                } else {
                    // When both permissions are already held, the flag is set and the sync
                    // screen opens right away.
                    calendarPermissionGranted = true;
                    Intent googleEventAdd = new Intent(EventDetailsActivity.this, GoogleSyncEventSelect.class);
                    startActivity(googleEventAdd);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1002 is handled here; any other code gets nothing beyond the super call.
        switch (requestCode) {
            case 1002: {
                // An empty grantResults array means the request ended without an answer, and it is
                // treated as a denial.
                if (grantResults.length > 0) {
                    // Indexes follow the order of PERMISSIONS_CALENDAR: 0 is read and 1 is write.
                    boolean writeCalendar = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readCalendar = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (writeCalendar && readCalendar) {
                        calendarPermissionGranted = true;
                        Intent googleEventAdd = new Intent(EventDetailsActivity.this, GoogleSyncEventSelect.class);
                        startActivity(googleEventAdd);
                    } else {
                       // The snackbar is anchored to addEventButton, which is in this activity's
                       // layout.
                       Snackbar.make(addEventButton, getResources().getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                    }
                    return;
                } else {
                    Snackbar.make(addEventButton, getResources().getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    /**
     * The picker starts on entryCalendar's date and allows only days from the first of the
     * selected month up to the selected day; an entry date of 20 May allows 1 to 20 May.
     */
    public final void setDatePickerDialog() {
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 3), entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(selectedYear, selectedMonth, 1));
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(selectedYear, selectedMonth, selectedDay));
        datePickerDialog.setTitle("");
    }

    /**
     * Needs whichever list showDayEvents selects to be loaded. Only the empty all-events case
     * rewrites eventsLabel; the empty day case leaves the label as it is.
     */
    public final void setViewVisibility() {
        if (showDayEvents) {
            if (dayEvents.size() > 0) {
                noEventLayout.setVisibility(View.GONE);
                allEventsRecycler.setVisibility(View.GONE);
                dayEventsRecycler.setVisibility(View.VISIBLE);
            } else {
                noEventLayout.setVisibility(View.VISIBLE);
                dayEventsRecycler.setVisibility(View.GONE);
                allEventsRecycler.setVisibility(View.GONE);
            }
        } else {
            if (allEvents.size() > 0) {
                noEventLayout.setVisibility(View.GONE);
                dayEventsRecycler.setVisibility(View.GONE);
                allEventsRecycler.setVisibility(View.VISIBLE);
            } else {
                eventsLabel.setText(getResources().getString(StringResources.all_events_not_added_text));
                noEventLayout.setVisibility(View.VISIBLE);
                dayEventsRecycler.setVisibility(View.GONE);
                allEventsRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up only the day list, with adapter mode 1; allEventsRecycler is left to
     * populateAllEventsList.
     */
    public final void setRecyclerViewParams() {
        if (dayEvents.size() > 0) {
            EventListAdapter eventListAdapter = new EventListAdapter(EventDetailsActivity.this, 1);
            dayEventsRecycler.setAdapter(eventListAdapter);
            dayEventsRecycler.setLayoutManager(new LinearLayoutManager(this));
            noEventLayout.setVisibility(View.GONE);
            dayEventsRecycler.setVisibility(View.VISIBLE);
        } else {
            noEventLayout.setVisibility(View.VISIBLE);
            dayEventsRecycler.setVisibility(View.GONE);
        }
    }
}
