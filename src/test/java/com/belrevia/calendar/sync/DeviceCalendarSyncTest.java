/*
 * Robolectric tests of reading from and writing to the device calendar. Before each test
 * HostDevices.install sets up the host and AsyncTasks run inline; the tests then expect a Work
 * calendar and events around today from the device calendar provider. The first test walks the
 * drawer path: a permission request, the account pick, a date range and a title search, one
 * import, and then a second tap that opens the editor. The second test stores a chosen calendar in
 * the prefs file and checks, through deviceEvent, that saving and editing an event insert and then
 * update one device event. The third checks that a stored calendar the device lacks is cleared and
 * that an unmatched search shows the empty label.
 */
package com.belrevia.calendar.sync;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.content.Intent;
import android.widget.EditText;

import com.belrevia.calendar.HostDevices;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Tall enough for the whole event list.
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceCalendarSyncTest {

    /**
     * Both permissions in the order the request is expected to list them; assertArrayEquals also
     * compares order.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    @Before
    public void setUp() {
        HostDevices.install();
        // The event list loads in an AsyncTask: run its background part at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void drawerSyncPicksACalendarListsTheRangeAndImportsAnEventOnce() throws Exception {
        // Denied first, so the connect tap has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CALENDAR);
        MainActivity main = Screens.open(MainActivity.class);
        // Calls the drawer handler directly with a fake menu item; true means the item was
        // handled.
        assertTrue(main.onNavigationItemSelected(new RoboMenuItem(ResourceIds.nav_item_11)));
        GoogleSyncHomeActivity home = (GoogleSyncHomeActivity) Screens.follow(main);

        // Connecting asks for the calendar permissions; the user allows them and picks Work.
        home.findViewById(ResourceIds.bt_start_sync).performClick();
        assertArrayEquals(CALENDAR, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        // {0, 0} is PERMISSION_GRANTED for both entries, matching the grant just made on the
        // shadow application.
        home.onRequestPermissionsResult(1002, CALENDAR, new int[]{0, 0});
        Activity picker = Screens.follow(home);
        Screens.tap(picker, "sam@work.example");
        // Picking a row finishes the picker before home is resumed with returnTo.
        assertTrue(picker.isFinishing());
        Screens.returnTo(home, picker);
        assertTrue(Screens.shows(home, "sam@work.example"));
        assertTrue(Screens.shows(home, "Work"));
        // A newly opened sync home also shows Work, so the choice was stored and is not only held
        // by the first screen.
        assertTrue(Screens.shows(Screens.open(GoogleSyncHomeActivity.class), "Work"));

        // The events from ten days ago to ten days ahead, then those whose title holds "dent".
        home.findViewById(ResourceIds.bt_sync_event).performClick();
        GoogleSyncEventSelect list = (GoogleSyncEventSelect) Screens.follow(home);
        // pickDate offsets count days from today, so this range covers 21 days including both
        // ends.
        pickDate(list, ResourceIds.rl_start_date, -10);
        pickDate(list, ResourceIds.rl_end_date, 10);
        list.findViewById(ResourceIds.bt_refine_search).performClick();
        Screens.idle();
        // These four titles are expected inside the range, and the two checked next are expected
        // outside it.
        for (String title : new String[]{"Budget review", "Dentist", "Team meeting", "Dinner with Anil"}) {
            assertTrue(title, Screens.shows(list, title));
        }
        assertFalse(Screens.shows(list, "Book club"));
        assertFalse(Screens.shows(list, "Quarterly planning"));
        ((EditText) list.findViewById(ResourceIds.et_event_title)).setText("dent");
        list.findViewById(ResourceIds.bt_refine_search).performClick();
        Screens.idle();
        assertTrue(Screens.shows(list, "Dentist"));
        assertFalse(Screens.shows(list, "Team meeting"));

        // Importing saves it once, as from the device calendar, and opens the day's events.
        Screens.tap(list, "Dentist");
        Activity event = Screens.follow(list);
        event.findViewById(ResourceIds.bt_sync_event).performClick();
        Activity details = Screens.follow(event);
        assertTrue(details instanceof EventDetailsActivity);
        assertTrue(Screens.shows(details, "Dentist"));
        List<Events> saved = LitePal.findAll(Events.class);
        assertEquals(1, saved.size());
        assertEquals("y", saved.get(0).getStrFromGoogleCalendar());
        // The stored synced id equals the device event id of the first row in the filtered list.
        assertEquals(list.events.get(0).eventId, saved.get(0).getSyncedEventId());

        // Importing it again opens the editor of that row instead.
        Screens.tap(list, "Dentist");
        event = Screens.follow(list);
        event.findViewById(ResourceIds.bt_sync_event).performClick();
        Intent next = shadowOf(event).getNextStartedActivity();
        // The editor gets the existing row's id in the "id" extra, and the row count stays at one.
        assertEquals(EventEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.get(0).getId(), next.getIntExtra("id", -1));
        assertEquals(1, LitePal.findAll(Events.class).size());
    }

    @Test
    public void savingWithDeviceCalendarTickedInsertsThereAndEditingUpdatesIt() throws Exception {
        // Work was picked earlier on the sync home.
        RuntimeEnvironment.getApplication().getSharedPreferences("GoogleSyncPrefsFile", Context.MODE_PRIVATE).edit()
                .putLong("selected_google_calendar_id", 2).putString("selected_google_calendar_acc_name", "sam@work.example")
                .putString("selected_google_calendar_owner_name", "sam@work.example")
                .putString("selected_google_calendar_display_name", "Work").commit();
        // Midnight today in the default time zone, passed as entry_date so the new event belongs
        // to today.
        Calendar now = Calendar.getInstance();
        long today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
        // Opens the type screen directly with the day and the first-entry flag, without going
        // through home.
        Activity types = Screens.open(EventTypeSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EventTypeSelectActivity.class).putExtra("entry_date", today).putExtra("is_first_entry", true));
        Screens.tap(types, "Meeting");
        EventAddActivity add = (EventAddActivity) Screens.follow(types);
        add.nameInput.setText("Piano lesson");
        // Ticking the box loads the stored calendar, and idling lets that finish before the Work
        // label is checked.
        add.syncAccountCheckBox.performClick();
        Screens.idle();
        assertTrue(Screens.shows(add, "Work"));
        Screens.menu(add, ResourceIds.action_save);
        Activity day = Screens.follow(add);
        assertTrue(Screens.shows(day, "Piano lesson"));
        // deviceEvent returns -1 when there is no match, so a real id here means the save inserted
        // an event on the device.
        long deviceId = deviceEvent("Piano lesson");
        Events saved = LitePal.findAll(Events.class).get(0);
        // The local row is linked to the device event by its id and marked "y" as synced.
        assertEquals(deviceId, saved.getSyncedEventId());
        assertEquals("y", saved.getStrGoogleSynced());

        Screens.tap(day, "Piano lesson");
        EventEditActivity edit = (EventEditActivity) Screens.follow(day);
        assertTrue(Screens.shows(edit, "Work"));
        edit.nameField.setText("Piano recital");
        Screens.menu(edit, ResourceIds.action_save);
        // The same id under the new title, and no event under the old one, shows the edit updated
        // the device event in place.
        assertEquals(deviceId, deviceEvent("Piano recital"));
        assertEquals(-1, deviceEvent("Piano lesson"));
    }

    @Test
    public void aCalendarGoneFromTheDeviceIsForgottenAndAnUnmatchedSearchShowsNone() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GoogleSyncPrefsFile", Context.MODE_PRIVATE);
        // The device calendar provider is expected not to list calendar 7, so opening the sync
        // home must drop the stored id and show the connect button again.
        prefs.edit().putLong("selected_google_calendar_id", 7).putString("selected_google_calendar_acc_name", "sam@work.example")
                .putString("selected_google_calendar_display_name", "Old").commit();
        GoogleSyncHomeActivity home = Screens.open(GoogleSyncHomeActivity.class);
        assertFalse(prefs.contains("selected_google_calendar_id"));
        assertTrue(home.findViewById(ResourceIds.bt_start_sync).isShown());
        assertFalse(Screens.shows(home, "Old"));

        GoogleSyncEventSelect list = Screens.open(GoogleSyncEventSelect.class);
        // A 61-day window (30 days back, 30 ahead, today included) searched with a title no event
        // has.
        pickDate(list, ResourceIds.rl_start_date, -30);
        pickDate(list, ResourceIds.rl_end_date, 30);
        ((EditText) list.findViewById(ResourceIds.et_event_title)).setText("yoga");
        list.findViewById(ResourceIds.bt_refine_search).performClick();
        Screens.idle();
        // With no results the empty-state label shows and the list is hidden.
        assertTrue(list.findViewById(ResourceIds.ll_event_label).isShown());
        assertFalse(list.eventRecyclerView.isShown());
    }

    /** The id of the Work calendar's event with this title today, as the device calendar lists it; -1 if none. */
    static long deviceEvent(String title) {
        // The window runs from this moment yesterday to two days from now (259,200,000 ms), which
        // covers all of today whatever the event's time.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1);
        Uri.Builder range = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(range, from.getTimeInMillis());
        ContentUris.appendId(range, from.getTimeInMillis() + 3 * 24 * 3600 * 1000L);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(range.build(),
                new String[]{"event_id", "calendar_id"}, "title = ?", new String[]{title}, null)) {
            if (!cursor.moveToFirst()) {
                return -1;
            }
            // A match must be in calendar 2, the Work id stored in the prefs, and must be the only
            // one.
            assertEquals(2, cursor.getLong(1));
            assertEquals(1, cursor.getCount());
            return cursor.getLong(0);
        }
    }

    /** Taps a date field and sets the day that many days from today in its picker. */
    static void pickDate(Activity activity, int field, int days) {
        activity.findViewById(field).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The click shows the picker, and getLatestDialog returns the dialog it opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the date-set callback, which fills the field; idling lets the
        // screen react.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }
}
