/*
 * Shows the holidays of a chosen country and lets the user switch countries. On first run the
 * country comes from the device locale; after that it comes from the holiday preferences.
 * saveSelectedCountry stores the position, marks the main screen stale and starts
 * HolidayLoaderTask. A country can be picked with the spinner or from CountrySelectActivity, whose
 * result moves the spinner. loadHolidays turns the pipe-separated name and date strings in the
 * same preferences into a sorted list of TimedHoliday. The add button opens a choice dialog whose
 * six entries each get an AddEntryClickListener.
 */
package com.belrevia.calendar.holidays;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdLoader;
import compat.PermissionUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.HolidayLoaderTask;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.dialogs.DialogTypefaceListener;
import app.dialogs.SwitchClickListener;
import app.holidays.AddEntryClickListener;
import app.holidays.CountryData;
import app.holidays.TimedHoliday;
import app.di.AppUtils;
import app.di.DateUtils;
import app.ui.widget.ActionClickListener;
import androidx.appcompat.app.AlertDialog;
import app.ui.widget.BaseActivity;

import com.belrevia.calendar.MainActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class HolidaySettingsActivity extends BaseActivity implements CountryData, AdapterView.OnItemSelectedListener {
    public Toolbar toolbar;
    public FloatingActionButton addHolidayButton;
    public RecyclerView recyclerView;
    public Spinner countrySpinner;
    /**
     * Holds the selected country position and the pipe-separated holiday strings that loadHolidays
     * parses.
     */
    public SharedPreferences holidayPrefs;
    public ArrayAdapter countryAdapter;
    public ArrayList<TimedHoliday> holidays;
    /**
     * Parallel arrays: index i of each one describes the same holiday.
     */
    public String[] holidayNames, holidayNamesEnglish, holidayDates;
    public int selectedCountryPosition = 0;

    /**
     * Filled by showAddChoiceDialog each time the dialog is built, so they point at the latest
     * dialog's views.
     */
    public LinearLayout addEventLayout, addNoteLayout,
            addReminderLayout, addChecklistLayout, addPictureLayout, addVoiceLayout;

    public SharedPreferences adPrefs;

    public long updateTime;

    public Locale locale;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.HolidaysTheme);
        setContentView(LayoutIds.form_holiday_calendar);

        toolbar = findViewById(ResourceIds.tool_bar);
        addHolidayButton = findViewById(ResourceIds.fab_add_holiday);
        recyclerView = findViewById(ResourceIds.rec_list_holidays);
        countrySpinner = findViewById(ResourceIds.spinner_holidays);

        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);

        holidayPrefs = getSharedPreferences("dfHolidays2024", Context.MODE_PRIVATE);

        // A stored position wins. Otherwise the locale's country code is looked up in
        // countryCodes, and a code that is not found gives -1, which is then reset to position 0.
        if (holidayPrefs.contains("selected_country_position")) {
            selectedCountryPosition = holidayPrefs.getInt("selected_country_position", 0);
        }else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                locale = getResources().getConfiguration().getLocales().get(0);
            }else{
                locale = getResources().getConfiguration().locale;
            }

            ArrayList<String> countryCodeList = new ArrayList<>();
            countryCodeList = new ArrayList<>(Arrays.asList(countryCodes));
            selectedCountryPosition = countryCodeList.indexOf(locale.getCountry());
            if(selectedCountryPosition < 0){
                selectedCountryPosition = 0;
            }
        }

        // Runs on every creation, so the holiday data is reloaded even when the position was
        // already stored.
        saveSelectedCountry();

        addHolidayButton.setOnClickListener(new ActionClickListener(10, this));
        countryAdapter = new ArrayAdapter<>(this,
                LayoutIds.textviewholidayspinner, countryNames);
        countryAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner
                .setSelection(selectedCountryPosition);

        // The listener is attached after setSelection, and onItemSelected skips positions equal to
        // selectedCountryPosition, so the first report does not trigger a second save.
        countrySpinner.setOnItemSelectedListener(this);

        super.setSupportActionBar(toolbar);
        try {
            super.getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.holidays_text)));
        }catch (Exception e){
            super.getSupportActionBar().setTitle(getResources().getString(StringResources.holidays_text));
        }
        super.getSupportActionBar().setHomeButtonEnabled(true);
        super.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.blue_dark));

        if(!adPrefs.getBoolean("is_calendar_elite", false) && !adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                LinearLayout adContainer = findViewById(ResourceIds.ll_banner_ad);
                BannerAdLoader.load(
                        this.getApplicationContext(), adContainer, ad_size());
            } catch (Exception e){
                e.printStackTrace();

                //hide Ad Banner View in case of any error
                LinearLayout adContainer = findViewById(ResourceIds.ll_banner_ad);
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static and given the activity, so the dialog's six rows are stored on that activity and each
     * gets an AddEntryClickListener with index 0 to 5 and the dialog.
     */
    public static void showAddChoiceDialog(HolidaySettingsActivity activity) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        builder
                .setNegativeButton(activity.getResources().getString(StringResources.common_go_back_text), new SwitchClickListener(2, activity));
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(LayoutIds.dialog_add_choice, null);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        activity.addEventLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.ll_add_event);
        activity.addNoteLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.ll_add_note);
        activity.addReminderLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.ll_add_reminder);
        activity.addChecklistLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.ll_add_checklist);
        activity.addPictureLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.ll_add_picture);
        activity.addVoiceLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.ll_add_voice);

        activity.addEventLayout.setOnClickListener(new AddEntryClickListener(activity, dialog,0));
        activity.addNoteLayout.setOnClickListener(new AddEntryClickListener(activity, dialog,1));
        activity.addReminderLayout.setOnClickListener(new AddEntryClickListener(activity, dialog,2));
        activity.addChecklistLayout.setOnClickListener(new AddEntryClickListener(activity, dialog,3));
        activity.addPictureLayout.setOnClickListener(new AddEntryClickListener(activity, dialog,4));
        activity.addVoiceLayout.setOnClickListener(new AddEntryClickListener(activity, dialog,5));

        dialog.setOnShowListener(new DialogTypefaceListener(activity, dialog, 6));

        dialog.show();
    }

    /**
     * Rebuilds activity.holidays from the three stored strings. The split pattern escapes the pipe
     * because an unescaped "|" is regex alternation. Any exception is only logged.
     */
    public static void loadHolidays(HolidaySettingsActivity activity){
        try {
            activity.holidayNames =
                    activity.holidayPrefs.getString("selected_country_holiday_names", "").split("\\|");
            activity.holidayDates =
                    activity.holidayPrefs.getString("selected_country_holiday_dates", "").split("\\|");
            activity.holidayNamesEnglish =
                    activity.holidayPrefs.getString("selected_country_holiday_names_english", "").split("\\|");
            activity.holidays = new ArrayList<>();

            // An empty date string splits into one empty element, and reading dateArray[1] then
            // throws. The catch leaves holidays as the empty list made above. A names array
            // shorter than the dates array throws the same way partway through, and the sort is
            // then skipped.
            for(int i =0; i < activity.holidayDates.length; i++) {
                String holidayDate = activity.holidayDates[i];
                // dates are stored as year-month-day, month starting at 1
                String[] dateArray = holidayDate.split("-");
                // For example "2024-12-25" becomes toMillis(2024, 11, 25), because Calendar
                // months start at 0.
                long holidayTimeInLong = DateUtils.toMillis(
                        AppUtils.toInt(dateArray[0]),
                        AppUtils.toInt(dateArray[1]) - 1,
                        AppUtils.toInt(dateArray[2])
                );

                // Dates before 1 January 2018 are dropped.
                if (holidayTimeInLong >= DateUtils.toMillis(2018, 0, 1)){
                    TimedHoliday holiday = new TimedHoliday();
                    holiday.timeMillis = holidayTimeInLong;
                    holiday.title = activity.holidayNames[i];
                    holiday.description = activity.holidayNamesEnglish[i];
                    activity.holidays.add(holiday);
                }
            }
            // Ordered by TimedHoliday's own comparison.
            Collections.sort(activity.holidays);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts the screen width to dp for an adaptive anchored banner, for example 1080 px at
     * density 2.625 gives 411. If the lookup throws, SMART_BANNER is returned.
     */
    private AdSize ad_size() {
        AdSize adSize = AdSize.SMART_BANNER;
        try{
            // Get current size information
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
        }catch (Exception e){
            adSize = AdSize.SMART_BANNER;
        }
        return adSize;
    }

    /**
     * Request code 5 is the CountrySelectActivity launch from the search action. A result without
     * country_position selects position 2. Moving the spinner leads to onItemSelected, which saves
     * the new country.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5 && resultCode == RESULT_OK) {
            int selectedValue = data.getIntExtra("country_position", 2);
            countrySpinner.setSelection(selectedValue);
        }
    }

    /**
     * Back returns RESULT_OK with an empty intent, the same as the toolbar home action.
     */
    @Override
    public final void onBackPressed(){
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_search, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }

        if (id == ResourceIds.action_search) {
            Intent countryIntent = new Intent(this, CountrySelectActivity.class);
            startActivityForResult(countryIntent, 5);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A picked country is saved and its holidays loaded. The spinner also reports the position
     * set in onCreate, which is already saved and loaded there.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != selectedCountryPosition) {
            selectedCountryPosition = position;
            saveSelectedCountry();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Persists the position asynchronously with apply, flags MainActivity for refresh and starts
     * HolidayLoaderTask with this activity.
     */
    public final void saveSelectedCountry(){
        SharedPreferences.Editor holidayPrefsEditor = holidayPrefs.edit();
        holidayPrefsEditor.putInt("selected_country_position", selectedCountryPosition);
        holidayPrefsEditor.apply();
        MainActivity.needsRefresh = true;
        new HolidayLoaderTask(this).execute();
    }
}
