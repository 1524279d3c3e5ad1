/*
 * LitePal entity for a checklist-style note: a title, an entry date, two list fields held as plain
 * strings and the reminder settings. Extending LitePalSupport lets the database layer save and
 * load it; the annotations mark which fields are stored and which column defaults apply.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ChecklistNotes extends LitePalSupport {

    /**
     * Ignored by LitePal, so it lives only in memory: it is neither written to nor read back from
     * the table.
     */
    @Column(ignore = true)
    private int notesId;

    private int id;
    private String title;
    private long entryDate;
    /**
     * Both list fields are single strings; this class neither splits nor checks them, so their
     * format is up to the callers.
     */
    private String itemsList;
    private String checkList;

    /**
     * The column is created with default "0", which the database uses for rows inserted without a
     * value for it; the flag is a string, not a boolean.
     */
    @Column(defaultValue = "0")
    private String reminderEnabled;
    /**
     * Stored as two separate longs; nothing here keeps them consistent with each other or with
     * reminderEnabled.
     */
    private long reminderTimeInMillis, reminderDateInMillis;

    public String getCheckList() {
        return checkList;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getId() {
        return id;
    }

    public String getItemsList() {
        return itemsList;
    }

    public int getNotesId() {
        return notesId;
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

    public void setCheckList(String checkList) {
        this.checkList = checkList;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemsList(String itemsList) {
        this.itemsList = itemsList;
    }

    public void setNotesId(int notesId) {
        this.notesId = notesId;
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
}
