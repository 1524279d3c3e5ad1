/*
 * Lists voice notes either for one entry date or for all notes, with a horizontal calendar strip
 * and a date picker that both run from the first of the month to the chosen day. entryDate drives
 * everything: it sets the selected year, month and day, the calendar range, the picker bounds and
 * the per-date query. allVoiceNotesList holds every stored row. onCreate and onActivityResult
 * follow the same sequence: compute the dates, configure the calendar and picker, query, build
 * both recycler views, then let setViewVisibility decide what shows.
 */
package com.belrevia.calendar.voicenotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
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
import com.belrevia.calendar.database.VoiceNotes;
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

import org.litepal.LitePal;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.support.ConsentController;

import app.ui.widget.BaseActivity;
import app.ui.widget.ActionClickListener;
import app.ui.widget.IconSwitchListener;

import app.di.AppUtils;
import app.di.DateUtils;

import app.voicenotes.ui.VoiceNotesAdapter;

/**
 * Both query results live in public fields. Each adapter is built with this activity and a mode
 * number.
 */
@SuppressLint("NonConstantResourceId")
public class VoiceNotesDetailsActivity extends BaseActivity {

    public Toolbar toolbar;
    public IconSwitch viewSwitch;
    public RecyclerView recentRecycler, allRecycler;
    public ProductBold emptyText;
    public FloatingActionButton addNoteButton;
    public LinearLayout voiceLabelLayout;
    public LinearLayout horizontalCalendar;
    public List<VoiceNotes> voiceNotesList, allVoiceNotesList;
    public ConsentController durationFormatter;
    public long entryDate;
    public GregorianCalendar currentCalendar, firstOfMonthCalendar, selectedMonthCalendar;
    public CalendarView calendarView;
    public DatePickerDialog datePickerDialog;
    /**
     * Starts true, so the screen first shows the chosen day's list.
     */
    public boolean showDateVoiceNotes = true;
    public int selectedYear, selectedMonth, selectedDay;
    public MenuItem calendarMenuItem;

