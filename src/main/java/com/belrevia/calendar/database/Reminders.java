/*
 * LitePal entity for a reminder: a title and message, an entry date, a start hour and minute, and
 * two string settings with column defaults. An in-memory id is excluded from storage.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Reminders extends LitePalSupport {

    /**
     * Ignored by LitePal, so only the in-memory object carries it.
     */
    @Column(ignore = true)
    private int reminderId;

    private int id;
    private String message;
    private long entryDate;

    private String title;

    /**
     * Plain ints; the setters accept any value without range checks.
     */
    private int startHour, startMinute;

    /**
     * Column default "d" for rows inserted without this value.
     */
    @Column(defaultValue = "d")
    private String dailyReminder;

    /**
     * Column default "b" for rows inserted without this value; both settings are strings, not
     * enums.
     */
    @Column(defaultValue = "b")
    private String reminderInterval;

    public String getDailyReminder() {
        return dailyReminder;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getReminderInterval() {
        return reminderInterval;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public String getTitle() {
        return title;
    }

    public void setDailyReminder(String dailyReminder) {
        this.dailyReminder = dailyReminder;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReminderInterval(String reminderInterval) {
        this.reminderInterval = reminderInterval;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
