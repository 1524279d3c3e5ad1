/*
 * Robolectric tests of home's own work. They cover the tapped day's card, month arrows and the
 * today button, the day summary button, every toolbar and drawer item, and every quick-add kind.
 * Each test reaches home through openHome, which runs the splash and opens the intent it starts,
 * as the app does. The started helper reads the next intent home started and turns a chooser into
 * "chooser " plus its inner type, so the menu tests can compare each item with one expected string
 * or null.
 */
package com.belrevia.calendar.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.about.AboutActivity;
import com.belrevia.calendar.agenda.AgendaViewActivity;
import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.intro.IntroActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.picturenotes.PictureNotesAddActivity;
import com.belrevia.calendar.pinlock.CustomPinActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.setting.SettingActivity;
import com.belrevia.calendar.start.StartActivity;
import com.belrevia.calendar.summary.DaySummaryActivity;
import com.belrevia.calendar.summary.MonthSummaryActivity;
import com.belrevia.calendar.sync.GoogleSyncHomeActivity;
import com.belrevia.calendar.themes.CalendarThemesHomeActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.weather.activities.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.di.DateUtils;

import static com.belrevia.calendar.MainActivityTest.dayView;
import static com.belrevia.calendar.MainActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs, on MainActivity opened as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Calendar today = Calendar.getInstance();
    /**
     * The current year and zero-based month, the base for the dates and titles that are built and
     * expected.
     */
    private final int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH);

    /** Opens the splash, lets it run and opens the home screen it starts. */
    public static MainActivity openHome() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // 1.5 seconds of looper time lets the splash run its delayed start of the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Screens.open(MainActivity.class, next);
    }

    private static String title(int year, int month) {
        // Builds the month title in the "MMMM yyyy" form of the default locale.
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new GregorianCalendar(year, month, 1).getTime());
    }

    /** Taps the calendar's arrow with this description and waits for the title to change. */
    private static void arrow(MainActivity home, String description) {
        ArrayList<View> found = new ArrayList<>();
        // The arrows are found by content description, and the first match is clicked; the
        // one-second idle lets the month change finish.
        home.calendarView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The component of the screen the home screen started last, or of the chooser's target type. */
    private static String started(MainActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Null when home started nothing, which is what the today item is expected to give.
        if (next == null) {
            return null;
        }
        // For a chooser the result is "chooser " plus the inner intent's type, for example
        // "chooser text/plain".
        if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
            return "chooser " + ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getType();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void dateTapShowsTheDaysCard() {
        Events event = new Events();
        event.setTitle("Dentist");
        event.setEventType("3");
        event.setEntryDate(DateUtils.toMillis(year, month, 10));
        event.save();
        MainActivity home = openHome();

        // Tapping the 10th fills the day card with that day's saved event and its date.
        dayView(home.calendarView, "10").performClick();
        Screens.idle();
        assertTrue(Screens.shows(home, "Dentist"));
        assertTrue(Screens.shows(home, DateUtils.formatDate(year, month, 10)));
    }

    @Test
    public void arrowsChangeMonthAndTitleAndTodayReturns() {
        MainActivity home = openHome();
        // GregorianCalendar is lenient, so month + 1 from December rolls into January of the next
        // year, and month - 1 from January into December of the year before.
        Calendar next = new GregorianCalendar(year, month + 1, 1);
        Calendar previous = new GregorianCalendar(year, month - 1, 1);

        arrow(home, "Go to next");
        assertTrue(findText(home.calendarView, title(next.get(Calendar.YEAR), next.get(Calendar.MONTH))));
        // monthStartDate holds the shown month's first day as a millisecond string.
        assertEquals(String.valueOf(next.getTimeInMillis()), home.monthStartDate);
        arrow(home, "Go to previous");
        // Two steps back from next month land on the previous month.
        arrow(home, "Go to previous");
        assertTrue(findText(home.calendarView, title(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH))));

        // The calendar item returns to the current month and selects today.
        Screens.menu(home, R.id.action_calendar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(findText(home.calendarView, title(year, month)));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), home.calendarView.getSelectedDate().getDay());
    }

    @Test
    public void daySummaryButtonOpensTheDaysEntries() {
        Events event = new Events();
        event.setTitle("Standup");
        event.setEventType("8");
        event.setEntryDate(DateUtils.getTodayMillis());
        event.save();
        MainActivity home = openHome();

        home.findViewById(R.id.iv_day_summary).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        // The day summary is started for a result with request code 15.
        assertEquals(15, next.requestCode);
        assertEquals(DaySummaryActivity.class.getName(), next.intent.getComponent().getClassName());
        Activity summary = Screens.open(DaySummaryActivity.class, next.intent);
        assertTrue(Screens.shows(summary, "Standup"));
    }

    @Test
    public void everyToolbarAndDrawerItemOpensItsScreen() {
        MainActivity home = openHome();
        Map<Integer, Class<?>> toolbar = new LinkedHashMap<>();
        toolbar.put(R.id.action_calendar, null);
        toolbar.put(R.id.action_agenda, AgendaViewActivity.class);
        toolbar.put(R.id.action_summary, MonthSummaryActivity.class);
        toolbar.put(R.id.action_search, CalendarSearchActivity.class);
        toolbar.put(R.id.action_sync, GoogleSyncHomeActivity.class);
        toolbar.put(R.id.action_settings, SettingActivity.class);
        Menu menu = home.toolbar.getMenu();
        // The counts must match, so a toolbar item added or removed without updating the map fails
        // here.
        assertEquals(toolbar.size(), menu.size());
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            assertTrue(menu.getItem(i).getTitle().toString(), toolbar.containsKey(id));
            menu.performIdentifierAction(id, 0);
            Screens.idle();
            Class<?> expected = toolbar.get(id);
            // The title is the assertion message, so a failure names the menu item.
            assertEquals(menu.getItem(i).getTitle().toString(), expected == null ? null : expected.getName(), started(home));
        }

        Map<Integer, String> drawer = new LinkedHashMap<>();
        drawer.put(R.id.nav_item_0, CalendarThemesHomeActivity.class.getName());
        drawer.put(R.id.nav_item_1, AgendaViewActivity.class.getName());
        drawer.put(R.id.nav_item_2, HolidaySettingsActivity.class.getName());
        drawer.put(R.id.nav_item_3, DiaryDetailActivity.class.getName());
        drawer.put(R.id.nav_item_4, CustomPinActivity.class.getName());
        drawer.put(R.id.nav_item_10, WeatherActivity.class.getName());
        drawer.put(R.id.nav_item_11, GoogleSyncHomeActivity.class.getName());
        drawer.put(R.id.nav_item_6, AboutActivity.class.getName());
        drawer.put(R.id.nav_item_7, IntroActivity.class.getName());
        drawer.put(R.id.nav_item_8, "chooser message/rfc822");
        drawer.put(R.id.nav_item_9, "chooser text/plain");
        Menu navigation = home.navigationView.getMenu();
        ArrayList<MenuItem> items = new ArrayList<>();
        // Items inside a submenu are tested in place of the submenu item itself, one level deep.
        for (int i = 0; i < navigation.size(); i++) {
            MenuItem item = navigation.getItem(i);
            if (item.hasSubMenu()) {
                for (int j = 0; j < item.getSubMenu().size(); j++) {
                    items.add(item.getSubMenu().getItem(j));
                }
            } else {
                items.add(item);
            }
        }
        // Every drawer item must have an entry in the map, and the map must hold no extras.
        assertEquals(drawer.size(), items.size());
        for (MenuItem item : items) {
            navigation.performIdentifierAction(item.getItemId(), 0);
            Screens.idle();
            if (item.getItemId() == R.id.nav_item_4) {
                // The PIN item asks first; its positive button opens the PIN screen.
                ((AlertDialog) Screens.dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
                Screens.idle();
            }
            assertEquals(item.getTitle().toString(), drawer.get(item.getItemId()), started(home));
        }
    }

    @Test
    public void quickAddOffersEachKindAndOpensItsAddScreenForTheSelectedDay() {
        MainActivity home = openHome();
        dayView(home.calendarView, "12").performClick();
        Screens.idle();
        // String resource names, resolved by name below to the labels shown in the quick-add
        // dialog, in the same order as the screens array.
        String[] kinds = {"checklist_text", "voice_text", "picture_text", "notes_text", "reminder_text", "holiday_text", "events_text"};
        Class<?>[] screens = {CheckListAddActivity.class, VoiceNotesAddActivity.class, PictureNotesAddActivity.class,
                NotesAddActivity.class, ReminderAddActivity.class, HolidayAddActivity.class, EventTypeSelectActivity.class};
        for (int i = 0; i < kinds.length; i++) {
            // The quick-add dialog is opened again for each kind, since choosing a kind closes it.
            home.boomMenuButton.performClick();
            Screens.idle();
            String kind = home.getString(home.getResources().getIdentifier(kinds[i], "string", home.getPackageName()));
            Screens.tap(Screens.dialog().getWindow().getDecorView(), kind);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(kind, screens[i].getName(), next.getComponent().getClassName());
            // Every add screen gets the selected day, the 12th, as entry_date.
            assertEquals(kind, DateUtils.toMillis(year, month, 12), next.getLongExtra("entry_date", 0));
        }
        // Each tap started exactly one screen, so none is left unread.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
