package calendar.sync.ui;

/**
 * One event instance read from the device calendar, as listed by GoogleSyncEventSelect. Times are
 * in millis in the event's own time zone.
 */
public final class SyncEventItem {
    public long eventId;
    public String title;
    public String timeZone;
    public long startTime;
    public long endTime;
    public String calendarId;
    public String organizer;
    public String ownerName;
}
