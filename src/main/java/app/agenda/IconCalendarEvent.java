/*
 * An agenda event that carries a drawable resource id for its icon, alongside the base title,
 * description, location, color and times. The copy constructor carries the icon over, so copies
 * keep it.
 */
package app.agenda;

import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;

import java.util.GregorianCalendar;

public final class IconCalendarEvent extends BaseCalendarEvent {

    public final int iconRes;

    public IconCalendarEvent(String title, String description, String location, int color, GregorianCalendar startTime, GregorianCalendar endTime, int iconRes) {
        // The final base-constructor flag is always passed as false for these events.
        super(title, description, location, color, startTime, endTime, false);
        this.iconRes = iconRes;
    }

    @Override
    public CalendarEvent copy() {
        // Overriding copy keeps copies as IconCalendarEvent with the same iconRes, which
        // AgendaEventRenderer's cast and icon lookup depend on.
        return new IconCalendarEvent(this);
    }

    public IconCalendarEvent(IconCalendarEvent event) {
        super(event);
        this.iconRes = event.iconRes;
    }
}
