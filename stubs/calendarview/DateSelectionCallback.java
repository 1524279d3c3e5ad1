package calendarview;

import java.util.Calendar;

/**
 * Stand-in for the horizontal date strip library's selection callback. Receives the tapped day
 * (midnight of that day) and its position in the strip.
 */
public abstract class DateSelectionCallback {

    public abstract void onDateSelected(Calendar date, int position);
}
