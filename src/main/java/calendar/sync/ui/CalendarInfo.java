package calendar.sync.ui;

/**
 * A calendar object with its attribute values
 */
public final class CalendarInfo {
    /**
     * These four fields are saved to syncPrefs when a calendar row is clicked.
     */
    public long calendarId;
    public String accountName;
    public String displayName;
    public String ownerName;
}
