/*
 * LitePal entity for a holiday entry: a year and an int country position, a title with a separate
 * English title, an entry date and the reminder settings. One in-memory id is excluded from
 * storage; the other fields become columns.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Holidays extends LitePalSupport {

    /**
     * Ignored by LitePal and set to 0 on each new object; it is neither stored nor restored.
     */
    @Column(ignore = true)
    private int holidayId=0;

    /**
     * Plain ints with no range checks in their setters.
     */
    private int year, countryPosition;
    private int id;
    /**
     * Two independent strings; setting one does not change the other.
     */
    private String title, titleEnglish;
    private long entryDate;
    /**
     * Column default "0" for rows inserted without this flag; it is a string, not a boolean.
     */
    @Column(defaultValue = "0")
    private String reminderEnabled;
    /**
     * Two separate longs; nothing here relates them to each other or to the flag.
     */
    private long reminderTimeInMillis, reminderDateInMillis;

    public int getCountryPosition() {
        return countryPosition;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getHolidayId() {
        return holidayId;
    }

    public int getId() {
        return id;
    }

    public long getReminderDateInMillis() {
        return reminderDateInMillis;
    }

    public String getReminderEnabled() {
        return reminderEnabled;
    }

    public long getReminderTimeInMillis() {
        return reminderTimeInMillis;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public int getYear() {
        return year;
    }

    public void setCountryPosition(int countryPosition) {
        this.countryPosition = countryPosition;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setHolidayId(int holidayId) {
        this.holidayId = holidayId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReminderDateInMillis(long reminderDateInMillis) {
        this.reminderDateInMillis = reminderDateInMillis;
    }

    public void setReminderEnabled(String reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    public void setReminderTimeInMillis(long reminderTimeInMillis) {
        this.reminderTimeInMillis = reminderTimeInMillis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
