/*
 * LitePal entity for one diary entry: its text, an entry date and a current-time stamp, an int
 * type and rating, and a path string for a canvas drawing. It has no annotations, so every field
 * is mapped to a column.
 */
package com.belrevia.calendar.database;

import org.litepal.crud.LitePalSupport;

public class Diary extends LitePalSupport {

    private int id;
    private String notes;
    /**
     * Two separate long stamps; the setters store whatever they are given.
     */
    private long entryDate,currentTime;
    /**
     * Plain ints with no range check, so any value passed to the setters is saved.
     */
    private int dairyType, rating;
    /**
     * Only the path is stored, not the drawing itself.
     */
    private String canvasPath;

    public String getCanvasPath() {
        return canvasPath;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getDairyType() {
        return dairyType;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public int getRating() {
        return rating;
    }

    public void setCanvasPath(String canvasPath) {
        this.canvasPath = canvasPath;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDairyType(int dairyType) {
        this.dairyType = dairyType;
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

    public void setRating(int rating) {
        this.rating = rating;
    }
}
