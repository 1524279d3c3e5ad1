package com.belrevia.calendar;

import android.Manifest;
import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import device.CalendarProvider;
import device.ContactsProvider;

import static org.robolectric.Shadows.shadowOf;

/** The device parts the host lacks, set up before the app's first screen: by the start command and by tests. */
public final class HostDevices {
    private HostDevices() {
    }

    /**
     * Registers the stand-ins for the device's Contacts and Calendar providers (stubs/device) under
     * their authorities, and grants the contacts and calendar permissions that the screens ask for,
     * as the host's user would press Allow.
     */
    public static void install() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarProvider.AUTHORITY);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }
}
