/*
 * Shows the picture notes saved for one day, or every picture note, under a horizontal date strip.
 * loadDate is the one place that rebuilds state from entryDate. It sets the calendars for the
 * selected day and the first of its month, rebuilds the month-limited date picker, reloads both
 * note lists and resets the list views. onCreate and onActivityResult both go through it, and
 * onActivityResult then moves the strip to the new range. The add button opens
 * PictureNotesAddActivity for a result, so a saved note brings back its entry_date and the day is
 * reloaded.
 */
package com.belrevia.calendar.picturenotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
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

import calendarview.CalendarView;
import calendarview.CalendarViewBuilder;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.polyak.iconswitch.IconSwitch;

import compat.PermissionUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.litepal.LitePal;

import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.picturenotes.PictureNotesAdapter;
import app.picturenotes.PictureNotesDetailListener;
import app.ui.widget.BaseActivity;

/**
 * Lists the picture notes of one day, or all of them, with a date strip from the first of the
 * month to that day. Modelled on VoiceNotesDetailsActivity.
 */
@SuppressLint("NonConstantResourceId")
public class PictureNotesDetailActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public IconSwitch viewSwitch;
    /**
     * recentRecycler shows the chosen day's notes and allRecycler every note. Only one of them is
     * visible at a time.
     */
    public RecyclerView recentRecycler, allRecycler;
    public ProductBold emptyText;
    public FloatingActionButton addNoteButton;
    public LinearLayout pictureLabelLayout, horizontalCalendar;
    public MenuItem calendarMenuItem;
    public List<PictureNotes> pictureNotesList, allPictureNotesList;
    public long entryDate;
    /**
     * After loadDate, currentCalendar is the selected instant, firstOfMonthCalendar is the 1st of
     * its month and selectedMonthCalendar is the selected day at midnight.
     */
    public GregorianCalendar currentCalendar, firstOfMonthCalendar, selectedMonthCalendar;
    public CalendarView calendarView;
    public DatePickerDialog datePickerDialog;
    /**
     * Chooses which list setRecyclerViewParams shows. It starts on the day's notes.
     */
    public boolean showDatePictureNotes = true;
    public int selectedYear, selectedMonth, selectedDay;

    /**
     * Notes match a day only when saved with exactly this entryDate.
     */
    public final void fetchDatabaseRecords() {
        // The value is passed as a string argument to the query. Both lists are re-read on every
        // loadDate, so changes made by other screens show up after a reload.
        pictureNotesList = LitePal.where("entryDate = ?", "" + entryDate).order("entryDate").find(PictureNotes.class);
        allPictureNotesList = LitePal.findAll(PictureNotes.class);
    }

    /**
     * Rebuilds the strip, the picker and both lists for entryDate.
     */
    public final void loadDate() {
        // currentCalendar must already exist, which is why onCreate creates it before the first
        // loadDate.
        currentCalendar.setTimeInMillis(entryDate);
        selectedYear = DateUtils.getYear(entryDate);
        selectedMonth = DateUtils.getMonth(entryDate);
        selectedDay = DateUtils.getDayOfMonth(entryDate);
        selectedMonthCalendar = new GregorianCalendar(selectedYear, selectedMonth, selectedDay);
        firstOfMonthCalendar = new GregorianCalendar(selectedYear, selectedMonth, 1);
        // The picker reads the selected year, month and day set just above, so those lines must
        // come first.
        setDatePickerDialog();
        fetchDatabaseRecords();
        // This comes after the fetch, because the visibility checks read both lists.
        setRecyclerViewParams();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the add screen, 3 the edit screen; both return the entry_date to show.
        if ((requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK && data != null) {
            // If the extra is missing, the screen moves to DateUtils.now() rather than staying on
            // the old day.
            entryDate = data.getLongExtra("entry_date", DateUtils.now());
            loadDate();
            // The strip is changed only after loadDate has rebuilt the calendars, so the new range
            // ends on the returned day.
            calendarView.setRange(firstOfMonthCalendar, selectedMonthCalendar);
            calendarView.setSelectedDate(currentCalendar);
            calendarView.refresh();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.PictureNotesTheme);
        setContentView(LayoutIds.form_picture_detail);

        pictureLabelLayout = findViewById(ResourceIds.ll_picture_label);
        toolbar = findViewById(ResourceIds.tool_bar);
        recentRecycler = findViewById(ResourceIds.rec_picture_list);
        allRecycler = findViewById(ResourceIds.rec_picture_list_all);
        addNoteButton = findViewById(ResourceIds.fab_add_picture);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_picture);
        emptyText = findViewById(ResourceIds.tv_picture_label);
        horizontalCalendar = findViewById(ResourceIds.ll_horizontal_calendar_view);
        recentRecycler.setLayoutManager(new LinearLayoutManager(this));
        allRecycler.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.picture_notes_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.picture_notes_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.picture_notes_color_dark));

        currentCalendar = new GregorianCalendar();
        // If no entry_date is passed, today is shown.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.getTodayMillis());
        // This runs before the builder below, which reads firstOfMonthCalendar,
        // selectedMonthCalendar and currentCalendar.
        loadDate();

        // The strip ends at the selected day, like the picker.
        final CalendarViewBuilder builder = new CalendarViewBuilder(this, ResourceIds.horizontal_calendar_view);
        builder.startDate = firstOfMonthCalendar;
        builder.endDate = selectedMonthCalendar;
        builder.defaultSelectedDate = currentCalendar;
        calendarView = builder.build();
        // Taps on the strip and on the icon switch are both handled by PictureNotesDetailListener.
        calendarView.dateSelectedListener = new PictureNotesDetailListener(this);

        addNoteButton.setOnClickListener(this);
        viewSwitch.setCheckedChangeListener(new PictureNotesDetailListener(this));

        if (!getSharedPreferences("dgCalendarAdPrefsFile", 0).getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout ad = findViewById(ResourceIds.ll_banner_ad);
                AdSize adSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(getApplicationContext(), ad, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                findViewById(ResourceIds.ll_banner_ad).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.fab_add_picture) {
            Intent intent = new Intent(this, PictureNotesAddActivity.class);
            // No is_from_home extra is sent, so the add screen returns its entry_date as a result
            // instead of opening a new details screen.
            intent.putExtra("entry_date", entryDate);
            intent.putExtra("is_first_entry", false);
            // Request code 2 is what onActivityResult checks to reload after a save.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_calendar_search, menu);
        calendarMenuItem = menu.findItem(ResourceIds.action_calendar);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        if (itemId == ResourceIds.action_search) {
            final Intent intent = new Intent(this, CalendarSearchActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task before search starts, so this
            // screen is not kept behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if (itemId == ResourceIds.action_calendar) {
            datePickerDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker is limited to the selected month, from its 1st up to the selected day.
     */
    public final void setDatePickerDialog() {
        // A new dialog is built each time, so it always opens on the current selected day.
        datePickerDialog = new DatePickerDialog(this, new PictureNotesDetailListener(this),
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));
        // For example, with 14 March selected, only 1 to 14 March can be picked.
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(selectedYear, selectedMonth, 1));
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(selectedYear, selectedMonth, selectedDay));
        datePickerDialog.setTitle("");
    }

    /**
     * showDatePictureNotes true shows the chosen day's notes, false all notes; the empty label
     * shows when the shown list is empty.
     */
    public final void setRecyclerViewParams() {
        // Fresh adapters are set on every call, so each reload shows the lists just fetched.
        recentRecycler.setAdapter(new PictureNotesAdapter(this, 1));
        allRecycler.setAdapter(new PictureNotesAdapter(this, 0));
        List<PictureNotes> shown = showDatePictureNotes ? pictureNotesList : allPictureNotesList;
        // For example, with the day view on and no notes that day, both lists are hidden and the
        // label shows picture_notes_not_added_text.
        recentRecycler.setVisibility(showDatePictureNotes && shown.size() > 0 ? View.VISIBLE : View.GONE);
        allRecycler.setVisibility(!showDatePictureNotes && shown.size() > 0 ? View.VISIBLE : View.GONE);
        pictureLabelLayout.setVisibility(shown.size() > 0 ? View.GONE : View.VISIBLE);
        emptyText.setText(getResources().getString(showDatePictureNotes ? StringResources.picture_notes_not_added_text : StringResources.all_picture_not_added_text));
    }
}
