/*
 * LitePal entity for a text note: its body, an entry date, a title and the reminder settings. An
 * in-memory id is excluded from storage, and the title and reminder flag get column defaults.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Notes extends LitePalSupport {

    /**
     * Ignored by LitePal, so only the in-memory object carries it.
     */
    @Column(ignore = true)
    private int notesId;

    private int id;
    private String notes;
    private long entryDate;

    /**
     * Column default "0" for rows inserted without this flag; the value is a string.
     */
    @Column(defaultValue = "0")
    private String reminderEnabled;

    /**
     * Rows inserted without a title get "Notes" from the column default; the object field itself
     * starts as null.
     */
    @Column(defaultValue = "Notes")
    private String title;

    /**
     * Stored as two separate longs with no link enforced between them.
     */
    private long reminderTimeInMillis, reminderDateInMillis;


    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public int getNotesId() {
        return notesId;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public String getReminderEnabled() {
        return reminderEnabled;
    }

    public String getTitle() {
        return title;
    }

    public long getReminderDateInMillis() {
        return reminderDateInMillis;
    }

    public long getReminderTimeInMillis() {
        return reminderTimeInMillis;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNotesId(int notesId) {
        this.notesId = notesId;
    }

    public void setReminderEnabled(String reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReminderDateInMillis(long reminderDateInMillis) {
        this.reminderDateInMillis = reminderDateInMillis;
    }

    public void setReminderTimeInMillis(long reminderTimeInMillis) {
        this.reminderTimeInMillis = reminderTimeInMillis;
    }
}
