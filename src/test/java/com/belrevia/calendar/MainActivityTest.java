/*
 * Checks the launch path under Robolectric: it saves an event and a holiday in the current month,
 * lets the splash screen hand off to MainActivity, and checks how the home calendar marks days.
 * The helpers walk the view tree depth-first and are public static; background reads a private
 * field of a calendar cell by reflection.
 */
package com.belrevia.calendar;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.start.StartActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensTheMonthWithEventAndHolidayMarked() throws Exception {
        // The current month is the one home opens on, so the 10th and 20th appear without paging.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH);
        saveEventAndHoliday(year, month);

        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The main looper's clock is paused; advancing it 1.5 seconds fires the splash's delayed
        // start of the next screen, so that delay must be no longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Under Robolectric a started activity is only recorded, so its intent is taken here and
        // home is built from it by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs what home posted during setup before the calendar is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The assertion expects CalendarDay months on the zero-based scale of Calendar.MONTH,
        // where 0 is January.
        CalendarDay shown = home.calendarView.getCurrentDate();
        assertEquals(year, shown.getYear());
        assertEquals(month, shown.getMonth());
        // "MMMM yyyy" gives the full month name and a four-digit year; the title is also the
        // failure message.
        String title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today.getTime());
        assertTrue(title, findText(home.calendarView, title));

        // A day with an event carries a DotSpan in its text, so its text is a Spanned and not a
        // plain string.
        assertTrue(dayView(home.calendarView, "10").getText() instanceof Spanned);
        Spanned eventDay = (Spanned) dayView(home.calendarView, "10").getText();
        assertTrue(eventDay.getSpans(0, eventDay.length(), DotSpan.class).length > 0);
        // The holiday shows as a custom background on the cell rather than as a dot.
        assertNotNull(background(dayView(home.calendarView, "20")));
        // The 11th has neither an event nor a holiday, so it has no background and plain text.
        assertNull(background(dayView(home.calendarView, "11")));
        assertTrue(!(dayView(home.calendarView, "11").getText() instanceof Spanned));
    }

    /** An event on the 10th and a holiday of the user's own on the 20th of this month. */
    public static void saveEventAndHoliday(int year, int month) {
        // GregorianCalendar takes the same zero-based month as the caller and gives local midnight
        // of that day.
        Events event = new Events();
        event.setTitle("Dentist");
        event.setEventType("1");
        event.setEntryDate(new GregorianCalendar(year, month, 10).getTimeInMillis());
        event.save();
        Holidays holiday = new Holidays();
        holiday.setTitle("Founders day");
        holiday.setCountryPosition(999);
        holiday.setEntryDate(new GregorianCalendar(year, month, 20).getTimeInMillis());
        holiday.save();
    }

    public static boolean findText(View view, String text) {
        // contentEquals compares characters only, so a Spanned text still matches; unlike dayView,
        // this search ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The calendar's cell of this month that shows the given day number. */
    public static CheckedTextView dayView(View view, String day) {
        // isShown skips cells that are hidden or sit in hidden parents, so a day number repeated
        // off screen is not picked; the first shown match in tree order wins.
        if (view instanceof CheckedTextView && view.isShown() && day.contentEquals(((CheckedTextView) view).getText().toString())) {
            return (CheckedTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckedTextView found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The background that a day decorator set on a calendar cell. */
    public static Object background(CheckedTextView dayView) throws Exception {
        // getDeclaredField looks only at the cell's own runtime class, not its superclasses, so a
        // missing field throws NoSuchFieldException and fails the test.
        Field field = dayView.getClass().getDeclaredField("customBackground");
        field.setAccessible(true);
        return field.get(dayView);
    }
}
