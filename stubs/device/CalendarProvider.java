package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Stand-in for the device's Calendar provider (authority com.android.calendar), which the host here
 * lacks. It serves the calls the app makes, run by SQLite on an in-memory database with the
 * caller's projection, selection, arguments and sort order: a query of the calendars table; a query
 * of instances/when/BEGIN/END, the events whose time overlaps that range, with their calendar's
 * owner account; an insert into events, answered with events/NEW_ID; an update of events/ID.
 * Its first rows, the device's calendars and their events, are read from calendars.json beside
 * this file; an event's day there counts from the day the provider starts (0 is today, -3 three
 * days ago), at a local time of day, for a number of minutes.
 * The app's manifest does not declare it: the start command and the tests register it in the host.
 */
public class CalendarProvider extends ContentProvider {

    public static final String AUTHORITY = "com.android.calendar";
    /** The calendars and their events, from the directory the build runs in. */
    public static final String DATA_FILE = "stubs/device/calendars.json";

    private static final int CALENDARS = 1;
    private static final int INSTANCES = 2;
    private static final int EVENTS = 3;
    private static final int EVENT = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(AUTHORITY, "instances/when/#/#", INSTANCES);
        MATCHER.addURI(AUTHORITY, "events", EVENTS);
        MATCHER.addURI(AUTHORITY, "events/#", EVENT);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                + " calendar_displayName TEXT, ownerAccount TEXT, visible INTEGER NOT NULL DEFAULT 1,"
                + " isPrimary INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER NOT NULL,"
                + " title TEXT, description TEXT, eventTimezone TEXT NOT NULL, dtstart INTEGER NOT NULL,"
                + " dtend INTEGER, allDay INTEGER NOT NULL DEFAULT 0, organizer TEXT)");
        // One instance per event: the app's events do not repeat.
        db.execSQL("CREATE VIEW instances AS SELECT events._id AS event_id, events.title AS title,"
                + " events.eventTimezone AS eventTimezone, events.dtstart AS dtstart,"
                + " IFNULL(events.dtend, events.dtstart) AS dtend, events.calendar_id AS calendar_id,"
                + " events.organizer AS organizer, calendars.ownerAccount AS ownerAccount,"
                + " events.dtstart AS begin, IFNULL(events.dtend, events.dtstart) AS \"end\""
                + " FROM events JOIN calendars ON events.calendar_id = calendars._id");
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                    StandardCharsets.UTF_8));
            JSONArray calendars = data.getJSONArray("calendars");
            for (int i = 0; i < calendars.length(); i++) {
                JSONObject row = calendars.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("account_name", row.getString("account_name"));
                values.put("calendar_displayName", row.getString("calendar_displayName"));
                values.put("ownerAccount", row.getString("ownerAccount"));
                values.put("visible", row.optInt("visible", 1));
                values.put("isPrimary", row.optInt("isPrimary", 0));
                db.insert("calendars", null, values);
            }
            JSONArray events = data.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject row = events.getJSONObject(i);
                String[] time = row.getString("time").split(":");
                Calendar start = Calendar.getInstance();
                start.add(Calendar.DAY_OF_MONTH, row.getInt("day"));
                start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                start.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                long calendarId = row.getLong("calendar_id");
                ContentValues values = new ContentValues();
                values.put("calendar_id", calendarId);
                values.put("title", row.getString("title"));
                values.put("description", row.optString("description", ""));
                values.put("eventTimezone", TimeZone.getDefault().getID());
                values.put("dtstart", start.getTimeInMillis());
                values.put("dtend", start.getTimeInMillis() + row.getLong("minutes") * 60 * 1000);
                try (Cursor owner = db.query("calendars", new String[]{"ownerAccount"}, "_id = ?",
                        new String[]{String.valueOf(calendarId)}, null, null, null)) {
                    if (owner.moveToFirst()) {
                        values.put("organizer", owner.getString(0));
                    }
                }
                db.insert("events", null, values);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CALENDARS:
                return db.query("calendars", projection, selection, selectionArgs, null, null, sortOrder);
            case INSTANCES: {
                // The range is the path's BEGIN and END; an instance in it starts before END and
                // ends after BEGIN.
                String begin = uri.getPathSegments().get(2), end = uri.getPathSegments().get(3);
                String where = "begin <= CAST(? AS INTEGER) AND \"end\" >= CAST(? AS INTEGER)" + (selection != null ? " AND (" + selection + ")" : "");
                return db.query("instances", projection, where, concat(new String[]{end, begin}, selectionArgs),
                        null, null, sortOrder);
            }
            case EVENTS:
                return db.query("events", projection, selection, selectionArgs, null, null, sortOrder);
            case EVENT:
                return db.query("events", projection, whereId(selection), concat(new String[]{uri.getLastPathSegment()},
                        selectionArgs), null, null, sortOrder);
            default:
                throw new IllegalArgumentException("not served: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != EVENTS) {
            throw new IllegalArgumentException("not served: " + uri);
        }
        long id = db.insert("events", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != EVENT) {
            throw new IllegalArgumentException("not served: " + uri);
        }
        return db.update("events", values, whereId(selection), concat(new String[]{uri.getLastPathSegment()}, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not delete device events");
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CALENDARS:
                return "vnd.android.cursor.dir/calendars";
            case EVENTS:
            case INSTANCES:
                return "vnd.android.cursor.dir/event";
            case EVENT:
                return "vnd.android.cursor.item/event";
            default:
                return null;
        }
    }

    private static String whereId(String selection) {
        return "_id = ?" + (selection != null ? " AND (" + selection + ")" : "");
    }

    private static String[] concat(String[] first, String[] rest) {
        if (rest == null) {
            return first;
        }
        String[] all = new String[first.length + rest.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }
}
