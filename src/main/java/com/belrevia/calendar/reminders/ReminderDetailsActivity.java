/*
 * Reads entry_date from the intent, builds a day strip running from the 1st of that month to that
 * day, loads the day's reminders and all reminders from LitePal, binds one adapter to each list
 * and lets setViewVisibility show one list or the empty layout. The icon switch and the date
 * picker change which list or day is shown. When the add or edit screen returns RESULT_OK, the
 * same dates, strip, picker and lists are rebuilt from the returned entry_date. A banner ad loads
 * unless the stored is_calendar_elite flag is true.
 */
package com.belrevia.calendar.reminders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdLoader;

import app.ui.widget.BaseActivity;

import calendarview.CalendarView;
import calendarview.CalendarViewBuilder;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.polyak.iconswitch.IconSwitch;

import compat.PermissionUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.calendar.listeners.DateSelectedListener;
import app.calendar.listeners.DateSetListener;

import app.reminder.ReminderListAdapter;

import org.litepal.LitePal;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.di.AppUtils;
import app.di.DateUtils;

/**
 * Shows the reminders stored for one entry date beside a horizontal calendar, with a switch to
 * show all reminders. showDateReminders picks which list setViewVisibility reveals.
 */
public class ReminderDetailsActivity extends BaseActivity implements View.OnClickListener,
        IconSwitch.CheckedChangeListener {

    public Toolbar toolbar;
    public RecyclerView reminderList;
    public RecyclerView allReminderList;
    public FloatingActionButton addButton;
    public LinearLayout emptyLayout;
    public LinearLayout calendarLayout;
    public ProductBold emptyLabel;
    public IconSwitch viewSwitch;
    /**
     * Holds the full entryDate time, not only the day, and is both the strip's default selection
     * and the picker's starting date.
     */
    public GregorianCalendar currentDate;
    /**
     * Midnight of the entry day; it is the last day the strip allows.
     */
    public GregorianCalendar selectedDate;
    /**
     * Midnight of the 1st of the entry month; it is the first day the strip allows.
     */
    public GregorianCalendar monthStart;
    public CalendarView calendarView;
    public DatePickerDialog datePickerDialog;
    public MenuItem calendarMenuItem;
    /**
     * True while the switch is on its LEFT side; setViewVisibility reads it to pick the list.
     */
    public boolean showDateReminders = true;
    /**
     * Epoch milliseconds; it is the query key of fetchDatabaseRecords and is passed on to the add
     * screen.
     */
    public long entryDate;
    public int year;
    /**
     * Passed unchanged as the month argument of GregorianCalendar, so it is read as zero-based.
     */
    public int month;
    public int day;
    /** Reminders stored for entryDate, listed by ReminderListAdapter mode 0. */
    public List<Reminders> reminders;
    /** Every stored reminder, listed by ReminderListAdapter mode 1. */
    public List<Reminders> allReminders;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the add screen started by the fab, 3 the edit screen started by either list.
        if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
            // An exception midway is only printed, so the steps already run stay applied and the
            // rest are skipped.
            try {
                if (data != null) {
                    entryDate = data.getLongExtra("entry_date", DateUtils.now());
                    currentDate.setTimeInMillis(entryDate);
                    year = DateUtils.getYear(entryDate);
                    month = DateUtils.getMonth(entryDate);
                    day = DateUtils.getDayOfMonth(entryDate);
                    selectedDate = new GregorianCalendar(year, month, day);
                    monthStart = new GregorianCalendar(year, month, 1);
                    // The range moves with the returned date, e.g. a returned 20 May gives a strip
                    // from 1 May to 20 May.
                    calendarView.setRange(monthStart, selectedDate);
                    calendarView.setSelectedDate(currentDate);
                    calendarView.refresh();
                    // A new dialog is built because its min and max dates come from the new year,
                    // month and day.
                    setDatePickerDialog();
                    // Both lists are reloaded before their adapters are rebuilt, so each adapter
                    // reads the fresh data.
                    allReminders = LitePal.findAll(Reminders.class);
                    fetchDatabaseRecords();
                    setRecyclerViewParams();
                    setAllRemindersParams();
                    setViewVisibility();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the inflated views use this theme.
        setTheme(StyleIds.ReminderTheme);
        setContentView(LayoutIds.form_reminder_list);
        toolbar = findViewById(ResourceIds.tool_bar);
        reminderList = findViewById(ResourceIds.rec_reminder_list);
        allReminderList = findViewById(ResourceIds.rec_reminder_list_all);
        addButton = findViewById(ResourceIds.fab_add_reminder);
        emptyLayout = findViewById(ResourceIds.ll_reminder);
        emptyLabel = findViewById(ResourceIds.tv_reminder_label);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_reminder);
        calendarLayout = findViewById(ResourceIds.ll_horizontal_calendar_view);
        setSupportActionBar(toolbar);
        try {
            // If the styled title throws, the plain string is used instead.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.reminders_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.reminders_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.reminders_color_dark));
        currentDate = new GregorianCalendar();
        // With no entry_date extra, the screen opens on the current time.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.now());
        currentDate.setTimeInMillis(entryDate);
        year = DateUtils.getYear(entryDate);
        month = DateUtils.getMonth(entryDate);
        day = DateUtils.getDayOfMonth(entryDate);
        selectedDate = new GregorianCalendar(year, month, day);
        monthStart = new GregorianCalendar(year, month, 1);
        // The builder is bound to the strip's view id and takes its range and default selection
        // from the dates just computed.
        CalendarViewBuilder builder = new CalendarViewBuilder(this, ResourceIds.horizontal_calendar_view);
        builder.startDate = monthStart;
        builder.endDate = selectedDate;
        builder.defaultSelectedDate = currentDate;
        calendarView = builder.build();
        calendarView.dateSelectedListener = new DateSelectedListener(this, 5);
        // reminders must be filled before setRecyclerViewParams, and allReminders before
        // setAllRemindersParams and setViewVisibility.
        fetchDatabaseRecords();
        setRecyclerViewParams();
        allReminders = LitePal.findAll(Reminders.class);
        setAllRemindersParams();
        addButton.setOnClickListener(this);
        setDatePickerDialog();
        viewSwitch.setCheckedChangeListener(this);
        setViewVisibility();
        // Subscribers with the elite flag get no banner.
        SharedPreferences prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
            AdSize adSize;
            try {
                // Adaptive banner sized to the screen width in dp
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Pixels over density gives the width in dp, e.g. 1080 px at density 3.0 gives 360
                // dp.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (outMetrics.widthPixels / outMetrics.density));
            } catch (Exception e) {
                // Used when the adaptive size cannot be computed.
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(getApplicationContext(), adContainerView, adSize);
        }
    }

    @Override
    public void onClick(View view) {
        // The add screen returns entry_date with request code 2, which reloads this screen.
        if (view.getId() == ResourceIds.fab_add_reminder) {
            Intent intent = new Intent(this, ReminderAddActivity.class);
            intent.putExtra("entry_date", entryDate);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * LEFT lists the reminders of the selected day under the day strip, RIGHT lists all reminders
     * and hides the day strip and the calendar menu item.
     */
    @Override
    public void onCheckChanged(IconSwitch.Checked current) {
        // Any side other than LEFT counts as the all-reminders view.
        showDateReminders = current == IconSwitch.Checked.LEFT;
        calendarLayout.setVisibility(showDateReminders ? View.VISIBLE : View.GONE);
        // The calendar item is hidden in the all-reminders view because the picker only changes
        // the selected day.
        calendarMenuItem.setVisible(showDateReminders);
        setViewVisibility();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_calendar_search, menu);
        // Kept so onCheckChanged can show or hide it later.
        calendarMenuItem = menu.findItem(ResourceIds.action_calendar);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The checks are not chained with else, but each compares with a different id, so at most
        // one applies.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_search) {
            Intent intent = new Intent(this, CalendarSearchActivity.class);
            // NEW_TASK with CLEAR_TASK finishes the activities of the target task before search
            // starts as its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        if (id == ResourceIds.action_calendar) {
            datePickerDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches the stored entryDate exactly, as the add screen saves it.
     */
    public final void fetchDatabaseRecords() {
        // The date goes in as a decimal string bound to the placeholder, e.g. 1700000000000
        // becomes "1700000000000"; a row saved at any other millisecond of the same day is not
        // found.
        reminders = LitePal.where("entryDate = ?", "" + entryDate).order("entryDate").find(Reminders.class);
    }

    public final void setRecyclerViewParams() {
        // An empty result leaves emptyLabel untouched; setViewVisibility sets its text.
        if (reminders.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            reminderList.setVisibility(View.VISIBLE);
            // A new adapter is created on each call, so the list is rebound in full after every
            // reload.
            reminderList.setAdapter(new ReminderListAdapter(this, 0));
            reminderList.setLayoutManager(new LinearLayoutManager(this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            reminderList.setVisibility(View.GONE);
        }
    }

    /**
     * This also sets emptyLayout, so a later setViewVisibility call decides what finally shows.
     */
    public final void setAllRemindersParams() {
        if (allReminders.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            allReminderList.setVisibility(View.VISIBLE);
            allReminderList.setAdapter(new ReminderListAdapter(this, 1));
            allReminderList.setLayoutManager(new LinearLayoutManager(this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLabel.setText(getResources().getString(StringResources.all_reminder_not_added_text));
            allReminderList.setVisibility(View.GONE);
        }
    }

    /**
     * The picker allows dates only from the 1st of the entry month to the entry day.
     */
    public final void setDatePickerDialog() {
        // The chosen date is handled by the DateSetListener, which gets this activity.
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 8), currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(year, month, 1));
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(year, month, day));
        datePickerDialog.setTitle("");
    }

    /**
     * Each branch leaves exactly one of reminderList, allReminderList and emptyLayout visible. For
     * example, with no reminders on the entry day but four overall, LEFT shows the empty label
     * with reminder_not_added_text and RIGHT shows the full list.
     */
    public final void setViewVisibility() {
        if (showDateReminders) {
            if (reminders.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                allReminderList.setVisibility(View.GONE);
                reminderList.setVisibility(View.VISIBLE);
            } else {
                emptyLabel.setText(getResources().getString(StringResources.reminder_not_added_text));
                emptyLayout.setVisibility(View.VISIBLE);
                reminderList.setVisibility(View.GONE);
                allReminderList.setVisibility(View.GONE);
            }
        } else {
            if (allReminders.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                reminderList.setVisibility(View.GONE);
                allReminderList.setVisibility(View.VISIBLE);
            } else {
                emptyLabel.setText(getResources().getString(StringResources.all_reminder_not_added_text));
                emptyLayout.setVisibility(View.VISIBLE);
                reminderList.setVisibility(View.GONE);
                allReminderList.setVisibility(View.GONE);
            }
        }
    }
}