    /**
     * The query matches entryDate exactly, passed as a string argument, so only notes whose stored
     * entryDate equals these millis are returned, ordered by that column. The previous list is
     * cleared before it is replaced.
     */
    public final void fetchDatabaseRecords() {
        if (voiceNotesList != null) {
            voiceNotesList.clear();
        }

        voiceNotesList = LitePal.where("entryDate = ?", "" + entryDate).order("entryDate").find(VoiceNotes.class);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 2 and 3 with RESULT_OK and data move the screen to the returned date, which is
        // what the add screen's non-home exit returns. A missing extra falls back to now.
        if (requestCode == 2 || requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        entryDate = data.getLongExtra("entry_date", DateUtils.now());
                        currentCalendar.setTimeInMillis(entryDate);

                        selectedYear = DateUtils.getYear(entryDate);
                        selectedMonth = DateUtils.getMonth(entryDate);
                        selectedDay = DateUtils.getDayOfMonth(entryDate);


                        // Example: an entry on 18 March gives a range from 1 March to 18 March, so
                        // days after the chosen one are not offered.
                        selectedMonthCalendar = new GregorianCalendar(selectedYear, selectedMonth, selectedDay);
                        firstOfMonthCalendar = new GregorianCalendar(selectedYear, selectedMonth, 1);

                        calendarView.setRange(firstOfMonthCalendar, selectedMonthCalendar);
                        calendarView.setSelectedDate(currentCalendar);
                        calendarView.refresh();

                        // The dialog is rebuilt so that its start date and its min and max bounds
                        // follow the new date.
                        setDatePickerDialog();

                        // Both lists are reloaded before the recycler setters run, because those
                        // setters read the list sizes.
                        fetchDatabaseRecords();

                        if (allVoiceNotesList != null) {
                            allVoiceNotesList.clear();
                        }

                        allVoiceNotesList = LitePal.findAll(VoiceNotes.class);

                        setRecyclerViewParams();

                        setRecyclerAllViewParams();

                        // Runs last because both setters also toggle the shared empty label, so
                        // this call settles the final state.
                        setViewVisibility();

                    } catch (Exception e) {
                        // On any failure the remaining steps are skipped, so parts of the screen
                        // can still show the previous date.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.VoiceNotesTheme);
        setContentView(LayoutIds.form_voice_notes_list);

        voiceLabelLayout = findViewById(ResourceIds.ll_voice_label);
        toolbar = findViewById(ResourceIds.tool_bar);
        recentRecycler = findViewById(ResourceIds.rec_voice_notes);
        allRecycler = findViewById(ResourceIds.rec_voice_notes_all);
        addNoteButton = findViewById(ResourceIds.fab_voice_notes);
        viewSwitch = findViewById(ResourceIds.icon_switch_details_voice);
        horizontalCalendar = findViewById(ResourceIds.ll_horizontal_calendar_view);
        emptyText = findViewById(ResourceIds.tv_voice_label);

        durationFormatter = new ConsentController();

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.voice_notes_text)));

        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.voice_notes_text));

        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);

        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.voice_notes_color_dark));

        currentCalendar = new GregorianCalendar();

        entryDate = getIntent().getLongExtra("entry_date", DateUtils.now());
        currentCalendar.setTimeInMillis(entryDate);


        selectedYear = DateUtils.getYear(entryDate);
        selectedMonth = DateUtils.getMonth(entryDate);
        selectedDay = DateUtils.getDayOfMonth(entryDate);


        selectedMonthCalendar = new GregorianCalendar(selectedYear, selectedMonth, selectedDay);
        firstOfMonthCalendar = new GregorianCalendar(selectedYear, selectedMonth, 1);

        // Calendar strip from the first of the month up to the selected day.
        final CalendarViewBuilder builder = new CalendarViewBuilder(VoiceNotesDetailsActivity.this, ResourceIds.horizontal_calendar_view);
        builder.startDate = firstOfMonthCalendar;
        builder.endDate = selectedMonthCalendar;
        // The strip opens selected on the exact entry moment.
        builder.defaultSelectedDate = currentCalendar;

        calendarView = builder.build();
        calendarView.dateSelectedListener = new DateSelectedListener(VoiceNotesDetailsActivity.this, 6);

        fetchDatabaseRecords();

        if (allVoiceNotesList != null) {
            allVoiceNotesList.clear();
        }

        // Holds every stored note, whatever its date.
        allVoiceNotesList = LitePal.findAll(VoiceNotes.class);

        setRecyclerViewParams();

        setRecyclerAllViewParams();

        addNoteButton.setOnClickListener(new ActionClickListener(14, this));

        setDatePickerDialog();

        viewSwitch.setCheckedChangeListener(new IconSwitchListener(29, VoiceNotesDetailsActivity.this));

        setViewVisibility();

        // Same banner setup as the add screen, reading the flag straight from the preferences
        // file.
        if (!getSharedPreferences("dgCalendarAdPrefsFile", 0).getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout ad = findViewById(ResourceIds.ll_banner_ad);
                Context context = getApplicationContext();
                AdSize adSize;
                // Adaptive banner sized to the screen width in dp, smart banner as fallback.
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(context, ad, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout ad = findViewById(ResourceIds.ll_banner_ad);
                ad.setVisibility(View.GONE);
            }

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
        // Home finishes the activity without setting a result.
        if (itemId == android.R.id.home) {
            finish();
        }

        if (itemId == ResourceIds.action_search) {
            final Intent intent = new Intent(this, CalendarSearchActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so search becomes its
            // root and back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        if (itemId == ResourceIds.action_calendar) {
            datePickerDialog.show();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new dialog on each call. It opens on currentCalendar and is bounded from the 1st of
     * selectedMonth to selectedDay, for example 1 to 18 March for 18 March.
     */
    public final void setDatePickerDialog() {
        datePickerDialog = new DatePickerDialog(VoiceNotesDetailsActivity.this,
                new DateSetListener(this, 10),
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(selectedYear, selectedMonth, 1));
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(selectedYear, selectedMonth, selectedDay));
        datePickerDialog.setTitle("");
    }

    public final void setRecyclerAllViewParams() {

        // When any note is stored, the all-notes list shows with adapter mode 0. An empty table
        // shows the label with the no-notes text instead.
        if (allVoiceNotesList.size() > 0) {
            voiceLabelLayout.setVisibility(View.GONE);
            allRecycler.setVisibility(View.VISIBLE);
            final RecyclerView.Adapter adapter = new VoiceNotesAdapter(VoiceNotesDetailsActivity.this, 0);
            allRecycler.setAdapter(adapter);
            allRecycler.setLayoutManager(new LinearLayoutManager(this));
        } else {
            voiceLabelLayout.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(StringResources.all_voice_not_added_text));
            allRecycler.setVisibility(View.GONE);
        }
    }

    public final void setRecyclerViewParams() {

        // Same pattern for the chosen date, using adapter mode 1. In the empty case the label text
        // is left as it is.
        if (voiceNotesList.size() > 0) {
            voiceLabelLayout.setVisibility(View.GONE);
            recentRecycler.setVisibility(View.VISIBLE);
            final RecyclerView.Adapter adapter = new VoiceNotesAdapter(VoiceNotesDetailsActivity.this, 1);
            recentRecycler.setAdapter(adapter);
            recentRecycler.setLayoutManager(new LinearLayoutManager(this));
        } else {
            voiceLabelLayout.setVisibility(View.VISIBLE);
            recentRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * showDateVoiceNotes true shows the chosen day's notes; false shows all notes. The shared empty label
     * appears only when the active list is empty.
     */
    public final void setViewVisibility() {
        if (showDateVoiceNotes) {
            if (voiceNotesList.size() > 0) {
                voiceLabelLayout.setVisibility(View.GONE);
                allRecycler.setVisibility(View.GONE);
                recentRecycler.setVisibility(View.VISIBLE);
            } else {
                voiceLabelLayout.setVisibility(View.VISIBLE);
                recentRecycler.setVisibility(View.GONE);
                allRecycler.setVisibility(View.GONE);
            }
        } else {
            if (allVoiceNotesList.size() > 0) {
                voiceLabelLayout.setVisibility(View.GONE);
                recentRecycler.setVisibility(View.GONE);
                allRecycler.setVisibility(View.VISIBLE);
            } else {
                // Only the all-notes branch sets the label text. The date branch shows whatever
                // text the label already holds.
                emptyText.setText(getResources().getString(StringResources.all_voice_not_added_text));
                voiceLabelLayout.setVisibility(View.VISIBLE);
                recentRecycler.setVisibility(View.GONE);
                allRecycler.setVisibility(View.GONE);
            }
        }
    }

}
