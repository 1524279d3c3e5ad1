/*
 * Robolectric tests of the month and day summary screens reached from home. Entries are written
 * straight to the store with save() before MainActivity opens, so both home and the summary read
 * them. Each summary is then taken with Screens.follow from the screen that started it. The month
 * tests check per-type counts and the holiday list for the month on display, and the day test
 * checks the selected day's entries.
 */
package com.belrevia.calendar.summary;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.Reminders;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

import app.di.DateUtils;
import com.belrevia.calendar.R;

import static com.belrevia.calendar.Screens.follow;
import static com.belrevia.calendar.Screens.menu;
import static com.belrevia.calendar.Screens.shows;
import static com.belrevia.calendar.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    /**
     * Read once at construction, so the notes and events land in the month home opens on.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int month = Calendar.getInstance().get(Calendar.MONTH);

    @Before
    public void runTasksInPlace() {
        // Home loads the country's holidays (USA, from the device locale) with an AsyncTask.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void monthSummaryFromTheToolbarCountsTheMonthsEntries() throws Exception {
        Notes note = new Notes();
        note.setNotes("Buy milk");
        note.setEntryDate(DateUtils.toMillis(year, month, 10));
        note.save();
        Events event = new Events();
        event.setTitle("Dentist");
        event.setEventType("1");
        event.setEntryDate(DateUtils.toMillis(year, month, 10));
        event.save();

        MainActivity home = Screens.open(MainActivity.class);
        menu(home, R.id.action_summary);
        MonthSummaryActivity summary = (MonthSummaryActivity) follow(home);
        // Each count label reads ": N ": one note and one event on the 10th, and no reminders.
        assertEquals(": 1 ", summary.notesText.getText().toString());
        assertEquals(": 1 ", summary.eventText.getText().toString());
        assertEquals(": 0 ", summary.reminderText.getText().toString());
        assertEquals(home.monthName, summary.monthNameText.getText().toString());
    }

    /** The holidays listed are those of the month shown on home, not of the selected day's. */
    @Test
    public void monthSummaryListsTheHolidaysOfTheMonthShownOnHome() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        // The assertions below expect November holidays (Veterans Day, Thanksgiving) and no July
        // or December ones for this page.
        home.calendarView.setCurrentDate(CalendarDay.from(2026, 10, 1));
        // Idling lets the page change and any holiday load finish before the menu is used.
        Screens.idle();
        menu(home, R.id.action_summary);
        MonthSummaryActivity summary = (MonthSummaryActivity) follow(home);
        String holidays = summary.holidaysText.getText().toString();
        // The whole list is passed as the assertion message, so a failure prints what was shown.
        assertTrue(holidays, holidays.contains("Veterans Day") && holidays.contains("Thanksgiving Day"));
        assertFalse(holidays, holidays.contains("Christmas Day") || holidays.contains("Independence Day"));
    }

    @Test
    public void daySummaryListsTheSelectedDaysEntries() throws Exception {
        Events event = new Events();
        event.setTitle("Dentist");
        event.setEventType("1");
        event.setEntryDate(DateUtils.toMillis(year, month, 22));
        event.save();
        Reminders reminder = new Reminders();
        reminder.setTitle("Pay rent");
        reminder.setEntryDate(DateUtils.toMillis(year, month, 22));
        reminder.save();

        MainActivity home = Screens.open(MainActivity.class);
        tap(home, "22");
        // Tapping "22" selects the day first; the button then opens the summary for that
        // selection.
        home.daySummaryButton.performClick();
        DaySummaryActivity summary = (DaySummaryActivity) follow(home);
        assertTrue(shows(summary, "Dentist"));
        assertTrue(shows(summary, "Pay rent"));
        // The holiday section must not be visible for this day.
        assertFalse(summary.holidayLayout.isShown());
    }
}
