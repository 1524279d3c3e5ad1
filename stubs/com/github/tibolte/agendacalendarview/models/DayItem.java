package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/**
 * Stand-in for the AgendaCalendarView library's day model: the day that was tapped.
 */
public class DayItem {

    private final Calendar date;

    public DayItem(Calendar date) {
        this.date = date;
    }

    public Calendar getDate() {
        return date;
    }
}
