package com.github.tibolte.agendacalendarview.render;

import android.view.View;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;

/**
 * Stand-in for the AgendaCalendarView library's row renderer: a layout for one event type and the
 * code that fills it.
 */
public abstract class EventRenderer<T extends CalendarEvent> {

    public abstract void render(View view, T event);

    public abstract int getEventLayout();

    public abstract Class<T> getRenderType();
}
