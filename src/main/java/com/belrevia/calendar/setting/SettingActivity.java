/*
 * Shows and stores calendar display settings: three on/off toggles for week, events and holidays,
 * and a radio group that picks one of seven weekdays. onCreate finds the views and labels the day
 * buttons with weekday names in the device locale. It then restores saved state from two private
 * preference files, and only after that attaches the change listeners, so restoring does not reach
 * them. Writing changes back is left to CheckedChangeListener and RadioCheckListener, which
 * receive this activity and a number. The up arrow closes the screen.
 */
package com.belrevia.calendar.setting;

import compat.PermissionUtils;

import preference.CheckedChangeListener;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import app.ui.widget.BaseActivity;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

import app.reminder.RadioCheckListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.di.AppUtils;

/**
 * User can view on change setting activity details using this form
 */
public class SettingActivity extends BaseActivity {

    public Toolbar toolbar;
    /**
     * settingPrefs holds the three display flags; weeklyPrefs holds the chosen weekday as an int,
     * 0 for Sunday up to 6 for Saturday, matching the switch in onCreate.
     */
    public SharedPreferences settingPrefs, weeklyPrefs;
    public CheckBox holidayCheckBox, eventCheckBox, showWeekCheckBox;
    public RadioGroup weekGroup;
    public RadioButton sundayButton, mondayButton, tuesdayButton, wednesdayButton,
            thursdayButton, fridayButton, saturdayButton;
    /**
     * These start true and are overwritten in onCreate from settingPrefs before they are used to
     * tick the check boxes.
     */
    public boolean displayWeek = true, displayEvents = true,
            displayHolidays = true;


