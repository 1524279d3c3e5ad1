/*
 * LitePal entity for a voice note: a path to the recording, a caption and title, an entry date, a
 * duration and the reminder settings. An in-memory id is excluded from storage; the other fields
 * become columns.
 */
package com.belrevia.calendar.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class VoiceNotes extends LitePalSupport {

    /**
     * Ignored by LitePal, so it is never saved or loaded.
     */
    @Column(ignore = true)
    private int notesId;
    private int id;
    /**
     * Both are stored as longs exactly as passed to their setters.
     */
    private long entryDate , duration;
    /**
     * Only the file path is stored, not the audio; nothing here checks that the file exists.
     */
    private String  title ,voicePath, caption;

    /**
     * Column default "0" for rows inserted without this flag; the value is a string.
     */
    @Column(defaultValue = "0")
    private String reminderEnabled;
    /**
     * Two separate longs with no check tying them to each other or to the flag.
     */
    private long reminderTimeInMillis, reminderDateInMillis;

    public String getCaption() {
        return caption;
    }

    public long getDuration() {
        return duration;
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

    public String getVoicePath() {
        return voicePath;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
