/*
 * LitePal entity for a picture note: a path to the image, a caption, a title, an entry date and
 * the reminder settings. An in-memory id is excluded from storage; the rest become columns.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PictureNotes extends LitePalSupport {

    /**
     * Ignored by LitePal, so it is neither written nor read back.
     */
    @Column(ignore = true)
    private int notesId;
    private int id;
    /**
     * Only the image path is stored, not the image data; the setter does not check that the path
     * exists.
     */
    private String picturePath, caption;
    private long  entryDate;

    /**
     * No column default here, so a row saved without a title has none.
     */
    private String title;
    /**
     * Column default "0" for rows inserted without this flag; the value is a string.
     */
    @Column(defaultValue = "0")
    private String reminderEnabled;
    /**
     * Two separate longs that this class does not validate.
     */
    private long reminderTimeInMillis, reminderDateInMillis;

    public String getCaption() {
        return caption;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getId() {
        return id;
    }

    public int getNotesId() {
        return notesId;
    }

    public String getPicturePath() {
        return picturePath;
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

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotesId(int notesId) {
        this.notesId = notesId;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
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
