/*
 * Loads the holidays for one entry date under a horizontal calendar strip that runs from the first
 * of that date's month up to the date itself. onCreate and onActivityResult set the same state in
 * the same order: entryDate and the calendars derived from it, the strip, the date picker,
 * userHolidays and allHolidays from LitePal, their adapters, and last setViewVisibility, which
 * reads both lists. The fab starts the add screen for entryDate, and an OK result from request 12
 * or 13 reloads everything for the returned date.
 */
package com.belrevia.calendar.holidays;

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
import com.belrevia.calendar.database.Holidays;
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

import app.holidays.HolidayAdapter;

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
 * Shows the user's holidays stored for one entry date beside a horizontal calendar, with a switch
 * to show all of them. showDateHolidays picks which list setViewVisibility reveals.
 */
public class HolidayDetailsActivity extends BaseActivity implements View.OnClickListener,
        IconSwitch.CheckedChangeListener {

    public Toolbar toolbar;
    public RecyclerView holidayList;
    public RecyclerView allHolidayList;
    public FloatingActionButton addButton;
    public LinearLayout emptyLayout;
    public ProductBold emptyLabel;
    public IconSwitch viewSwitch;
    /**
     * Holds entryDate with its time of day; it is the strip's selected date and the picker's
     * opening day.
     */
    public GregorianCalendar currentCalendar;
    /**
     * Midnight of the entry day, the end of the strip range.
     */
    public GregorianCalendar selectedDate;
    /**
     * First day of the entry month, the start of the strip range.
     */
    public GregorianCalendar monthStart;
    public CalendarView calendarView;
    public DatePickerDialog datePickerDialog;
    /**
     * true shows the entry date's holidays, false all holidays; flipped by the switch.
     */
    public boolean showDateHolidays = true;
    public long entryDate;
    public int year;
    public int month;
    public int day;
    /** Holidays stored for entryDate, listed by HolidayAdapter mode 1. */
    public List<Holidays> userHolidays;
    /** Every stored holiday, listed by HolidayAdapter mode 0. */
    public List<Holidays> allHolidays;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the add screen started by the fab, 13 the edit screen started by either list.
        if ((requestCode == 12 || requestCode == 13) && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    // A result without entry_date falls back to the current time.
                    entryDate = data.getLongExtra("entry_date", DateUtils.now());
                    currentCalendar.setTimeInMillis(entryDate);
                    year = DateUtils.getYear(entryDate);
                    month = DateUtils.getMonth(entryDate);
                    day = DateUtils.getDayOfMonth(entryDate);
                    selectedDate = new GregorianCalendar(year, month, day);
                    monthStart = new GregorianCalendar(year, month, 1);
                    // The range is recomputed for the returned date; a result on 17 March sets the
                    // strip to 1 to 17 March before the selection and refresh follow.
                    calendarView.setRange(monthStart, selectedDate);
                    calendarView.setSelectedDate(currentCalendar);
                    calendarView.refresh();
                    // Rebuilt so the picker's bounds follow the new month and day.
                    setDatePickerDialog();
                    // Reloaded because the add or edit screen may have changed the stored rows.
                    allHolidays = LitePal.findAll(Holidays.class);
                    fetchDatabaseRecords();
                    setRecyclerViewParams();
                    setAllHolidaysParams();
                    // Runs last because the two setup calls before it change visibility on their
                    // own; this one applies the switch's current side.
                    setViewVisibility();
                }
            } catch (Exception e) {
                // A failure is only logged; the screen keeps whatever state the steps before it
                // had reached.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.HolidaysTheme);
        setContentView(LayoutIds.form_user_holiday_list);
        toolbar = findViewById(ResourceIds.tool_bar);
        holidayList = findViewById(ResourceIds.rec_user_holiday_list);
        allHolidayList = findViewById(ResourceIds.rec_user_holiday_all);
        addButton = findViewById(ResourceIds.fab_add_user_holiday);
        emptyLayout = findViewById(ResourceIds.ll_holiday_label);
        emptyLabel = findViewById(ResourceIds.tv_no_user_holiday);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_holidays);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.holidays_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.holidays_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.holidays_color_dark));
        currentCalendar = new GregorianCalendar();
        // With no entry_date extra, the screen opens on the current time.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.now());
        currentCalendar.setTimeInMillis(entryDate);
        year = DateUtils.getYear(entryDate);
        month = DateUtils.getMonth(entryDate);
        day = DateUtils.getDayOfMonth(entryDate);
        selectedDate = new GregorianCalendar(year, month, day);
        monthStart = new GregorianCalendar(year, month, 1);
        // The strip gets the same range that onActivityResult sets: month start to entry day, with
        // the exact entry moment selected.
        CalendarViewBuilder builder = new CalendarViewBuilder(this, ResourceIds.horizontal_calendar_view);
        builder.startDate = monthStart;
        builder.endDate = selectedDate;
        builder.defaultSelectedDate = currentCalendar;
        calendarView = builder.build();
        calendarView.dateSelectedListener = new DateSelectedListener(this, 3);
        // userHolidays must be loaded before setRecyclerViewParams reads its size and the adapter
        // lists it.
        fetchDatabaseRecords();
        setRecyclerViewParams();
        // allHolidays must be loaded before setAllHolidaysParams and setViewVisibility read it.
        allHolidays = LitePal.findAll(Holidays.class);
        setAllHolidaysParams();
        addButton.setOnClickListener(this);
        setDatePickerDialog();
        viewSwitch.setCheckedChangeListener(this);
        // Called once both lists and adapters exist; it decides the final visibility for the
        // default date side.
        setViewVisibility();
        SharedPreferences prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
            AdSize adSize;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width in dp is widthPixels / density: 1440 px at density 3.5 gives 411.4, cast
                // to 411; the catch falls back to SMART_BANNER.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (outMetrics.widthPixels / outMetrics.density));
            } catch (Exception e) {
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(getApplicationContext(), adContainerView, adSize);
        }
    }

    /**
     * The fab adds a holiday on the shown date.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, HolidayAddActivity.class);
        intent.putExtra("entry_date", entryDate);
        intent.putExtra("is_first_entry", false);
        // Request 12 lets onActivityResult reload the lists when the add screen returns RESULT_OK
        // with its entry_date.
        startActivityForResult(intent, 12);
    }

    /**
     * The left side of the switch shows the shown date's holidays, the right side all of them.
     */
    @Override
    public void onCheckChanged(IconSwitch.Checked current) {
        // Any value other than LEFT counts as the all-holidays side.
        showDateHolidays = current == IconSwitch.Checked.LEFT;
        setViewVisibility();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_calendar_search, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_search) {
            Intent intent = new Intent(this, CalendarSearchActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included, and
            // starts the search screen as the new root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        if (id == ResourceIds.action_calendar) {
            datePickerDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void fetchDatabaseRecords() {
        // Matches the stored millisecond value exactly, so only rows whose entryDate equals this
        // value are returned.
        userHolidays = LitePal.where("entryDate = ?", String.valueOf(entryDate)).order("entryDate").find(Holidays.class);
    }

    public final void setRecyclerViewParams() {
        // A new adapter is attached on each call; when the list is empty any old adapter stays,
        // but the list is hidden behind the empty layout.
        if (userHolidays.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            holidayList.setVisibility(View.VISIBLE);
            holidayList.setAdapter(new HolidayAdapter(this, 1));
            holidayList.setLayoutManager(new LinearLayoutManager(this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            holidayList.setVisibility(View.GONE);
        }
    }

    public final void setAllHolidaysParams() {
        // With no rows no adapter is set; setViewVisibility hides this list in that case.
        if (allHolidays.size() > 0) {
            allHolidayList.setAdapter(new HolidayAdapter(this, 0));
            allHolidayList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    public final void setDatePickerDialog() {
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 5), currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
        // Only the 1st of the entry month to the entry day can be picked, as on the strip.
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(year, month, 1));
        // For an entry day of 17 March the picker allows 1 to 17 March; DateUtils.toMillis builds
        // both bounds from the stored year, month and day.
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(year, month, day));
        // Clears the dialog's title text.
        datePickerDialog.setTitle("");
    }

    public final void setViewVisibility() {
        if (showDateHolidays) {
            // The empty label's text follows the side shown, since one empty layout serves both
            // lists.
            emptyLabel.setText(getResources().getString(StringResources.no_holiday_hint));
            boolean any = userHolidays.size() > 0;
            emptyLayout.setVisibility(any ? View.GONE : View.VISIBLE);
            holidayList.setVisibility(any ? View.VISIBLE : View.GONE);
            // The other side's list is always hidden, so at most one list is visible.
            allHolidayList.setVisibility(View.GONE);
        } else {
            emptyLabel.setText(getResources().getString(StringResources.all_holiday_not_added_text));
            boolean any = allHolidays.size() > 0;
            emptyLayout.setVisibility(any ? View.GONE : View.VISIBLE);
            allHolidayList.setVisibility(any ? View.VISIBLE : View.GONE);
            holidayList.setVisibility(View.GONE);
        }
    }
}
