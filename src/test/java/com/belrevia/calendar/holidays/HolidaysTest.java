/*
 * Robolectric tests of the holiday screens: the country list reached from the drawer, a user's own
 * holiday added from the quick-add or the day's details, its ring and summary entry on home, and
 * its reminder, notification and deletion. setUp runs the holiday loader inline and grants
 * notifications before every test. detailsOfASavedHoliday stores one holiday directly and opens
 * its day's details, so the edit tests start from a known saved row.
 */
package com.belrevia.calendar.holidays;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.summary.DaySummaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

import app.di.DateUtils;
import app.ids3.ResourceIds;

import static com.belrevia.calendar.MainActivityTest.background;
import static com.belrevia.calendar.MainActivityTest.dayView;
import static com.belrevia.calendar.Screens.dialog;
import static com.belrevia.calendar.Screens.follow;
import static com.belrevia.calendar.Screens.menu;
import static com.belrevia.calendar.Screens.shows;
import static com.belrevia.calendar.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HolidaysTest {
    /**
     * The application context, used to build intents and to call the holiday receiver directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The 22nd of the current month, the day every holiday in these tests is saved on.
     */
    private final long the22nd = DateUtils.toMillis(Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH), 22);

    @Before
    public void setUp() throws Exception {
        // The holiday loader runs where it is started; its result still comes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Notifications are granted up front so that turning a reminder on and posting its
        // notification need no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void drawerListsTheCountrysHolidaysAndCountrySelectChangesThem() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        // nav_item_2 is the drawer item that opens the holiday settings screen.
        HolidaySettingsActivity settings = (HolidaySettingsActivity) Screens.drawer(home, ResourceIds.nav_item_2);
        // The device's country (USA) and its holidays from assets/holidays_data.json
        assertEquals("USA", settings.countrySpinner.getSelectedItem());
        assertTrue(shows(settings, "Independence Day"));

        menu(settings, ResourceIds.action_search);
        CountrySelectActivity select = (CountrySelectActivity) follow(settings);
        // Calling the search callback directly with "germ" filters the country list, so "USA" must
        // no longer be shown.
        select.onQueryTextChange("germ");
        Screens.idle();
        assertFalse(shows(select, "USA"));
        // Tapping a country finishes the select screen, and returnTo passes its result back to the
        // settings screen, which then switches list.
        tap(select, "Germany");
        assertTrue(select.isFinishing());
        Screens.returnTo(settings, select);
        assertEquals("Germany", settings.countrySpinner.getSelectedItem());
        // The list now holds Germany's holidays and no longer the USA's.
        assertTrue(shows(settings, "Tag der Arbeit"));
        assertFalse(shows(settings, "Independence Day"));
    }

    @Test
    public void quickAddRefusesAnEmptyNameAndListsTheSavedHolidayInItsDetails() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        tap(home, "22");
        // boom() opens the quick-add dialog, and "Holiday" starts the add screen for the day
        // tapped before.
        home.boomMenuButton.boom();
        tap(dialog().getWindow().getDecorView(), "Holiday");
        HolidayAddActivity add = (HolidayAddActivity) follow(home);

        menu(add, ResourceIds.action_save);
        // Save with both name fields empty shows this dialog and leaves the add screen open.
        assertTrue(Screens.withText(dialog().getWindow().getDecorView(), "Please enter the holiday name in both fields.") != null);
        assertFalse(add.isFinishing());

        add.titleEditText.setText("Harvest Fest");
        add.englishTitleEditText.setText("Harvest Festival");
        menu(add, ResourceIds.action_save);
        HolidayDetailsActivity details = (HolidayDetailsActivity) follow(add);
        // The details screen opens on the day selected on home, the 22nd.
        assertEquals(the22nd, details.entryDate);
        assertTrue(shows(details, "Harvest Fest"));
    }

    /** A holiday of the user's own is ringed on home and listed in the day summary. */
    @Test
    public void ownHolidayIsRingedOnHomeAndListedInTheDaySummary() throws Exception {
        HolidayDetailsActivity details = Screens.open(HolidayDetailsActivity.class,
                new Intent(app, HolidayDetailsActivity.class).putExtra("entry_date", the22nd));
        // The add button on the day's details opens an add screen for the same day.
        details.addButton.performClick();
        HolidayAddActivity add = (HolidayAddActivity) follow(details);
        add.titleEditText.setText("Harvest Fest");
        add.englishTitleEditText.setText("Harvest Festival");
        menu(add, ResourceIds.action_save);
        // returnTo lets the details screen handle the add screen's result and reload, so the new
        // holiday is listed.
        Screens.returnTo(details, add);
        assertTrue(shows(details, "Harvest Fest"));

        MainActivity home = Screens.open(MainActivity.class);
        // Only the 22nd's day view gets a background ring; the 21st, with no holiday, has none.
        assertNotNull(background(dayView(home.calendarView, "22")));
        assertNull(background(dayView(home.calendarView, "21")));
        tap(home, "22");
        home.daySummaryButton.performClick();
        DaySummaryActivity summary = (DaySummaryActivity) follow(home);
        assertTrue(shows(summary, "Harvest Fest"));
    }

    @Test
    public void editSetsAReminderWhoseNotificationReopensTheHoliday() throws Exception {
        HolidayDetailsActivity details = detailsOfASavedHoliday();
        tap(details, "Harvest Fest");
        HolidayEditActivity edit = (HolidayEditActivity) follow(details);
        // The stored reminder flag "0" shows as an unchecked switch.
        assertFalse(edit.reminderSwitch.isChecked());
        edit.reminderSwitch.performClick();
        edit.dateInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months count from zero, so 4 is May: the date set is 21 May 2030.
        picker.updateDate(2030, 4, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        menu(edit, ResourceIds.action_save);
        assertTrue(edit.isFinishing());

        ShadowAlarmManager.ScheduledAlarm alarm = Screens.nextAlarm();
        // The reminder triggers at the picked day's value from toMillis.
        assertEquals(DateUtils.toMillis(2030, 4, 21), alarm.getTriggerAtMs());
        Screens.returnTo(details, edit);
        // The details row then shows the new date followed by its time.
        assertTrue(shows(details, DateUtils.formatDate(2030, 4, 21) + " " + DateUtils.formatTime(DateUtils.toMillis(2030, 4, 21))));

        // The intent the alarm would deliver is passed to the receiver's onReceive directly, so
        // the alarm itself is never fired.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new HolidayReceiver().onReceive(app, fired);
        Notification shown = Screens.notification();
        // The notification text joins "Holiday - " with the holiday's title.
        assertEquals("Holiday - Harvest Fest", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        HolidayEditActivity reopened = Screens.open(HolidayEditActivity.class, opens);
        assertEquals("Harvest Fest", reopened.titleInput.getText().toString());
        // The reopened editor must load the saved row with its reminder now on.
        assertTrue(reopened.reminderSwitch.isChecked());
    }

    @Test
    public void deleteFromTheEditScreenEmptiesTheDaysList() throws Exception {
        HolidayDetailsActivity details = detailsOfASavedHoliday();
        tap(details, "Harvest Fest");
        HolidayEditActivity edit = (HolidayEditActivity) follow(details);
        menu(edit, ResourceIds.action_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(edit.isFinishing());
        // RESULT_OK tells the details screen to reload, after which its list is empty.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Screens.returnTo(details, edit);
        assertFalse(shows(details, "Harvest Fest"));
        assertTrue(shows(details, "No holidays added for this day"));
    }

    /** The details of the 22nd, which holds one holiday of the user's own, opened as home opens them. */
    private HolidayDetailsActivity detailsOfASavedHoliday() throws Exception {
        Holidays holiday = new Holidays();
        holiday.setTitle("Harvest Fest");
        holiday.setTitleEnglish("Harvest Festival");
        // The country position is stored as given.
        holiday.setCountryPosition(999);
        holiday.setEntryDate(the22nd);
        // Stored as the string "0", which the editor shows as reminder off.
        holiday.setReminderEnabled("0");
        holiday.save();
        // is_first_entry and is_from_home are both false here.
        return Screens.open(HolidayDetailsActivity.class, new Intent(app, HolidayDetailsActivity.class)
                .putExtra("entry_date", the22nd).putExtra("is_first_entry", false).putExtra("is_from_home", false));
    }
}
