/*
 * Shows notes either for one entry date or for every stored note, using two RecyclerViews and a
 * shared empty-state layout. onCreate reads an entry_date extra, derives year, month and day, and
 * builds a horizontal calendar and a date picker limited to the first of that month through that
 * day. It loads matching and all notes from the LitePal Notes table. onActivityResult repeats the
 * same derivation and reload when request code 2 or 3 returns RESULT_OK with data.
 * fetchDatabaseRecords must run before setRecyclerViewParams and setViewVisibility, which both
 * read notesForDate, and allNotes must be loaded before setAllNotesParams; showDateNotes decides
 * which list setViewVisibility exposes.
 */
package com.belrevia.calendar.notes;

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

import ads.BannerAdLoader;

import app.ui.widget.ActionClickListener;
import app.ui.widget.BaseActivity;

import calendarview.CalendarView;
import calendarview.CalendarViewBuilder;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.google.android.gms.ads.AdSize;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.polyak.iconswitch.IconSwitch;

import compat.PermissionUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.calendar.listeners.DateSelectedListener;
import app.calendar.listeners.DateSetListener;

import app.notes.NotesListAdapter;

import org.litepal.LitePal;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.ui.widget.IconSwitchListener;

import app.di.AppUtils;
import app.di.DateUtils;

