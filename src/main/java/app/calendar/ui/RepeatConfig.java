/*
 * Settings copied once by RepeatController's constructors; -1 for minValue or maxValue means no
 * bound.
 */
package app.calendar.ui;

import android.view.View;

public final class RepeatConfig {
    public View addButton;
    public View minusButton;
    public long minValue = -1L;
    public long maxValue = -1L;
    public long value = 0L;
    public long step = 1L;
    public int delay = 50;
    public Object listener;
    public boolean cyclic = false;
}
