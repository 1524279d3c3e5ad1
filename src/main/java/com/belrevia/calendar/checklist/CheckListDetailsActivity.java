/*
 * Lists saved checklists either for one chosen day or all at once. entryDate picks the day, and a
 * horizontal calendar runs from the first of that month to that day. A switch toggles
 * showMonthView between the per-day list and the full list. Records are loaded from LitePal into
 * entries and allEntries, and each setRecycler method builds an adapter for one list.
 * setViewVisibility then decides which list or the empty layout shows. onActivityResult repeats
 * this whole setup when a returning screen hands back a date.
 */
package com.belrevia.calendar.checklist;

import compat.PermissionUtils;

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
import androidx.recyclerview.widget.RecyclerView;

import calendarview.CalendarViewBuilder;
import calendarview.CalendarView;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.google.android.gms.ads.AdSize;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.polyak.iconswitch.IconSwitch;

import app.ui.widget.BaseActivity;
import app.ui.widget.ActionClickListener;
import app.ui.widget.IconSwitchListener;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.calendar.listeners.DateSetListener;
import app.calendar.listeners.CheckListAdapter;
import app.calendar.listeners.DateSelectedListener;

import org.litepal.LitePal;

import app.di.AppUtils;
import app.di.DateUtils;

import ads.BannerAdLoader;

public class CheckListDetailsActivity extends BaseActivity {

    /**
     * firstOfMonth and selectedMonthStart bound the calendar: the first of entryDate's month and
     * entryDate's own day. currentCalendar holds the selected date.
     */
    public GregorianCalendar currentCalendar, firstOfMonth, selectedMonthStart;
    public Toolbar toolbar;
    public MenuItem calendarMenuItem;
    public SharedPreferences adPrefs;
    public DatePickerDialog datePickerDialog;
    public RecyclerView itemsRecyclerView, allItemsRecyclerView;
    /**
     * entries holds the checklists whose entryDate equals the selected day; allEntries holds every
     * checklist.
     */
    public List<ChecklistNotes> entries, allEntries;
    public IconSwitch viewSwitch;
    public LinearLayout emptyLayout, horizontalCalendarLayout;
    public long entryDate;
    public int calendarYear, calendarMonth, calendarDay;
    /**
     * True shows the selected day's list and false the full list; setViewVisibility reads it to
     * pick the visible view.
     */
    public boolean showMonthView = true;
    public ProductBold labelText;
    /**
     * The FloatingActionButton for adding new checklist
     */
    public FloatingActionButton addFab;
    /**
     * The calendarView
     */
    public CalendarView calendarView;

    /**
     * Replaces entries with the rows whose entryDate equals the field, ordered by entryDate. The
     * match is on exact millis, so a stored date must equal the day value used here to be found.
     */
    public final void fetchDatabaseRecords() {
        if (entries != null) {
            entries.clear();
        }
        // entryDate is passed to the query as a string bind argument.
        entries = LitePal.where("entryDate = ?", entryDate + "")
                .order("entryDate").find(ChecklistNotes.class);
    }

