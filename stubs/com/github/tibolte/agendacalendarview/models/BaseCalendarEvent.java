package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/**
 * Stand-in for the AgendaCalendarView library's plain event: title, description, location and
 * colour over a start and end time.
 */
public class BaseCalendarEvent implements CalendarEvent {

    private long id;
    private String title;
    private String description;
    private String location;
    private int color;
    private Calendar startTime;
    private Calendar endTime;
    private boolean allDay;

    public BaseCalendarEvent(String title, String description, String location, int color,
                             Calendar startTime, Calendar endTime, boolean allDay) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.color = color;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
    }

    public BaseCalendarEvent(BaseCalendarEvent event) {
        this(event.title, event.description, event.location, event.color, event.startTime,
                event.endTime, event.allDay);
        this.id = event.id;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public int getColor() {
        return color;
    }

    @Override
    public Calendar getStartTime() {
        return startTime;
    }

    @Override
    public Calendar getEndTime() {
        return endTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    @Override
    public CalendarEvent copy() {
        return new BaseCalendarEvent(this);
    }
}
