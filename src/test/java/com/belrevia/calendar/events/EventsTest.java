/*
 * Robolectric tests that drive the event screens and check what each step leaves on screen, in the
 * alarm manager and in notifications. Most tests build an event the same way. addScreen or a home
 * quick-add leads to pickType, which taps "Appointment" and follows to the add screen. name,
 * reminderOn, pickTime and pickDate then fill it in, and save taps the toolbar and follows to the
 * day's list. The list, editor and QR screens are then reached by tapping text and following the
 * activity each tap starts. The day12 and day20 fields pin all dates to the current month, so
 * expected alarm times are built from them.
 */
package com.belrevia.calendar.events;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.notes.NotesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import app.di.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: quick-add, type select, add, the day and all lists, edit, delete, QR and the reminder alarm. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * One hour in milliseconds (3,600,000), used to build expected alarm trigger times from a
     * day's value.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private final Calendar today = Calendar.getInstance();
    /**
     * The 12th and 20th of the current month. The alarm assertions add 14 * HOUR to these to reach
     * 14:00, so toMillis is relied on to give the start of that day.
     */
    private final long day12 = DateUtils.toMillis(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 12);
    private final long day20 = DateUtils.toMillis(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 20);

    @Test
    public void quickAddSavesTheEventThatTheListsShowEditAndDelete() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        // Selecting the 20th on home before the quick-add decides which day the new event belongs
        // to.
        Screens.tap(home.calendarView, "20");
        EventAddActivity add = pickType(Screens.quickAdd(home, "Event"));

        // Saving while the name is still empty must show a dialog asking for it and leave the add
        // screen open.
        Screens.menu(add, R.id.action_save);
        assertTrue(Screens.withText(Screens.dialog().getWindow().getDecorView(), "Please enter the event name.") != null);
        assertFalse(add.isFinishing());

        name(add, R.id.et_event_name, "Dentist");
        // Only with the reminder switched on does saving schedule an alarm; the nextAlarm check
        // below depends on this.
        reminderOn(add);
        EventDetailsActivity list = save(add);
        assertTrue(Screens.shows(list, "Dentist"));
        assertNotNull(Screens.nextAlarm());

        // Switching to the all-events list hides the day's list, but the saved event can still be
        // tapped there.
        Screens.tap(list, "All events");
        assertFalse(list.dayEventsRecycler.isShown());
        Screens.tap(list, "Dentist");
        EventEditActivity edit = (EventEditActivity) Screens.follow(list);
        name(edit, R.id.et_event_name, "Dentist visit");
        Screens.menu(edit, R.id.action_save);
        assertTrue(edit.isFinishing());
        // After the editor finishes, returnTo hands control back to the list, which then shows the
        // renamed event.
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "Dentist visit"));

        Screens.tap(list, "Dentist visit");
        edit = (EventEditActivity) Screens.follow(list);
        Screens.menu(edit, R.id.action_delete);
        // Delete asks for confirmation first, and "Proceed" is the button that confirms it.
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "Proceed");
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertNull(Screens.withText(list.getWindow().getDecorView(), "Dentist visit"));
        assertTrue(Screens.shows(list, "No events added yet"));
        // Deleting the event must also cancel its reminder, so no alarm is left scheduled.
        assertNull(Screens.nextAlarm());
    }

    @Test
    public void qrOfAnEventShowsItsFieldsSavesAndSharesTheImage() throws Exception {
        EventAddActivity add = addScreen(day20);
        name(add, R.id.et_event_name, "Dentist");
        name(add, R.id.et_location, "Clinic");
        EventDetailsActivity list = save(add);

        Screens.tap(list, "Share event - QR code");
        QrGenerateActivity qr = (QrGenerateActivity) Screens.follow(list);
        assertTrue(Screens.shows(qr, "Dentist"));
        assertTrue(Screens.shows(qr, "Clinic"));
        assertTrue(Screens.shows(qr, DateUtils.formatDate(day20)));
        // The QR screen must hold a generated image as well as the event's name, place and date.
        assertNotNull(qr.qrImage.getDrawable());

        // Saving from the toolbar writes a non-empty file at qr.savedFilePath and shows a toast
        // starting "QR code saved".
        Screens.menu(qr, R.id.action_save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("QR code saved"));
        assertTrue(new File(qr.savedFilePath).length() > 0);
        Screens.tap(qr, "Share");
        // Share starts a chooser, and its EXTRA_INTENT is the inner share intent that carries the
        // JPEG stream checked below.
        Intent shared = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theReminderAlarmPostsANotificationThatOpensTheEditor() throws Exception {
        EventAddActivity add = addScreen(day20);
        name(add, R.id.et_event_name, "Dentist");
        reminderOn(add);
        // Changes the reminder offset from its default "10 minutes before" to "1 hour before"
        // through the offset dialog.
        Screens.tap(add, "10 minutes before");
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "1 hour before");
        pickTime(add, 14, 0);
        save(add);

        ShadowAlarmManager.ScheduledAlarm alarm = Screens.nextAlarm();
        // Worked example: 14:00 on the 20th less one hour is day20 + 13 * 3,600,000 ms, that is
        // 13:00 on the 20th.
        assertEquals(day20 + 14 * HOUR - HOUR, alarm.triggerAtTime);
        // Sending the alarm's PendingIntent and idling the looper runs the alarm's handling, which
        // posts the notification checked below.
        alarm.operation.send();
        Screens.idle();
        Notification notification = Screens.notification();
        assertEquals("Appointment", shadowOf(notification).getContentTitle().toString());
        assertEquals("Starts in 1 hour", shadowOf(notification).getContentText().toString());

        // The notification's content intent is opened as an EventEditActivity to check that it
        // loads this same event with its time and offset.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        EventEditActivity edit = Screens.open(EventEditActivity.class, opens);
        assertEquals("Dentist", ((EditText) edit.findViewById(R.id.et_event_name)).getText().toString());
        assertTrue(Screens.shows(edit, "02:00 PM"));
        assertTrue(Screens.shows(edit, "1 hour before"));
    }

    /** The duration steppers: a tap steps, a held plus repeats up to the bound, release stops it. */
    @Test
    public void theDurationSteppersSetTheSavedDuration() throws Exception {
        EventAddActivity add = addScreen(day20);
        name(add, R.id.et_event_name, "Dentist");
        // The duration field starts at 0 hours 0 minutes, and tapping it opens the stepper dialog.
        Screens.tap(add, "Duration : 0 hours  0 minutes");
        AlertDialog duration = (AlertDialog) Screens.dialog();
        // Hours minus at zero leaves 0, so the two plus taps that follow give the 2 hours asserted
        // below.
        duration.findViewById(R.id.rl_hours_minus).performClick();
        duration.findViewById(R.id.rl_hours_add).performClick();
        duration.findViewById(R.id.rl_hours_add).performClick();
        View minutesAdd = duration.findViewById(R.id.rl_minutes_add);
        // A long click on minutes plus starts a repeat. Idling 10 seconds of looper time lets it
        // run up to its upper bound, which the final 58 shows to be 59.
        minutesAdd.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // An ACTION_UP on the plus view is the release that stops the repeat.
        minutesAdd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        duration.findViewById(R.id.rl_minutes_minus).performClick();
        // Idling after the single minus tap shows the repeat is stopped: 59 less 1 must stay at 58
        // rather than climb again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        duration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(Screens.shows(add, "Duration : 2 hours  58 minutes"));

        EventDetailsActivity list = save(add);
        Screens.tap(list, "Dentist");
        // The duration is read back in the editor opened from the list, so the saved value is
        // checked, not just the add screen's label.
        assertTrue(Screens.shows(Screens.follow(list), "Duration : 2 hours  58 minutes"));
    }

    /** A time picked before the date moves with the date, on the add and the edit screen. */
    @Test
    public void aTimePickedBeforeTheDateIsKeptOnThePickedDay() throws Exception {
        EventAddActivity add = addScreen(day12);
        name(add, R.id.et_event_name, "Standup");
        reminderOn(add);
        // The time is picked while the date is still the 12th, so the order of the two pickers is
        // what this test is about.
        pickTime(add, 14, 0);
        pickDate(add, day12, 20);
        EventDetailsActivity list = save(add);
        // Worked example: moving to the 20th keeps 14:00, and the default 10-minute offset gives
        // day20 + 14 * HOUR - 600,000 ms, 13:50 on the 20th.
        assertEquals(day20 + 14 * HOUR - 10 * 60 * 1000L, Screens.nextAlarm().triggerAtTime);

        Screens.tap(list, "Standup");
        EventEditActivity edit = (EventEditActivity) Screens.follow(list);
        // The same on the edit screen: moving the 20th to the 21st must give 13:50 on the 21st.
        pickDate(edit, day20, 21);
        Screens.menu(edit, R.id.action_save);
        assertEquals(DateUtils.toMillis(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 21) + 14 * HOUR - 10 * 60 * 1000L, Screens.nextAlarm().triggerAtTime);
    }

    /** The editor shows the saved reminder and keeps it on save. */
    @Test
    public void editingAnEventKeepsItsReminder() throws Exception {
        EventAddActivity add = addScreen(day20);
        name(add, R.id.et_event_name, "Dentist");
        reminderOn(add);
        EventDetailsActivity list = save(add);
        // With the switch on and no offset chosen, "10 minutes before" is the offset the list
        // shows.
        assertTrue(Screens.shows(list, "10 minutes before"));

        Screens.tap(list, "Dentist");
        EventEditActivity edit = (EventEditActivity) Screens.follow(list);
        assertTrue(Screens.shows(edit, "10 minutes before"));
        Screens.menu(edit, R.id.action_save);
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "10 minutes before"));
        // Saving the unchanged editor must leave an alarm scheduled, not cancel it.
        assertNotNull(Screens.nextAlarm());
    }

    /** Once contacts were refused, the editor explains the permission before asking again. */
    @Test
    public void theEditorExplainsTheContactsPermissionOnceRefused() throws Exception {
        EventAddActivity add = addScreen(day20);
        name(add, R.id.et_event_name, "Dentist");
        EventDetailsActivity list = save(add);
        Screens.tap(list, "Dentist");
        EventEditActivity edit = (EventEditActivity) Screens.follow(list);
        // Refusing READ_CONTACTS and setting the rationale flag to true leads the add-contact
        // button to show the explanation dialog instead of asking directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(edit.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        edit.findViewById(R.id.bt_add_people_contact).performClick();
        assertNotNull(Screens.withText(Screens.dialog().getWindow().getDecorView(),
                edit.getString(R.string.contact_permission_required_hint)));
    }

    /** The day/all switch stays shown on the all list, so the day list comes back. */
    @Test
    public void theListSwitchLeadsBackFromTheAllList() {
        // entry_date picks the day the list opens on; the notes list below is opened the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("entry_date", day20);
        EventDetailsActivity events = Screens.open(EventDetailsActivity.class, intent);
        switchToAllAndBack(events, R.id.icon_switch_details_events);
        // After going to the all list and back, the day list's horizontal calendar is shown again.
        assertTrue(events.horizontalCalendarLayout.isShown());

        intent = new Intent(RuntimeEnvironment.getApplication(), NotesDetailActivity.class).putExtra("entry_date", day20);
        NotesDetailActivity notes = Screens.open(NotesDetailActivity.class, intent);
        switchToAllAndBack(notes, R.id.icon_switch_details_notes);
        assertTrue(notes.calendarLayout.isShown());
    }

    /**
     * Clicks the switch twice. Between the clicks it must still be shown on the all list, since
     * that is the only way back to the day list.
     */
    private static void switchToAllAndBack(Activity list, int switchId) {
        list.findViewById(switchId).performClick();
        assertTrue(list.findViewById(switchId).isShown());
        list.findViewById(switchId).performClick();
    }

    /** The add screen as the quick-add opens it for the day: type select, then "Appointment". */
    private EventAddActivity addScreen(long day) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventTypeSelectActivity.class)
                .putExtra("entry_date", day).putExtra("is_first_entry", true).putExtra("is_ad_showed", true);
        return pickType(Screens.open(EventTypeSelectActivity.class, intent));
    }

    /**
     * Taps "Appointment" on a type-select screen and follows the intent it starts; used both for
     * the home quick-add and for addScreen.
     */
    private static EventAddActivity pickType(Activity types) throws Exception {
        Screens.tap(types, "Appointment");
        return (EventAddActivity) Screens.follow(types);
    }

    /**
     * Sets an EditText's text by view id; used for the name, the location and the editor's name
     * field.
     */
    private static void name(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Saves from the toolbar; a first entry opens the day's list. */
    private static EventDetailsActivity save(EventAddActivity add) throws Exception {
        Screens.menu(add, R.id.action_save);
        return (EventDetailsActivity) Screens.follow(add);
    }

    private static void reminderOn(EventAddActivity add) {
        // The notification permission is granted before the switch is clicked, and the idle lets
        // the click's posted work finish before the test goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        add.findViewById(R.id.switch_event_reminder).performClick();
        Screens.idle();
    }

    private static void pickTime(EventAddActivity add, int hour, int minute) {
        // The time field reads "12:00 AM" until a time is picked, so this only works on an add
        // screen whose time has not been set yet.
        Screens.tap(add, "12:00 AM");
        TimePickerDialog picker = (TimePickerDialog) Screens.dialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private void pickDate(Activity screen, long shown, int day) {
        // The date field is found by the date it shows, so the caller passes that date. The new
        // day is always set in the current month and year.
        Screens.tap(screen, DateUtils.formatDate(shown));
        DatePickerDialog picker = (DatePickerDialog) Screens.dialog();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }
}
