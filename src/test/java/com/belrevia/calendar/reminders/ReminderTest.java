/*
 * Drives the reminder screens on a home screen set up for notifications. One test saves a weekly
 * reminder and checks the day list and the all-reminders view. It then checks the alarm's interval
 * and extras, fires it, and opens the editor from the notification. The other edits a reminder to
 * monthly, cancels its alarm, and deletes it from the day list. Screens.follow picks up each
 * started screen, and Screens.returnTo brings the list back after an editor finishes.
 */
package com.belrevia.calendar.reminders;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One day in milliseconds, the unit for the repeat intervals checked below.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void openHome() {
        home = Screens.homeWithNotifications();
    }

    @Test
    public void addedWithARepeatItsAlarmCarriesTheRowAndIntervalAndNotifies() throws Exception {
        ReminderAddActivity add = (ReminderAddActivity) Screens.quickAdd(home, "Reminder");
        Screens.menu(add, ResourceIds.action_save);
        // An empty title only shows this dialog. The next line confirms no list screen was
        // started.
        assertNotNull(Screens.withText(Screens.dialog().getWindow().getDecorView(), "Please enter a title for the reminder."));
        assertNull(shadowOf(add).getNextStartedActivity());

        add.titleInput.setText("Pay rent");
        Screens.tap(add, "Weekly");
        Screens.menu(add, ResourceIds.action_save);
        ReminderDetailsActivity list = (ReminderDetailsActivity) Screens.follow(add);
        assertTrue(Screens.shows(list, "Pay rent"));
        assertTrue(Screens.shows(list, "Weekly"));
        // Tapping the switch moves to the all-reminders list, and the second tap moves back to the
        // day's list.
        Screens.tap(list.viewSwitch, "");
        assertTrue(list.allReminderList.isShown() && Screens.shows(list, "Pay rent"));
        Screens.tap(list.viewSwitch, "");
        assertTrue(list.reminderList.isShown());

        ShadowAlarmManager.ScheduledAlarm alarm = Screens.nextAlarm();
        // Weekly repeats every 7 × 86,400,000 = 604,800,000 ms.
        assertEquals(7 * DAY, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        int row = list.reminders.get(0).getId();
        // The alarm intent carries the saved row's id under "unique_notes_id" and, for Weekly, the
        // value 2 under "reminder_interval".
        assertEquals(row, fired.getIntExtra("unique_notes_id", 0));
        assertEquals(2, fired.getIntExtra("reminder_interval", 0));

        alarm.operation.send();
        Screens.idle();
        Notification shown = Screens.notification();
        assertEquals("Reminder - Pay rent", shadowOf(shown).getContentText());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        // The notification's intent names the same row under a different key, "reminder_id", which
        // the edit screen uses to load it.
        assertEquals(row, open.getIntExtra("reminder_id", 0));
        assertTrue(Screens.shows(Screens.open(ReminderEditActivity.class, open), "Pay rent"));
    }

    @Test
    public void editedStoppedAndDeletedFromTheDayList() throws Exception {
        ReminderAddActivity add = (ReminderAddActivity) Screens.quickAdd(home, "Reminder");
        add.titleInput.setText("Pay rent");
        Screens.menu(add, ResourceIds.action_save);
        Activity list = Screens.follow(add);

        ReminderEditActivity edit = open(list, "Pay rent");
        edit.titleEditText.setText("Pay the rent");
        edit.contentEditText.setText("to the landlord");
        Screens.tap(edit, "Monthly");
        Screens.menu(edit, ResourceIds.action_save);
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "Pay the rent"));
        assertTrue(Screens.shows(list, "Monthly"));
        // Changing the repeat to Monthly reschedules with a 30-day interval, 2,592,000,000 ms.
        assertEquals(30 * DAY, Screens.nextAlarm().interval);

        edit = open(list, "Pay the rent");
        Screens.tap(edit, "Cancel Reminder");
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "Proceed");
        // Cancelling removes every scheduled alarm, but the edit screen stays open so the reminder
        // can still be deleted.
        assertTrue(Screens.alarms().isEmpty());
        assertFalse(edit.isFinishing());

        Screens.menu(edit, ResourceIds.action_delete);
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "Proceed");
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertFalse(Screens.shows(list, "Pay the rent"));
        // With the only reminder deleted, the day list shows its empty-state text.
        assertTrue(Screens.shows(list, "No reminders added for this day"));
    }

    private static ReminderEditActivity open(Activity list, String title) throws Exception {
        Screens.tap(list, title);
        return (ReminderEditActivity) Screens.follow(list);
    }
}
