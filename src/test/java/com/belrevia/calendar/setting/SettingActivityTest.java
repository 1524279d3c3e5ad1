/*
 * Robolectric test that settings changes survive reopening the home screen. It seeds entries in
 * the current month through MainActivityTest.saveEventAndHoliday, opens MainActivity and checks
 * the default state: Sunday is the first column, the day-10 cell's text is a Spanned, and the
 * day-20 cell has a background. It then opens settings from the menu, taps Monday and three
 * toggles, finishes both screens and opens a new MainActivity, which must show the opposite state.
 * The static helpers turn a Calendar weekday constant into its locale label and find the first
 * visible weekday header in the view tree.
 */
package com.belrevia.calendar.setting;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.MainActivityTest;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void firstWeekdayAndMarksChosenInSettingsAreKeptAfterARestart() throws Exception {
        Calendar today = Calendar.getInstance();
        // Today's year and month are used so the seeded entries fall in the month home opens on.
        MainActivityTest.saveEventAndHoliday(today.get(Calendar.YEAR), today.get(Calendar.MONTH));

        MainActivity home = Screens.open(MainActivity.class);
        assertEquals(weekday(Calendar.SUNDAY), firstWeekday(home.calendarView));
        assertTrue(MainActivityTest.dayView(home.calendarView, "10").getText() instanceof Spanned);
        assertNotNull(MainActivityTest.background(MainActivityTest.dayView(home.calendarView, "20")));

        Screens.menu(home, R.id.action_settings);
        Activity settings = Screens.follow(home);
        // The option is found by the full weekday name ("EEEE"), while the header checks use the
        // short "EEE" form.
        Screens.tap(settings, weekday("EEEE", Calendar.MONDAY));
        Screens.tap(settings, settings.getString(R.string.show_event_text));
        Screens.tap(settings, settings.getString(R.string.show_holidays_text));
        Screens.tap(settings, settings.getString(R.string.show_week_number));
        // Both screens are finished, so the second open builds a new MainActivity and the checks
        // read the stored choices, not the first screen's fields.
        settings.finish();
        home.finish();

        // Clearing toasts first stops a toast from the first session from affecting the null check
        // at the end.
        ShadowToast.reset();
        MainActivity again = Screens.open(MainActivity.class);
        assertEquals(weekday(Calendar.MONDAY), firstWeekday(again.calendarView));
        assertFalse(MainActivityTest.dayView(again.calendarView, "10").getText() instanceof Spanned);
        assertNull(MainActivityTest.background(MainActivityTest.dayView(again.calendarView, "20")));
        // A null latest toast is taken to mean no week number was shown.
        assertNull("no week number shown", ShadowToast.getTextOfLatestToast());
    }

    static String weekday(int day) {
        return weekday("EEE", day);
    }

    /**
     * Setting DAY_OF_WEEK on today's calendar moves within the current week, so only the weekday
     * of the formatted date matters; the label follows the default locale.
     */
    static String weekday(String pattern, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** The label of the first weekday column the calendar shows. */
    static String firstWeekday(View view) {
        // Matches by simple class name, so any class named WeekDayView counts; hidden ones are
        // skipped and the search goes on.
        if (view.getClass().getSimpleName().equals("WeekDayView") && view.isShown()) {
            return ((TextView) view).getText().toString();
        }
        // Depth-first, children in index order: the first visible match wins, and null comes back
        // if the tree has none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstWeekday(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