public class NotesDetailActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView notesList;
    public FloatingActionButton addButton;
    public LinearLayout emptyLayout;
    /**
     * Exact entry instant, used as the calendar's default selection and as the date picker's
     * starting date.
     */
    public GregorianCalendar currentCalendar;
    /**
     * Entry day built from the year, month and day fields with the time at zero; it is the
     * calendar's range end.
     */
    public GregorianCalendar selectedDate;
    /**
     * Day 1 of the entry month, the calendar's range start.
     */
    public GregorianCalendar monthStart;
    public CalendarView calendarView;
    public DatePickerDialog datePickerDialog;
    public RecyclerView allNotesList;
    public IconSwitch viewSwitch;
    /**
     * Read by setViewVisibility: true exposes the per-date list, false the all-notes list; nothing
     * in this class changes it after the initializer.
     */
    public boolean showDateNotes = true;
    public LinearLayout calendarLayout;
    public ProductBold emptyLabel;
    public List allNotes;
    /**
     * Millisecond key shared by the calendar setup and the exact-match query in
     * fetchDatabaseRecords.
     */
    public long entryDate;
    /**
     * year, month and day come from DateUtils and are reused by setDatePickerDialog for its min
     * and max dates.
     */
    public int year;
    public int month;
    public int day;
    public MenuItem calendarMenuItem;
    public List notesForDate;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2 and 3 with RESULT_OK refresh the screen; a null data intent leaves
        // all state unchanged.
        if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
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
                    // The range runs from the 1st to the returned day, e.g. an entry on the 14th
                    // gives 1st–14th.
                    calendarView.setRange(monthStart, selectedDate);
                    calendarView.setSelectedDate(currentCalendar);
                    calendarView.refresh();
                    // The picker is rebuilt so its min and max follow the new year, month and day.
                    setDatePickerDialog();
                    if (allNotes != null) {
                        allNotes.clear();
                    }
                    allNotes = LitePal.findAll(Notes.class);
                    // notesForDate is refreshed first because the next two visibility steps
                    // dereference it.
                    fetchDatabaseRecords();
                    setRecyclerViewParams();
                    setAllNotesParams();
                    // Runs last so its choice, based on showDateNotes, overrides the visibility
                    // the two param methods just set.
                    setViewVisibility();
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed, so steps already done before it stay
                // applied.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is applied before setContentView so the layout inflates with it.
        setTheme(StyleIds.NotesTheme);
        setContentView(LayoutIds.form_notes_detail);
        toolbar = findViewById(ResourceIds.tool_bar);
        notesList = findViewById(ResourceIds.rec_notes_list);
        allNotesList = findViewById(ResourceIds.rec_notes_list_all);
        addButton = findViewById(ResourceIds.fab_add_notes);
        emptyLayout = findViewById(ResourceIds.ll_notes_label);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_notes);
        calendarLayout = findViewById(ResourceIds.ll_horizontal_calendar_view);
        emptyLabel = findViewById(ResourceIds.tv_notes_label);
        setSupportActionBar(toolbar);
        try {
            // Falls back to the plain string if building the styled title throws.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.notes_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.notes_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.notes_color_dark));
        currentCalendar = new GregorianCalendar();
        Intent dateIntent = getIntent();
        // Without an entry_date extra the screen opens on the current time.
        entryDate = dateIntent.getLongExtra("entry_date", DateUtils.now());
        currentCalendar.setTimeInMillis(entryDate);
        year = DateUtils.getYear(entryDate);
        month = DateUtils.getMonth(entryDate);
        day = DateUtils.getDayOfMonth(entryDate);
        selectedDate = new GregorianCalendar(year, month, day);
        monthStart = new GregorianCalendar(year, month, 1);
        // Same range as in onActivityResult: monthStart to selectedDate, with currentCalendar
        // preselected.
        CalendarViewBuilder builder = new CalendarViewBuilder(this, ResourceIds.horizontal_calendar_view);
        builder.startDate = monthStart;
        builder.endDate = selectedDate;
        builder.defaultSelectedDate = currentCalendar;
        calendarView = builder.build();
        calendarView.dateSelectedListener = new DateSelectedListener(this, 4);
        // Must precede setRecyclerViewParams, which calls size() on notesForDate.
        fetchDatabaseRecords();
        setRecyclerViewParams();
        if (allNotes != null) {
            allNotes.clear();
        }
        allNotes = LitePal.findAll(Notes.class);
        setAllNotesParams();
        addButton.setOnClickListener(new ActionClickListener(11, this));
        setDatePickerDialog();
        viewSwitch.setCheckedChangeListener(new IconSwitchListener(24, this));
        // Called after both lists are configured so the final visibility follows showDateNotes.
        setViewVisibility();
        SharedPreferences prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        // A missing preference counts as false, so the banner loads unless is_calendar_elite is
        // explicitly true.
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
            Context applicationContext = getApplicationContext();
            AdSize adSize;
            try {
                // Adaptive banner sized to the screen width in dp
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width in dp is pixels divided by density, truncated by the int cast: 1080 px at
                // density 2.75 gives 392.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (outMetrics.widthPixels / outMetrics.density));
            } catch (Exception e) {
                // If measuring the display or building the adaptive size throws, a fixed smart
                // banner is used.
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(applicationContext, adContainerView, adSize);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_calendar_search, menu);
        // Kept in a field; nothing else in this class reads it.
        calendarMenuItem = menu.findItem(ResourceIds.action_calendar);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The branches are independent ifs, and super.onOptionsItemSelected runs for every item,
        // including home after finish().
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_search) {
            Intent intent = new Intent(NotesDetailActivity.this, CalendarSearchActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task, so the search screen becomes its
            // root and Back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        if (id == ResourceIds.action_calendar) {
            // datePickerDialog already exists because onCreate calls setDatePickerDialog before
            // the menu can be used.
            datePickerDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void fetchDatabaseRecords() {
        // The old list is emptied before the reference is replaced.
        if (notesForDate != null) {
            notesForDate.clear();
        }
        // Matches entryDate by exact millisecond value, so a note stored one minute later on the
        // same day is not returned.
        notesForDate = LitePal.where("entryDate = ?", "" + entryDate).order("entryDate").find(Notes.class);
    }

    public final void setRecyclerViewParams() {
        // A new adapter (code 1) and layout manager are attached on every call with a non-empty
        // list; an empty list only toggles visibility.
        if (notesForDate.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            notesList.setVisibility(View.VISIBLE);
            NotesListAdapter myAdapter = new NotesListAdapter(this, 1);
            notesList.setAdapter(myAdapter);
            notesList.setLayoutManager(new LinearLayoutManager(this));

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            notesList.setVisibility(View.GONE);
        }
    }

    public final void setDatePickerDialog() {
        // Calendar.DATE is the day of the month, so the picker opens on currentCalendar's date.
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 6), currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
        // Min is the 1st and max is the entry day, e.g. the 14th gives a choice of 1–14 within
        // that month.
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(year, month, 1));
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(year, month, day));
        datePickerDialog.setTitle("");
    }

    public final void setViewVisibility() {
        // Date mode always hides allNotesList; only notesList or the empty layout can show.
        if (showDateNotes) {
            if (notesForDate.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                allNotesList.setVisibility(View.GONE);
                notesList.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                notesList.setVisibility(View.GONE);
                allNotesList.setVisibility(View.GONE);
            }
        } else {
            if (allNotes.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                notesList.setVisibility(View.GONE);
                allNotesList.setVisibility(View.VISIBLE);
            } else {
                // Only the all-notes branch sets the label text here.
                emptyLabel.setText(getResources().getString(StringResources.all_notes_not_added_text));
                emptyLayout.setVisibility(View.VISIBLE);
                notesList.setVisibility(View.GONE);
                allNotesList.setVisibility(View.GONE);
            }
        }
    }

    public final void setAllNotesParams() {
        // Uses adapter code 0 for the all-notes list; when that list is empty it writes the
        // all-notes empty text into the shared label.
        if (allNotes.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            allNotesList.setVisibility(View.VISIBLE);
            NotesListAdapter myAdapter = new NotesListAdapter(this, 0);
            allNotesList.setAdapter(myAdapter);
            allNotesList.setLayoutManager(new LinearLayoutManager(this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLabel.setText(getResources().getString(StringResources.all_notes_not_added_text));
            allNotesList.setVisibility(View.GONE);
        }
    }
}
