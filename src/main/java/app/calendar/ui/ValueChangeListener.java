/*
 * Receives RepeatController's new value after each step up or down.
 */
package app.calendar.ui;

public interface ValueChangeListener {
    void onIncrease(long value);
    void onDecrease(long value);
}