    /**
     * Order matters here: views are looked up first, then labelled and restored from preferences,
     * and the listeners are attached last so the restoring setChecked calls do not trigger them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_setting);
        //initialize the toolbar
        toolbar = findViewById(ResourceIds.tool_bar);
        //initializing the check box state
        eventCheckBox = findViewById(ResourceIds.cb_event);
        showWeekCheckBox = findViewById(ResourceIds.cb_show_week);
        holidayCheckBox = findViewById(ResourceIds.cb_holiday);
        // The group holds the seven day buttons; its listener is registered at the very end of
        // onCreate, after the switch below has already checked one button.
        weekGroup = findViewById(ResourceIds.rg_week);
        sundayButton = findViewById(ResourceIds.rb_sunday);
        mondayButton = findViewById(ResourceIds.rb_monday);
        tuesdayButton = findViewById(ResourceIds.rb_tuesday);
        wednesdayButton = findViewById(ResourceIds.rb_wednesday);
        thursdayButton = findViewById(ResourceIds.rb_thursday);
        fridayButton = findViewById(ResourceIds.rb_friday);
        saturdayButton = findViewById(ResourceIds.rb_saturday);
        // The EEEE pattern gives the full weekday name in the device locale, for example Sunday in
        // English or dimanche in French, so the labels follow the user's language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        // One calendar is reused for all seven labels; each set(DAY_OF_WEEK, ...) moves it to that
        // weekday, and the formatter reads only the weekday, so the rest of the date does not
        // matter.
        GregorianCalendar mCurrentDate = new GregorianCalendar();
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sundayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        mondayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        tuesdayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        wednesdayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        thursdayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        fridayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        saturdayButton.setText(simpleDateFormat.format(mCurrentDate.getTime()));
        //retrieve the shared preference file
        settingPrefs = getSharedPreferences("dfCalendarSettingPref", MODE_PRIVATE);
        // These file names and the keys below are what identifies
        // the saved data, so renaming any of them makes every read fall back to its default.
        weeklyPrefs = getSharedPreferences("dfCalendarWeeklyPref", MODE_PRIVATE);
        // Each key defaults to true, so on a first run, with nothing saved yet, all three boxes
        // start ticked.
        displayWeek = settingPrefs.getBoolean("should_display_week", true);
        displayEvents = settingPrefs.getBoolean("should_display_events", true);
        displayHolidays = settingPrefs.getBoolean("should_display_holidays", true);
        //check the saved first day of the week
        switch (weeklyPrefs.getInt("weekly_number", 0)) {
            case 0:
                sundayButton.setChecked(true);
                mondayButton.setChecked(false);
                tuesdayButton.setChecked(false);
                wednesdayButton.setChecked(false);
                thursdayButton.setChecked(false);
                fridayButton.setChecked(false);
                saturdayButton.setChecked(false);
                break;

            case 1:
                sundayButton.setChecked(false);
                mondayButton.setChecked(true);
                tuesdayButton.setChecked(false);
                wednesdayButton.setChecked(false);
                thursdayButton.setChecked(false);
                fridayButton.setChecked(false);
                saturdayButton.setChecked(false);
                break;

            case 2:
                sundayButton.setChecked(false);
                mondayButton.setChecked(false);
                tuesdayButton.setChecked(true);
                wednesdayButton.setChecked(false);
                thursdayButton.setChecked(false);
                fridayButton.setChecked(false);
                saturdayButton.setChecked(false);
                break;

            case 3:
                sundayButton.setChecked(false);
                mondayButton.setChecked(false);
                tuesdayButton.setChecked(false);
                wednesdayButton.setChecked(true);
                thursdayButton.setChecked(false);
                fridayButton.setChecked(false);
                saturdayButton.setChecked(false);
                break;

            case 4:
                sundayButton.setChecked(false);
                mondayButton.setChecked(false);
                tuesdayButton.setChecked(false);
                wednesdayButton.setChecked(false);
                thursdayButton.setChecked(true);
                fridayButton.setChecked(false);
                saturdayButton.setChecked(false);
                break;

            case 5:
                sundayButton.setChecked(false);
                mondayButton.setChecked(false);
                tuesdayButton.setChecked(false);
                wednesdayButton.setChecked(false);
                thursdayButton.setChecked(false);
                fridayButton.setChecked(true);
                saturdayButton.setChecked(false);
                break;

            case 6:
                sundayButton.setChecked(false);
                mondayButton.setChecked(false);
                tuesdayButton.setChecked(false);
                wednesdayButton.setChecked(false);
                thursdayButton.setChecked(false);
                fridayButton.setChecked(false);
                saturdayButton.setChecked(true);
                break;
        }
        // AppUtils.getTypeface is called once per button, and each call's result is applied to
        // that one day button.
        sundayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        mondayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        tuesdayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        wednesdayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        thursdayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        fridayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        saturdayButton.setTypeface(AppUtils.getTypeface(SettingActivity.this));
        // Both branches set the box explicitly, so its state follows the saved flag whatever
        // checked value the layout gave it.
        if (displayWeek) {
            //if true tick the check box
            showWeekCheckBox.setChecked(true);
        } else {
            //else untick it
            showWeekCheckBox.setChecked(false);
        }
        if (displayEvents) {
            //if true tick the check box
            eventCheckBox.setChecked(true);
        } else {
            //else untick it
            eventCheckBox.setChecked(false);
        }
        if (displayHolidays) {
            //if true tick the check box
            holidayCheckBox.setChecked(true);
        } else {
            //else untick it
            holidayCheckBox.setChecked(false);
        }
        //sets toolbar to actionbar
        setSupportActionBar(toolbar);
        //setting the actionbar text
        getSupportActionBar().setTitle(getResources().getString(
                StringResources.calendar_settings_text));
        // These action bar calls rely on setSupportActionBar having run just above, which installs
        // the toolbar as the action bar.
        getSupportActionBar().show();
        //enabling the back button for toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set the back button image
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        //set toolbar text color
        toolbar.setTitleTextColor(Color.WHITE);
        //set status bar color
        getWindow().setStatusBarColor(PermissionUtils.getColor(SettingActivity.this, ColorResources.indigo_dark));
        //checking on change setting
        holidayCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(SettingActivity.this, 0));
        //checking on change setting
        eventCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(SettingActivity.this, 1));
        //checking on change setting
        showWeekCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(SettingActivity.this, 2));
        //checking on change setting
        weekGroup.setOnCheckedChangeListener(new RadioCheckListener(SettingActivity.this, 2));
    }


    //on option item clicked
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow arrives as android.R.id.home because setDisplayHomeAsUpEnabled was
        // turned on; here it simply closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every item, home included, is still passed to the base class, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
