/*
 * Robolectric tests for the weather feature, driven from the day summary screen and the weather
 * screen. setUp starts a WeatherServer through WeatherHost and opens MainActivity.
 * openSummaryAndEnableWeather and openWeather both start from that home activity and return the
 * activity it launches, so they rely on setUp having run. Checks on data that loads later go
 * through waitFor, which polls a condition and calls Screens.idle between tries. tearDown stops
 * the server after each test, and the second test stops it earlier to see what the screens show
 * without it.
 */
package com.belrevia.calendar.weather;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.WeatherHost;
import com.belrevia.calendar.summary.DaySummaryActivity;
import com.belrevia.calendar.weather.activities.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.ids3.ResourceIds;
import weather.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private WeatherServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = WeatherHost.start();
        home = Screens.open(MainActivity.class);
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that has already stopped the server in its
        // body.
        server.stop();
    }

    @Test
    public void daySummaryAndWeatherScreenShowTheNearestPlacesReadings() throws Exception {
        DaySummaryActivity summary = openSummaryAndEnableWeather();
        // Polled rather than checked at once, because the assertions that follow need the details
        // layout to be shown.
        waitFor(() -> summary.weatherDetailsLayout.isShown());
        assertTrue(Screens.shows(summary, "Lisbon"));
        // An optional minus sign, digits, a space, then °C: "-3 °C" and "21 °C" match, while "21.5
        // °C" does not.
        assertTrue(summary.weatherTemperatureText.getText().toString().matches("-?\\d+ °C"));

        WeatherActivity weather = openWeather();
        // Waits until page 1 has a shown list that holds tomorrow's date, so the tab loop below
        // has loaded pages to check.
        waitFor(() -> page(weather, 1).findViewById(ResourceIds.recyclerView).isShown()
                && Screens.withText(page(weather, 1), day(1)) != null);
        for (int tab = 0; tab < 3; tab++) {
            Screens.tap(weather, new String[]{"Today", "Tomorrow", "Later"}[tab]);
            assertEquals(tab, weather.viewPager.getCurrentItem());
            for (int day = 0; day < 3; day++) {
                // Each page must hold only the date that is its own index in days from today. For
                // example, tab 2 ("Later") must hold day(2) and not day(0) or day(1). The message
                // "tab/day", such as "2/0", names the failing pair.
                assertEquals(tab + "/" + day, tab == day, Screens.withText(page(weather, tab), day(day)) != null);
            }
        }
    }

    @Test
    public void withTheServerStoppedTheWeatherStaysHidden() throws Exception {
        server.stop();
        DaySummaryActivity summary = openSummaryAndEnableWeather();
        // The visibility checks below wait for this key to be written to the location prefs, so
        // they do not run before anything has happened.
        waitFor(() -> summary.locationPrefs.contains("weather_xml_time_stamp"));
        assertFalse(summary.weatherDetailsLayout.isShown());
        assertFalse(summary.enableWeatherLayout.isShown());

        WeatherActivity weather = openWeather();
        // The tabs still appear, but no forecast row carries today's date.
        assertTrue(Screens.shows(weather, "Tomorrow"));
        assertFalse(Screens.shows(weather, day(0)));
    }

    private DaySummaryActivity openSummaryAndEnableWeather() throws Exception {
        home.daySummaryButton.performClick();
        DaySummaryActivity summary = (DaySummaryActivity) Screens.follow(home);
        // Taps the prompt by its visible text, so changing that string breaks this helper.
        Screens.tap(summary, "Tap to show the weather of your location");
        return summary;
    }

    private WeatherActivity openWeather() throws Exception {
        home.onNavigationItemSelected(new RoboMenuItem(ResourceIds.nav_item_10));
        return (WeatherActivity) Screens.follow(home);
    }

    /** The view of the weather screen's day page. */
    private static View page(WeatherActivity weather, int day) {
        for (Fragment fragment : weather.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("day") == day && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        // When no fragment for that day has a view yet, this returns an empty View with no
        // children, so searches in it find nothing.
        return new View(weather);
    }

    /** The date as a forecast row shows it, days from today. */
    private static String day(int days) {
        // 86400000 is one day in milliseconds, and the L keeps the product in long arithmetic. The
        // pattern gives an abbreviated weekday, a two-digit day, an abbreviated month and the year
        // in the default locale.
        return new SimpleDateFormat("EEE, dd MMM yyyy").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 tries with 20 ms sleeps, so a condition gets about five seconds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }
}
