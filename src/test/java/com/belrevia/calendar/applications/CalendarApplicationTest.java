/*
 * Checks what happens when the application starts. The lock defaults must already be in the
 * default shared preferences. The app's SQLite file must hold a table for each entry kind. The
 * LitePal save, find, partial update and deleteAll calls must work on a Notes row. The test
 * deletes its own row at the end.
 */
package com.belrevia.calendar.applications;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import android.preference.PreferenceManager;

import com.belrevia.calendar.database.Notes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ids3.DrawableIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarApplicationTest {

    @Test
    public void startStoresLockDefaultsAndOpensTheDatabase() {
        // Robolectric builds and starts the application from the manifest before the test body
        // runs, so the startup code has already executed.
        CalendarApplication app = (CalendarApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A default of 0 means a missing key fails the assertion instead of matching by chance.
        assertEquals(63072000000L, prefs.getLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 0));
        assertEquals(DrawableIds.security_lock, prefs.getInt("LOGO_ID_PREFERENCE_KEY", 0));

        // The file is opened read-only by its path, outside LitePal, so the check sees the schema
        // that is really on disk.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("droidfoundrycalendar.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        List<String> tables = new ArrayList<>();
        // sqlite_master holds one row per table. try-with-resources closes the cursor before the
        // database is closed.
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        db.close();
        // The table name is passed as the assertion message, so a failure names the missing table.
        for (String table : new String[]{"checklistnotes", "diary", "events", "holidays", "notes",
                "picturenotes", "reminders", "voicenotes"}) {
            assertTrue(table, tables.contains(table));
        }

        Notes note = new Notes();
        note.setTitle("Shopping");
        note.setNotes("milk");
        note.setEntryDate(1000L);
        note.save();
        // The entry date 1000 serves as the lookup key; LitePal takes the condition argument as
        // the string "1000".
        List<Notes> found = LitePal.where("entryDate = ?", "1000").find(Notes.class);
        assertEquals(1, found.size());
        assertEquals("milk", found.get(0).getNotes());
        // reminderEnabled was never set, yet it must read "0", so a default is filled in on save.
        assertEquals("0", found.get(0).getReminderEnabled());

        // A fresh Notes with only notes set is applied to the found id. The test expects the
        // untouched title "Shopping" to survive the update.
        Notes change = new Notes();
        change.setNotes("bread");
        change.update(found.get(0).getId());
        Notes changed = LitePal.find(Notes.class, found.get(0).getId());
        assertEquals("bread", changed.getNotes());
        assertEquals("Shopping", changed.getTitle());

        // Deletes with the same condition, then proves nothing matches it any more.
        LitePal.deleteAll(Notes.class, "entryDate = ?", "1000");
        assertTrue(LitePal.where("entryDate = ?", "1000").find(Notes.class).isEmpty());
    }
}
