/*
 * Reads selected_date from the intent, then fills three cards, one each for the events, reminders
 * and holidays whose stored date equals it exactly, and shows each card only when it has entries.
 * Holidays come from pipe-separated name and date lists kept in preferences, plus user-added rows
 * in the database. Weather needs coordinates in the location preferences: a reply saved within the
 * last hour is shown at once, otherwise a background task is started, and enableWeather stores the
 * device's last network position when none is stored. The close button finishes with no result,
 * the add button with RESULT_OK.
 */
package com.belrevia.calendar.summary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.database.Reminders;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.json.JSONObject;
import org.litepal.LitePal;

import java.util.List;

import app.di.AppUtils;
import app.di.DateUtils;
import app.holidays.CountryData;
import app.ids3.HolidayLoaderTask;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;
import calendar.async.BackgroundLoadTask;
import calendar.async.SettingsDialogClickListener;

/**
 * Summarises the day selected on the home calendar: its events, holidays and reminders, and the
 * current weather of the stored location. The add button returns RESULT_OK, and the home screen
 * then opens its quick-add menu.
 */
public class DaySummaryActivity extends BaseActivity implements CountryData, View.OnClickListener {

    /**
     * Epoch milliseconds; every lookup compares it with stored dates by exact equality.
     */
    public long selectedDate;
    /**
     * Read from the holiday preferences in onCreate before loadHolidays runs.
     */
    public int selectedCountryPosition = 0;
    public SharedPreferences holidayPrefs;
    public SharedPreferences locationPrefs;
    /**
     * An empty latitude or longitude means no location is stored, and loadWeather offers to enable
     * it.
     */
    public String latitudeValue = "";
    public String longitudeValue = "";
    /**
     * Read from string resources in onCreate, before loadWeather starts any fetch.
     */
    public String apiKey = "";
    public ProductBold dateText;
    public ProductRegular eventText, holidayText, reminderText;
    public RelativeLayout eventLayout, holidayLayout, reminderLayout;
    public LinearLayout enableWeatherLayout, weatherDetailsLayout;
    public ProductBold weatherTemperatureText, weatherIconText;
    public ProductRegular weatherDetailsText, weatherLocationText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_day_summary);
        dateText = findViewById(ResourceIds.tv_day_date_month_year);
        eventLayout = findViewById(ResourceIds.rl_event);
        holidayLayout = findViewById(ResourceIds.rl_holiday);
        reminderLayout = findViewById(ResourceIds.rl_reminder);
        eventText = findViewById(ResourceIds.tv_event_text);
        holidayText = findViewById(ResourceIds.tv_holiday_text);
        reminderText = findViewById(ResourceIds.tv_reminder_text);
        enableWeatherLayout = findViewById(ResourceIds.ll_enable_weather);
        weatherDetailsLayout = findViewById(ResourceIds.ll_weather_details);
        weatherTemperatureText = findViewById(ResourceIds.tv_weather_temperature);
        weatherIconText = findViewById(ResourceIds.tv_weather_icon);
        weatherDetailsText = findViewById(ResourceIds.tv_weather_details);
        weatherLocationText = findViewById(ResourceIds.tv_weather_location);
        ((ImageView) findViewById(ResourceIds.iv_day_summary_close)).setOnClickListener(this);
        ((FloatingActionButton) findViewById(ResourceIds.fab_add_events)).setOnClickListener(this);
        enableWeatherLayout.setOnClickListener(this);

        // With no selected_date extra, the summary opens on today.
        selectedDate = getIntent().getLongExtra("selected_date", DateUtils.getTodayMillis());
        dateText.setText(DateUtils.formatWeekday(selectedDate) + ", " + DateUtils.formatDate(selectedDate));
        holidayPrefs = getSharedPreferences("dfHolidays2024", Context.MODE_PRIVATE);
        locationPrefs = getSharedPreferences("dfWeatherLocationPref", Context.MODE_PRIVATE);
        apiKey = getResources().getString(StringResources.apiKey);

        showEvents();
        showReminders();
        // The holidays of the stored country are loaded first when no country is stored yet.
        if (holidayPrefs.contains("selected_country_position")) {
            selectedCountryPosition = holidayPrefs.getInt("selected_country_position", 0);
            loadHolidays();
        } else {
            // This branch does not call loadHolidays, so the holiday card keeps its layout state
            // until the task's work is done.
            new HolidayLoaderTask(this).execute();
        }
        // Runs last, after the three cards are filled.
        loadWeather();
    }

    public final void showEvents() {
        // Only events saved with exactly this millisecond value match.
        List<Events> events = LitePal.where("entryDate = ?", String.valueOf(selectedDate)).find(Events.class);
        StringBuilder titles = new StringBuilder();
        for (Events event : events) {
            // The newline goes only between titles, e.g. "Meeting" and "Lunch" give
            // "Meeting\nLunch".
            if (titles.length() > 0) {
                titles.append("\n");
            }
            titles.append(event.getTitle());
        }
        eventText.setText(titles.toString());
        // The card is hidden when the day has no events.
        eventLayout.setVisibility(events.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void showReminders() {
        List<Reminders> reminders = LitePal.where("entryDate = ?", String.valueOf(selectedDate)).find(Reminders.class);
        StringBuilder titles = new StringBuilder();
        for (Reminders reminder : reminders) {
            if (titles.length() > 0) {
                titles.append("\n");
            }
            titles.append(reminder.getTitle());
        }
        reminderText.setText(titles.toString());
        // The card is hidden when the day has no reminders.
        reminderLayout.setVisibility(reminders.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the holidays of the selected day: those of the stored country and those the user
     * added (countryPosition 999).
     */
    public final void loadHolidays() {
        StringBuilder names = new StringBuilder();
        try {
            // Names and dates are pipe-separated lists matched by index; dates are year-month-day
            // with a month starting from 1.
            String[] holidayNames = holidayPrefs.getString("selected_country_holiday_names", "").split("\\|");
            // A missing key gives "", which splits to one empty item; it has no three parts, so
            // nothing is added.
            String[] holidayDates = holidayPrefs.getString("selected_country_holiday_dates", "").split("\\|");
            // The loop stops at the shorter list, so an extra name or date is ignored.
            for (int i = 0; i < holidayDates.length && i < holidayNames.length; i++) {
                String[] dateParts = holidayDates[i].split("-");
                // For example "2024-12-25" becomes toMillis(2024, 11, 25), and the name is kept
                // only if that equals selectedDate.
                if (dateParts.length == 3 && DateUtils.toMillis(AppUtils.toInt(dateParts[0]),
                        AppUtils.toInt(dateParts[1]) - 1, AppUtils.toInt(dateParts[2])) == selectedDate) {
                    if (names.length() > 0) {
                        names.append("\n");
                    }
                    names.append(holidayNames[i]);
                }
            }
        } catch (Exception e) {
            // Names matched before the exception are kept and the user holidays are still added.
            e.printStackTrace();
        }
        List<Holidays> userHolidays = LitePal.where("countryPosition = ? and entryDate = ?",
                String.valueOf(999), String.valueOf(selectedDate)).find(Holidays.class);
        for (Holidays holiday : userHolidays) {
            if (names.length() > 0) {
                names.append("\n");
            }
            names.append(holiday.getTitle());
        }
        holidayText.setText(names.toString());
        // The card shows when either source gave at least one name.
        holidayLayout.setVisibility(names.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the weather of the stored location: the answer kept from the last hour, else a new
     * one fetched in the background. Without a stored location the user is offered to enable it.
     */
    public final void loadWeather() {
        latitudeValue = locationPrefs.getString("latitude", "");
        longitudeValue = locationPrefs.getString("longitude", "");
        if (latitudeValue.equals("") || longitudeValue.equals("")) {
            enableWeatherLayout.setVisibility(View.VISIBLE);
            weatherDetailsLayout.setVisibility(View.GONE);
            return;
        }
        enableWeatherLayout.setVisibility(View.GONE);
        // With no stored timestamp the age is the whole epoch, so a fetch always starts.
        long fetchedAt = locationPrefs.getLong("weather_xml_time_stamp", 0);
        // 60 * 60 * 1000 is 3,600,000 ms: a reply saved 45 minutes ago is shown, one saved 61
        // minutes ago is fetched again, and a missing reply is fetched whatever the timestamp.
        if (System.currentTimeMillis() - fetchedAt < 60 * 60 * 1000 && locationPrefs.getString("weather_xml_data", null) != null) {
            showWeather(locationPrefs.getString("weather_xml_data", null));
        } else {
            new BackgroundLoadTask(this, 0).execute();
        }
    }

    /**
     * Shows the current weather from the forecast service's answer; an empty or unreadable
     * answer leaves the weather hidden.
     */
    public final void showWeather(String response) {
        try {
            // A null or malformed response throws here and reaches the catch, which hides the
            // weather.
            JSONObject weather = new JSONObject(response);
            JSONObject condition = weather.getJSONArray("weather").getJSONObject(0);
            // Math.round gives a whole number, e.g. a temp of 21.6 shows as "22 °C".
            weatherTemperatureText.setText(Math.round(weather.getJSONObject("main").getDouble("temp")) + " °C");
            weatherIconText.setText(condition.getString("main"));
            weatherDetailsText.setText(condition.getString("description"));
            // optString gives an empty string when "name" is absent, so a missing place name does
            // not hide the weather.
            weatherLocationText.setText(weather.optString("name"));
            weatherDetailsLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            weatherDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the last known position of the device, when the device allows it to be read, and
     * shows its weather. Otherwise the location settings are offered.
     */
    public final void enableWeather() {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider is consulted; when it is off, location stays null.
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null) {
            SharedPreferences.Editor editor = locationPrefs.edit();
            editor.putString("latitude", String.valueOf(location.getLatitude()));
            editor.putString("longitude", String.valueOf(location.getLongitude()));
            // apply updates the in-memory preferences at once, so loadWeather reads the new
            // coordinates straight away.
            editor.apply();
            loadWeather();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(StringResources.location_settings));
            builder.setMessage(getResources().getString(StringResources.location_settings_message));
            builder.setPositiveButton(getResources().getString(StringResources.location_settings),
                    new SettingsDialogClickListener(this, 0));
            builder.setNegativeButton(getResources().getString(StringResources.common_cancel_text),
                    new SettingsDialogClickListener(this, 1));
            builder.create().show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Finishing without setResult returns RESULT_CANCELED, so the home screen opens no menu.
        if (id == ResourceIds.iv_day_summary_close) {
            finish();
        } else if (id == ResourceIds.fab_add_events) {
            // The home screen opens its quick-add menu for the selected day.
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (id == ResourceIds.ll_enable_weather) {
            enableWeather();
        }
    }
}