    /**
     * The condition reduces to resultCode == RESULT_OK with a non-null intent; e.g. request code 3
     * with RESULT_CANCELED does nothing. When it holds, the calendar range, picker, both lists and
     * visibility are rebuilt from the returned entry_date. An exception is printed and the
     * remaining steps are skipped.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //Setting data based on result code
        if ((resultCode == RESULT_OK || requestCode == 3) && resultCode == RESULT_OK && intent != null) {
            try {
                //Setting current date in millis
                entryDate = intent.getLongExtra("entry_date", DateUtils.getTodayMillis());
                //set current date
                currentCalendar.setTimeInMillis(entryDate);
                //get current year
                calendarYear = DateUtils.getYear(entryDate);
                //get current month, 0 indexed
                calendarMonth = DateUtils.getMonth(entryDate);
                //get current day
                calendarDay = DateUtils.getDayOfMonth(entryDate);
                //Init selected date
                selectedMonthStart = new GregorianCalendar(calendarYear, calendarMonth, calendarDay);
                //Init first of month
                firstOfMonth = new GregorianCalendar(calendarYear, calendarMonth, 1);

                //Getting and setting default dates
                calendarView.setRange(firstOfMonth, selectedMonthStart);
                //set current date
                calendarView.setSelectedDate(currentCalendar);
                //Refresh calendar view
                calendarView.refresh();

                //Setting the max and min date
                setDatePickerDialog();

                //Load records
                fetchDatabaseRecords();
                //Set adapter
                setRecyclerViewParams();

                //Load records
                if (allEntries != null) {
                    allEntries.clear();
                }
                // Both lists are reloaded, so a checklist added on the returning screen shows up.
                allEntries = LitePal.findAll(ChecklistNotes.class);

                setRecyclerAllViewParams();

                //Handle view visibility
                setViewVisibility();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.CheckListTheme);
        setContentView(LayoutIds.form_check_list_detail);

        //declarations
        toolbar = findViewById(ResourceIds.tool_bar);
        itemsRecyclerView = findViewById(ResourceIds.rec_check_list);
        allItemsRecyclerView = findViewById(ResourceIds.rec_check_list_all);
        addFab = findViewById(ResourceIds.fab_add_check_list);
        emptyLayout = findViewById(ResourceIds.ll_checklist_label);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_check_list);
        horizontalCalendarLayout = findViewById(ResourceIds.ll_horizontal_calendar_view);
        labelText = findViewById(ResourceIds.tv_check_list_label);

        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);

        //Setting toolbar to app bar
        setSupportActionBar(toolbar);

        //To display title in action bar
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.checklist_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.checklist_text));
        }

        //Show action bar
        getSupportActionBar().show();

        //Enable back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);

        //Setting toolbar title color
        toolbar.setTitleTextColor(Color.WHITE);

        //Setting the Status Bar Color
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.checklist_color_dark));

        //Handle calendar view
        //get current date
        currentCalendar = new GregorianCalendar();
        //getting selected date
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.getTodayMillis());
        //set current date
        currentCalendar.setTimeInMillis(entryDate);
        //get current year
        calendarYear = DateUtils.getYear(entryDate);
        //get current month, 0 indexed
        calendarMonth = DateUtils.getMonth(entryDate);
        //get current day
        calendarDay = DateUtils.getDayOfMonth(entryDate);
        //Init selected date
        selectedMonthStart = new GregorianCalendar(calendarYear, calendarMonth, calendarDay);
        //Init first of month
        firstOfMonth = new GregorianCalendar(calendarYear, calendarMonth, 1);

        //Init calendarView
        CalendarViewBuilder calendarViewBuilder = new CalendarViewBuilder(CheckListDetailsActivity.this,
                ResourceIds.horizontal_calendar_view);
        //Getting and setting default dates
        calendarViewBuilder.startDate = firstOfMonth;
        // The calendar ends at the selected day itself; e.g. an entryDate on the 17th gives days 1
        // through 17 of that month.
        calendarViewBuilder.endDate = selectedMonthStart;
        //set current date
        calendarViewBuilder.defaultSelectedDate = currentCalendar;
        //Load calendar view and default to current date
        calendarView = calendarViewBuilder.build();

        //Set listener
        calendarView.dateSelectedListener = new DateSelectedListener(this, 0);

        //Load records
        fetchDatabaseRecords();
        if (allEntries != null) {
            allEntries.clear();
        }
        allEntries = LitePal.findAll(ChecklistNotes.class);
        // Both lists are loaded before their adapters are built and before setViewVisibility,
        // since all three read the list sizes and would fail on null.
        setRecyclerViewParams();
        setRecyclerAllViewParams();

        addFab.setOnClickListener(new ActionClickListener(5, this));

        setDatePickerDialog();

        //Visibility related params
        setViewVisibility();

        //Switch related code
        viewSwitch.setCheckedChangeListener(new IconSwitchListener(25, this));

        // Banner loading is skipped for elite users; if reading the display size fails, the smart
        // banner size is used.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            LinearLayout bannerLayout = findViewById(ResourceIds.ll_banner_ad);
            Context applicationContext = getApplicationContext();
            AdSize adSize;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                //Adaptive banner sized to the screen width in dp
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (metrics.widthPixels / metrics.density));
            } catch (Exception e) {
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(applicationContext, bannerLayout, adSize);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_calendar_search, menu);
        calendarMenuItem = menu.findItem(ResourceIds.action_calendar);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_search) {
            Intent searchIntent = new Intent(this, CalendarSearchActivity.class);
            // NEW_TASK with CLEAR_TASK starts search as the root of a fresh task, removing this
            // screen and the rest of the current task.
            searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(searchIntent);
        }

        if (id == ResourceIds.action_calendar) {
            // The picker opens on the date it was last built with in setDatePickerDialog.
            datePickerDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a new picker opening on currentCalendar, limited to the first of calendarMonth
     * through calendarDay; e.g. for 17 March only 1 to 17 March can be picked. The calendar fields
     * must be set before this runs.
     */
    public final void setDatePickerDialog() {
        //Init date picker dialog
        datePickerDialog = new DatePickerDialog(this,
                new DateSetListener(this, 0), currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));
        //set min date
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(calendarYear, calendarMonth, 1));
        //set max date
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(calendarYear, calendarMonth, calendarDay));
        datePickerDialog.setTitle("");
    }

    /**
     * Shows the full list with a fresh adapter when any checklist exists; otherwise shows the
     * empty layout with the all-checklists label. This also sets emptyLayout, so
     * setViewVisibility, which runs after it, settles the final state.
     */
    public final void setRecyclerAllViewParams() {
        if (allEntries.size() > 0) {
            //enabling and adding list to recyclerView
            emptyLayout.setVisibility(View.GONE);
            allItemsRecyclerView.setVisibility(View.VISIBLE);

            CheckListAdapter adapter = new CheckListAdapter(CheckListDetailsActivity.this, 0);
            allItemsRecyclerView.setAdapter(adapter);

            allItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            //No records found
            emptyLayout.setVisibility(View.VISIBLE);
            labelText.setText(getResources().getString(StringResources.all_checklist_not_added_text));
            allItemsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same for the per-day list; in the empty case labelText is left as it is.
     */
    public final void setRecyclerViewParams() {
        if (entries.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            itemsRecyclerView.setVisibility(View.VISIBLE);

            CheckListAdapter rvAdapter = new CheckListAdapter(CheckListDetailsActivity.this, 1);
            itemsRecyclerView.setAdapter(rvAdapter);

            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            itemsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Final say on visibility. In day mode it shows the per-day list or the empty layout; in all
     * mode, the full list or the empty layout with its label. In each case the other list is
     * hidden.
     */
    public final void setViewVisibility() {
        if (showMonthView) {
            if (entries.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                allItemsRecyclerView.setVisibility(View.GONE);
                itemsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                //No records found
                emptyLayout.setVisibility(View.VISIBLE);
                itemsRecyclerView.setVisibility(View.GONE);
                allItemsRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (allEntries.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                itemsRecyclerView.setVisibility(View.GONE);
                allItemsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                //No records found
                labelText.setText(getResources().getString(StringResources.all_checklist_not_added_text));
                emptyLayout.setVisibility(View.VISIBLE);
                itemsRecyclerView.setVisibility(View.GONE);
                allItemsRecyclerView.setVisibility(View.GONE);
            }
        }
    }

}
