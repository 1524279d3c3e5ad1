/*
 * Tests checklists, starting from home's quick-add, under Robolectric. The first test walks the
 * whole life of one checklist: a failed save with no items, adding and ticking items, the item
 * count and view switch on the details screen, editing, and deleting. The second test picks a
 * reminder time without a date and checks the alarm's trigger moment, the notification it raises,
 * and the edit screen that notification opens. The third test deletes, from the notification, one
 * of two checklists and checks that only that one goes. addItem and box drive the item dialog and
 * find an item's check box by its text.
 */
package com.belrevia.calendar.checklist;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.di.DateUtils;
import app.ids3.ResourceIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void openHome() {
        // Each test starts from a fresh home screen set up by Screens.homeWithNotifications.
        home = Screens.homeWithNotifications();
    }

    @Test
    public void itemsAddedTickedEditedAndTheChecklistDeleted() throws Exception {
        CheckListAddActivity add = (CheckListAddActivity) Screens.quickAdd(home, "Checklist");
        add.titleEditText.setText("Groceries");
        Screens.menu(add, ResourceIds.action_save);
        // A title alone is refused: a dialog asks for at least one item, and no screen is started.
        assertNotNull(Screens.withText(Screens.dialog().getWindow().getDecorView(),
                "Please enter a title and add at least one item."));
        assertNull(shadowOf(add).getNextStartedActivity());

        addItem(add, "Milk");
        addItem(add, "Bread");
        // Milk is ticked before the first save; the edit screen later expects that tick to have
        // been stored.
        box(add, "Milk").performClick();
        Screens.menu(add, ResourceIds.action_save);
        CheckListDetailsActivity list = (CheckListDetailsActivity) Screens.follow(add);
        assertTrue(Screens.shows(list, "Groceries"));
        // The details screen counts the items of each checklist.
        assertTrue(Screens.shows(list, "2 items"));
        // Tapping the switch flips to the all-items view; the second tap flips back before the
        // rows are tapped.
        Screens.tap(list.viewSwitch, "");
        assertTrue(list.allItemsRecyclerView.isShown() && Screens.shows(list, "Groceries"));
        Screens.tap(list.viewSwitch, "");

        Screens.tap(list, "Groceries");
        CheckListEditActivity edit = (CheckListEditActivity) Screens.follow(list);
        // Tick states survive the save: Milk is ticked and Bread is not.
        assertTrue(box(edit, "Milk").isChecked());
        assertFalse(box(edit, "Bread").isChecked());
        box(edit, "Bread").performClick();
        edit.metTitle.setText("Weekly groceries");
        addItem(edit, "Eggs");
        Screens.menu(edit, ResourceIds.action_save);
        // Saving an edit finishes the edit screen. returnTo then lets the list refresh, now with
        // three items.
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "Weekly groceries"));
        assertTrue(Screens.shows(list, "3 items"));

        Screens.tap(list, "Weekly groceries");
        edit = (CheckListEditActivity) Screens.follow(list);
        // The Bread tick made in the earlier edit was stored along with the new title.
        assertTrue(box(edit, "Bread").isChecked());
        Screens.menu(edit, ResourceIds.action_delete);
        // Deleting asks for confirmation; "Proceed" confirms it.
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "Proceed");
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "No checklists added yet"));
    }

    /** A time picked without a date is a time on the default reminder day, not 1 Jan 1970. */
    @Test
    public void reminderTimePickedWithoutADateRingsTheNextDayAtThatTime() throws Exception {
        CheckListAddActivity add = (CheckListAddActivity) Screens.quickAdd(home, "Checklist");
        add.titleEditText.setText("Groceries");
        addItem(add, "Milk");
        // Turning the reminder on is what makes the time field usable.
        Screens.tap(add, "Set reminder");
        add.timeEditText.performClick();
        TimePickerDialog picker = (TimePickerDialog) Screens.dialog();
        Calendar field = Calendar.getInstance();
        // Before anything is picked, the field and the picker both show the hour and minute of
        // add.reminderTimeMillis. The picker's saved state exposes them under "hour" and "minute".
        field.setTimeInMillis(add.reminderTimeMillis);
        assertEquals(DateUtils.formatTime(add.reminderTimeMillis), add.timeEditText.getText().toString());
        assertEquals(field.get(Calendar.HOUR_OF_DAY), picker.onSaveInstanceState().getInt("hour"));
        assertEquals(field.get(Calendar.MINUTE), picker.onSaveInstanceState().getInt("minute"));
        picker.updateTime(9, 30);
        Screens.tap(picker.getWindow().getDecorView(), "OK");
        Screens.menu(add, ResourceIds.action_save);

        // The expected trigger is home.selectedDate moved one calendar day on, plus (9 × 60 + 30)
        // × 60,000 = 34,200,000 ms. Adding a DATE through the calendar keeps the day length right
        // across daylight-saving changes, which adding a fixed 86,400,000 ms would not.
        Calendar ring = new GregorianCalendar();
        ring.setTimeInMillis(home.selectedDate);
        ring.add(Calendar.DATE, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = Screens.nextAlarm();
        assertEquals(ring.getTimeInMillis() + (9 * 60 + 30) * 60000L, alarm.getTriggerAtMs());
        // The details screen the save opens shows the picked time.
        assertTrue(Screens.shows(Screens.follow(add), "09:30 AM"));

        // Sending the alarm's PendingIntent does what the alarm manager would do at that moment;
        // idle then delivers it.
        alarm.operation.send();
        Screens.idle();
        Notification shown = Screens.notification();
        assertEquals("Checklist - Groceries", shadowOf(shown).getContentText());
        // The edit screen is started from the intent saved in the notification's contentIntent, as
        // a tap on the notification would start it.
        CheckListEditActivity edit = Screens.open(CheckListEditActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent());
        assertTrue(Screens.shows(edit, "Milk"));
    }

    @Test
    public void deletedFromItsReminderNotificationOnlyThatChecklistGoes() throws Exception {
        CheckListAddActivity add = (CheckListAddActivity) Screens.quickAdd(home, "Checklist");
        add.titleEditText.setText("Groceries");
        addItem(add, "Milk");
        // The first checklist is saved without a reminder, so the only scheduled alarm belongs to
        // the second one.
        Screens.menu(add, ResourceIds.action_save);
        Activity list = Screens.follow(add);
        // The list's add button starts a second add screen.
        list.findViewById(ResourceIds.fab_add_check_list).performClick();
        add = (CheckListAddActivity) Screens.follow(list);
        add.titleEditText.setText("Packing");
        addItem(add, "Tent");
        Screens.tap(add, "Set reminder");
        Screens.menu(add, ResourceIds.action_save);
        Screens.returnTo(list, add);

        Screens.nextAlarm().operation.send();
        Screens.idle();
        Notification shown = Screens.notification();
        Activity edit = Screens.open(CheckListEditActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        Screens.menu(edit, ResourceIds.action_delete);
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "Proceed");
        // Quick-add now lands on a screen that lists the saved checklists, where only the first
        // one must remain.
        list = Screens.quickAdd(home, "Checklist");
        assertTrue(Screens.shows(list, "Groceries"));
        assertFalse(Screens.shows(list, "Packing"));
    }

    /** Types an item into the add-item dialog that the button opens and adds it. */
    private static void addItem(Activity screen, String text) {
        screen.findViewById(ResourceIds.fab_add_check_list_item).performClick();
        Dialog dialog = Screens.dialog();
        ((EditText) dialog.findViewById(ResourceIds.et_title)).setText(text);
        Screens.tap(dialog.getWindow().getDecorView(), "Add Item");
    }

    /** The check box in the item row that shows this text. */
    private static CheckBox box(Activity screen, String item) {
        // The text view's parent is taken as the item row, and the check box is looked up inside
        // it.
        View row = (View) Screens.withText(screen.getWindow().getDecorView(), item).getParent();
        return row.findViewById(ResourceIds.cb_check_list);
    }
}
