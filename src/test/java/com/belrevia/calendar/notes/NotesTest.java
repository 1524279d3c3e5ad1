/*
 * Drives the notes screens end to end on a home screen set up for notifications. One test saves a
 * note with a reminder, checks the day list, then fires the scheduled alarm and opens the note
 * from the notification. The other edits, copies and deletes a note from the day list. Each screen
 * reached by a save or a tap is picked up with Screens.follow, and a finished editor is handed
 * back to its list with Screens.returnTo.
 */
package com.belrevia.calendar.notes;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * The clipboard assertion reads the system clipboard through this application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void openHome() {
        // Runs before each test, so every test starts from a fresh home screen and its
        // selectedDate.
        home = Screens.homeWithNotifications();
    }

    @Test
    public void addedWithAReminderItsListShowsItAndItsAlarmNotifies() throws Exception {
        NotesAddActivity add = (NotesAddActivity) Screens.quickAdd(home, "Notes");
        Screens.menu(add, ResourceIds.action_save);
        // Saving with neither a title nor a note only shows this dialog. The null check on the
        // next line confirms no list screen was started.
        assertNotNull(Screens.withText(Screens.dialog().getWindow().getDecorView(), "Please enter a title or a note."));
        assertNull(shadowOf(add).getNextStartedActivity());

        add.titleEditText.setText("Shopping");
        add.contentEditText.setText("Milk and bread");
        Screens.tap(add, "Set reminder");
        add.timeField.performClick();
        TimePickerDialog picker = (TimePickerDialog) Screens.dialog();
        // The picker is set to 09:30, which the list later shows as "09:30 AM".
        picker.updateTime(9, 30);
        Screens.tap(picker.getWindow().getDecorView(), "OK");
        Screens.menu(add, ResourceIds.action_save);
        Activity list = Screens.follow(add);
        assertTrue(Screens.shows(list, "Shopping"));
        assertTrue(Screens.shows(list, "Milk and bread"));
        assertTrue(Screens.shows(list, "09:30 AM"));

        // The expected trigger time is one day after home.selectedDate, plus 9 h 30 min. That
        // offset is (9 * 60 + 30) * 60000 = 34,200,000 ms.
        Calendar ring = new GregorianCalendar();
        ring.setTimeInMillis(home.selectedDate);
        ring.add(Calendar.DATE, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = Screens.nextAlarm();
        assertEquals(ring.getTimeInMillis() + (9 * 60 + 30) * 60000L, alarm.triggerAtTime);
        // Sending the alarm's PendingIntent queues its broadcast. Screens.idle lets it run before
        // the notification is read.
        alarm.operation.send();
        Screens.idle();
        Notification shown = Screens.notification();
        assertEquals("Notes - Shopping", shadowOf(shown).getContentText());
        // The edit screen is opened with the intent saved in the notification's content
        // PendingIntent, so this checks that the intent leads back to the same note.
        NotesEditActivity edit = Screens.open(NotesEditActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals("Milk and bread", edit.contentEditText.getText().toString());
    }

    @Test
    public void editedCopiedAndDeletedFromTheDayList() throws Exception {
        NotesAddActivity add = (NotesAddActivity) Screens.quickAdd(home, "Notes");
        add.titleEditText.setText("Shopping");
        Screens.menu(add, ResourceIds.action_save);
        Activity list = Screens.follow(add);

        NotesEditActivity edit = open(list, "Shopping");
        Screens.menu(edit, ResourceIds.action_copy);
        // Copying while the note body is empty shows this dialog, even though a title is set.
        assertNotNull(Screens.withText(Screens.dialog().getWindow().getDecorView(), "There is no note to copy."));
        edit.contentEditText.setText("Milk and bread");
        Screens.menu(edit, ResourceIds.action_copy);
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals("Milk and bread", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        edit.titleEditText.setText("Weekly shopping");
        Screens.menu(edit, ResourceIds.action_save);
        assertTrue(edit.isFinishing());
        // The list is refreshed only once it is resumed after the finished editor.
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "Weekly shopping"));
        assertTrue(Screens.shows(list, "Milk and bread"));

        edit = open(list, "Weekly shopping");
        Screens.menu(edit, ResourceIds.action_delete);
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "Proceed");
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertFalse(Screens.shows(list, "Weekly shopping"));
        assertTrue(Screens.shows(list, "No notes added yet"));
    }

    /**
     * Taps the row showing this title and returns the editor that the tap started.
     */
    private static NotesEditActivity open(Activity list, String title) throws Exception {
        Screens.tap(list, title);
        return (NotesEditActivity) Screens.follow(list);
    }
}
