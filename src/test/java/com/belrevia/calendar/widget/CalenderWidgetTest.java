/*
 * Robolectric tests for the home-screen widget built by CalenderWidgetProviders.
 * ShadowAppWidgetManager creates a widget with the widget_calendar_view layout and returns the
 * view it inflated. text and shown read that view. update sends the provider an APPWIDGET_UPDATE
 * broadcast for one widget id, which refreshes the same view after data changes. The first test
 * seeds holiday preferences, a reminder and an event, then checks the rows the update reveals. The
 * second test clicks each shortcut and reads which activity was started.
 */
package com.belrevia.calendar.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.picturenotes.PictureNotesAddActivity;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.di.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget: today, the next entries, and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class CalenderWidgetTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets fresh fields bound to
     * the current application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private static String text(View widget, int id) {
        // Assumes the id names a TextView inside the widget view.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Whether the view and the views around it in the widget are visible (a widget's views are in no window). */
    private static boolean shown(View widget, int id) {
        // Walks from the view up through its parents and stops before the widget root. A visible
        // text inside a GONE row therefore counts as hidden.
        for (View view = widget.findViewById(id); view != widget; view = (View) view.getParent()) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The periodic update the widget host sends; the provider reapplies it onto the same views. */
    private void update(int widgetId) {
        // The explicit component sends the broadcast straight to the provider class, with the
        // single id in the ids extra.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, CalenderWidgetProviders.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        // Called before returning, so the asserts that follow read the views after the provider
        // has handled the broadcast.
        Screens.idle();
    }

    @Test
    public void widgetPlacedEmptyShowsTodayAndTheNextEntriesOnceTheyExist() {
        int id = widgets.createWidget(CalenderWidgetProviders.class, R.layout.widget_calendar_view);
        View widget = widgets.getViewFor(id);
        long today = DateUtils.getTodayMillis();
        // The header is the weekday, a space, the date and a trailing space.
        assertEquals(DateUtils.formatWeekday(today) + " " + DateUtils.formatDate(today) + " ", text(widget, R.id.tv_day_date_month_year));
        // A freshly placed widget with no data shows the no-event row and hides the holiday and
        // reminder rows.
        assertTrue(shown(widget, R.id.ll_no_event));
        assertTrue(!shown(widget, R.id.rl_holiday));
        assertTrue(!shown(widget, R.id.rl_reminder));

        Calendar holiday = new GregorianCalendar();
        holiday.add(Calendar.DAY_OF_MONTH, 8);
        // The holiday is stored as "year-month-day" with no zero padding. Calendar.MONTH is
        // zero-based, so month index 9 is written as 10. commit writes synchronously, so the
        // values exist before update runs.
        app.getSharedPreferences("dfHolidays2024", Context.MODE_PRIVATE).edit()
                .putInt("selected_country_position", 0)
                .putString("selected_country_holiday_names", "Harvest Fest")
                .putString("selected_country_holiday_dates", holiday.get(Calendar.YEAR) + "-"
                        + (holiday.get(Calendar.MONTH) + 1) + "-" + holiday.get(Calendar.DAY_OF_MONTH))
                .commit();
        Reminders reminder = new Reminders();
        reminder.setTitle("Pay rent");
        Calendar rent = new GregorianCalendar();
        rent.add(Calendar.DAY_OF_MONTH, 6);
        // Here the zero-based month goes to DateUtils.toMillis unchanged, unlike the +1 in the
        // holiday string above.
        reminder.setEntryDate(DateUtils.toMillis(rent.get(Calendar.YEAR), rent.get(Calendar.MONTH), rent.get(Calendar.DAY_OF_MONTH)));
        reminder.save();
        Events event = new Events();
        event.setTitle("Standup");
        event.setEventType("8");
        event.setEntryDate(today);
        event.save();
        // Saving the entries does not change the widget by itself; only this broadcast refreshes
        // it.
        update(id);

        assertTrue(shown(widget, R.id.rl_holiday));
        // The counts 8 and 6 follow from the day offsets added to the calendars above.
        assertEquals("Harvest Fest in 8 " + app.getString(R.string.days_text), text(widget, R.id.tv_holiday_text));
        assertTrue(shown(widget, R.id.rl_reminder));
        assertEquals("Pay rent in 6 " + app.getString(R.string.days_text), text(widget, R.id.tv_reminder_text));
        assertTrue(shown(widget, R.id.rl_event));
        assertTrue(!shown(widget, R.id.ll_no_event));
        // An event dated today is shown with the today string before its title.
        assertEquals(app.getString(R.string.today) + " Standup", text(widget, R.id.tv_event_text));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        View widget = widgets.getViewFor(widgets.createWidget(CalenderWidgetProviders.class, R.layout.widget_calendar_view));
        // buttons and screens are parallel arrays, so buttons[i] must open screens[i]. Reordering
        // one array means reordering the other.
        int[] buttons = {R.id.iv_widget_add, R.id.iv_widget_search, R.id.iv_widget_add_notes, R.id.iv_widget_add_checklist,
                R.id.iv_widget_add_pic_notes, R.id.iv_widget_add_voice_notes};
        Class<?>[] screens = {MainActivity.class, CalendarSearchActivity.class, NotesAddActivity.class, CheckListAddActivity.class,
                PictureNotesAddActivity.class, VoiceNotesAddActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Screens.idle();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // activity its own click started.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
