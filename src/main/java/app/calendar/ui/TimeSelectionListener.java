/*
 * Two setters through which an implementer receives start and end values as longs.
 */
package app.calendar.ui;

public interface TimeSelectionListener {
    void setStartMillis(long millis);

    void setEndMillis(long millis);
}
