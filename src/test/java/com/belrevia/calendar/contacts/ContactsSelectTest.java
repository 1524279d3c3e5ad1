/*
 * A single test covers picking a person from the contacts for a new anniversary event. Fake
 * contacts come from HostDevices.install, and contacts permission starts out denied. Tapping the
 * contacts button must request that permission; once it is granted, the picker lists only contacts
 * with a phone number. The picker filters by the search text without regard to case and returns
 * the tapped name. The add screen then shows that name and stores it in the saved event's peoples
 * field.
 */
package com.belrevia.calendar.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.belrevia.calendar.HostDevices;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsSelectTest {

    @Test
    public void addFromContactsAsksListsThoseWithAPhoneSearchesAndSavesTheChosenName() throws Exception {
        HostDevices.install();
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        // Denied first, so the button has to ask for the permission instead of opening the picker
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(contacts);
        Activity types = Screens.open(EventTypeSelectActivity.class);
        Screens.tap(types, "Anniversary");
        EventAddActivity add = (EventAddActivity) Screens.follow(types);

        // The picker opens once the user allows reading the contacts.
        add.findViewById(ResourceIds.bt_add_people_contact).performClick();
        assertArrayEquals(contacts, shadowOf(add).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(contacts);
        // The permission callback is called by hand because Robolectric only records the request.
        // The result 0 is PackageManager.PERMISSION_GRANTED.
        add.onRequestPermissionsResult(201, contacts, new int[]{0});
        ContactsSelectActivity picker = (ContactsSelectActivity) Screens.follow(add);
        assertTrue(Screens.shows(picker, "Anil Rao"));
        assertTrue(Screens.shows(picker, "Tomasz Wrona"));
        // A contact without a phone number is left out of the list.
        assertFalse(Screens.shows(picker, "Chloe Dubois"));

        // Searching "MART" leaves the two Mart... names.
        Toolbar toolbar = picker.findViewById(ResourceIds.tool_bar);
        ((SearchView) toolbar.getMenu().findItem(ResourceIds.action_search_view).getActionView()).setQuery("MART", false);
        // Lets the filter's posted work finish before the list is read.
        Screens.idle();
        assertTrue(Screens.shows(picker, "Marta Lindqvist"));
        assertFalse(Screens.shows(picker, "Anil Rao"));
        Screens.tap(picker, "Martin Osei");
        // Tapping a name finishes the picker; returnTo hands its result back to the add screen.
        assertTrue(picker.isFinishing());
        Screens.returnTo(add, picker);
        assertTrue(Screens.shows(add, "Martin Osei"));

        ((EditText) add.findViewById(ResourceIds.et_event_name)).setText("Lunch");
        Screens.menu(add, ResourceIds.action_save);
        // The chosen name is what ends up in the saved event.
        assertEquals("Martin Osei", LitePal.findAll(Events.class).get(0).getPeoples());
    }
}
