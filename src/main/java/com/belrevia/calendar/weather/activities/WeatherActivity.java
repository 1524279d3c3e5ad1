/*
 * Shows a three-hourly weather forecast for a stored location on three tabbed pages. onCreate
 * builds a pager of three WeatherDayFragments, each given its page index as "day". If a saved
 * forecast JSON exists, onCreate shows it at once and then calls loadForecast. loadForecast
 * downloads a fresh forecast on a background thread, saves it in the "dfWeatherLocationPref"
 * preferences and passes it to showForecast on the UI thread. showForecast sorts the parsed items
 * into three day lists and makes the pager rebuild its pages; windDirection and getUnitLabel are
 * static formatting helpers.
 */
package com.belrevia.calendar.weather.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.di.AppUtils;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;
import app.weather.WeatherItem;
import app.weather.fragment.WeatherDayFragment;

/**
 * Lists the forecast of the location stored by the day summary, three hours a row, on three day
 * pages (WeatherDayFragment): today, tomorrow and the days after.
 */
public class WeatherActivity extends BaseActivity {

    /**
     * Filled only by showForecast, which clears all three lists before each split.
     */
    public List<WeatherItem> firstDayItems = new ArrayList<>();
    public List<WeatherItem> secondDayItems = new ArrayList<>();
    public List<WeatherItem> otherDayItems = new ArrayList<>();
    public SharedPreferences locationPrefs;
    public TabLayout tabs;
    public ViewPager viewPager;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.weather_scrolling);
        toolbar = findViewById(ResourceIds.tool_bar);
        tabs = findViewById(ResourceIds.tabs);
        viewPager = findViewById(ResourceIds.viewPager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                getResources().getString(StringResources.weather_text)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // With this behaviour only the visible page is moved to the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Fixed at three, matching the three titles in getPageTitle.
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                // The page index doubles as the day group: 0 today, 1 tomorrow, 2 later.
                arguments.putInt("day", position);
                WeatherDayFragment fragment = new WeatherDayFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position runs from 0 to 2, so the inline array always has an entry for it.
                return getResources().getString(new int[]{StringResources.today, StringResources.tomorrow,
                        StringResources.later}[position]);
            }

            @Override
            public int getItemPosition(Object object) {
                // The pages are made again to list a newly shown forecast.
                return POSITION_NONE;
            }
        });
        tabs.setupWithViewPager(viewPager);
        locationPrefs = getSharedPreferences("dfWeatherLocationPref", Context.MODE_PRIVATE);
        String forecast = locationPrefs.getString("weather_forecast_data", null);
        // The saved forecast is shown first so the pages are not empty while the download runs.
        if (forecast != null) {
            showForecast(forecast);
        }
        loadForecast();
    }

    /**
     * Fetches the forecast of the stored location in the background and shows it. Nothing is
     * fetched without a stored location.
     */
    public final void loadForecast() {
        final String latitude = locationPrefs.getString("latitude", "");
        final String longitude = locationPrefs.getString("longitude", "");
        final String apiKey = getResources().getString(StringResources.apiKey);
        if (latitude.equals("") || longitude.equals("")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // The "weather_base_url" preference can replace the default base address. The
                    // stored coordinate strings go into the query as they are, and units are
                    // metric.
                    connection = (HttpURLConnection) new URL(locationPrefs.getString("weather_base_url", "https://api.openweathermap.org")
                            + "/data/2.5/forecast?lat=" + latitude + "&lon=" + longitude + "&units=metric&appid=" + apiKey).openConnection();
                    // Any answer other than 200 leaves the saved forecast and the screen as they
                    // were.
                    if (connection.getResponseCode() != 200) {
                        return;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder body = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so the body is the lines joined without
                        // them; JSON parsing does not need them.
                        body.append(line);
                    }
                    reader.close();
                    final String forecast = body.toString();
                    // Saved before it is shown, so the next opening of the screen starts from this
                    // forecast.
                    locationPrefs.edit().putString("weather_forecast_data", forecast).apply();
                    // The view pager may only be touched on the UI thread, so the result is handed
                    // over there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showForecast(forecast);
                        }
                    });
                } catch (Exception e) {
                    // Network and read failures are only logged; the screen keeps what it already
                    // showed.
                    e.printStackTrace();
                } finally {
                    // finally also runs after the early return on a non-200 answer, so the
                    // connection is disconnected on every path.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Splits the forecast answer into today's, tomorrow's and the later items and lists them on the
     * day pages.
     */
    public final void showForecast(String forecast) {
        List<WeatherItem> items = new ArrayList<>();
        try {
            // Each "list" entry is one forecast time. A missing field ends the loop, but the items
            // parsed before it are still sorted and shown.
            JSONArray list = new JSONObject(forecast).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                JSONObject main = entry.getJSONObject("main");
                JSONObject condition = entry.getJSONArray("weather").getJSONObject(0);
                WeatherItem item = new WeatherItem();
                // "dt" counts seconds while Date wants milliseconds, so 1000 becomes 1000000.
                item.date = new Date(entry.getLong("dt") * 1000L);
                item.temperature = main.getString("temp");
                item.pressure = main.getString("pressure");
                item.humidity = main.getString("humidity");
                item.description = condition.getString("description");
                item.iconCode = condition.getString("main");
                item.cloudiness = entry.getJSONObject("clouds").getString("all");
                // Wind speed defaults to "0" and direction to "" when absent; windDirection treats
                // "" as unknown.
                item.windSpeed = entry.getJSONObject("wind").optString("speed", "0");
                item.windDirectionDegree = entry.getJSONObject("wind").optString("deg", "");
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date now = new Date();
        firstDayItems.clear();
        secondDayItems.clear();
        otherDayItems.clear();
        // A daysSince value of zero or less goes to today, exactly 1 goes to tomorrow and every
        // larger value goes to the later page.
        for (WeatherItem item : items) {
            long days = item.daysSince(now);
            if (days <= 0) {
                firstDayItems.add(item);
            } else if (days == 1) {
                secondDayItems.add(item);
            } else {
                otherDayItems.add(item);
            }
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild all
        // three pages.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * The compass direction the wind of the item blows from, such as "NE", or "" when the
     * direction is unknown or the "windDirectionFormat" preference is "none".
     */
    public static String windDirection(SharedPreferences prefs, Context context, WeatherItem item) {
        if ("none".equals(prefs.getString("windDirectionFormat", "abbr")) || item.windDirectionDegree == null
                || item.windDirectionDegree.equals("")) {
            return "";
        }
        String[] directions = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        // parseDouble throws on a value that is not a number.
        double degree = Double.parseDouble(item.windDirectionDegree);
        // Brings degree into 0 to 360, negatives included, then rounds to the nearest of eight 45°
        // sectors; the final % 8 maps sector 8 back to "N". E.g. 350 gives 7.78, rounds to 8 and
        // becomes 0, "N"; -30 becomes 330, gives 7.33 and rounds to 7, "NW".
        return directions[(int) Math.round(((degree % 360) + 360) % 360 / 45.0) % 8];
    }

    /**
     * The label of the unit chosen under prefKey, shown after a converted value.
     */
    public static String getUnitLabel(SharedPreferences prefs, Context context, String prefKey, String defaultValue) {
        String unit = prefs.getString(prefKey, defaultValue);
        // Only "kph" is relabelled; any other stored unit, or defaultValue when none is stored, is
        // shown as it is.
        if ("kph".equals(unit)) {
            return "km/h";
        }
        return unit;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
