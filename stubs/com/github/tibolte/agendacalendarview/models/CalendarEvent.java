package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/**
 * Stand-in for the AgendaCalendarView library's event interface: one entry of the agenda.
 */
public interface CalendarEvent {

    long getId();

    void setId(long id);

    String getTitle();

    Calendar getStartTime();

    Calendar getEndTime();

    CalendarEvent copy();
}
