/*
 * LitePal entity for a calendar event: title, description, start and end times, people, location
 * and contact, type, all-day and reminder settings, and fields that link the row to Google
 * Calendar. String flags get column defaults through @Column, so rows inserted without them get
 * those values. Two int fields are marked ignored and exist only on the in-memory object.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Events extends LitePalSupport {

    /**
     * Ignored by LitePal, so it is never saved or loaded.
     */
    @Column(ignore = true)
    private int eventId;

    private int id;
    private String title;
    private String description;
    /**
     * All four are longs; syncedEventId is a separate value from the table's own id.
     */
    private long startTime, endTime, entryDate,syncedEventId;

    /**
     * These three columns default to the empty string for rows inserted without them.
     */
    @Column(defaultValue = "")
    private String peoples,location ,primaryContact;

    /**
     * The type is kept as a string with column default "0".
     */
    @Column(defaultValue = "0")
    private String eventType;

    /**
     * In-memory only; the persisted all-day value is the string field below, and this class does
     * not keep the two in step.
     */
    @Column(ignore = true)
    private int allDayEvent;

    /**
     * Column default "s" for rows inserted without this value.
     */
    @Column(defaultValue = "s")
    private String strAllDayEvent;

    @Column(defaultValue = "0")
    private String reminderEnabled;

    /**
     * No column default is declared; a new object holds the Java default of 0.
     */
    private int reminderChoice;

    /**
     * This flag and strGoogleSynced both default to "n" in their columns.
     */
    @Column(defaultValue = "n")
    private String strFromGoogleCalendar;

    @Column(defaultValue = "n")
    private String strGoogleSynced;

    /**
     * The column default is the string "nil" rather than SQL NULL, so readers compare against that
     * text.
     */
    @Column(defaultValue = "nil")
    private String googleCalendarId;

    public int getAllDayEvent() {
        return allDayEvent;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGoogleCalendarId() {
        return googleCalendarId;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getPeoples() {
        return peoples;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public int getReminderChoice() {
        return reminderChoice;
    }

    public String getReminderEnabled() {
        return reminderEnabled;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStrAllDayEvent() {
        return strAllDayEvent;
    }

    public String getStrFromGoogleCalendar() {
        return strFromGoogleCalendar;
    }

    public String getStrGoogleSynced() {
        return strGoogleSynced;
    }

    public long getSyncedEventId() {
        return syncedEventId;
    }

    public String getTitle() {
        return title;
    }

    public void setAllDayEvent(int allDayEvent) {
        this.allDayEvent = allDayEvent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGoogleCalendarId(String googleCalendarId) {
        this.googleCalendarId = googleCalendarId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPeoples(String peoples) {
        this.peoples = peoples;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public void setReminderChoice(int reminderChoice) {
        this.reminderChoice = reminderChoice;
    }

    public void setReminderEnabled(String reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStrAllDayEvent(String strAllDayEvent) {
        this.strAllDayEvent = strAllDayEvent;
    }

    public void setStrFromGoogleCalendar(String strFromGoogleCalendar) {
        this.strFromGoogleCalendar = strFromGoogleCalendar;
    }

    public void setStrGoogleSynced(String strGoogleSynced) {
        this.strGoogleSynced = strGoogleSynced;
    }

    public void setSyncedEventId(long syncedEventId) {
        this.syncedEventId = syncedEventId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
