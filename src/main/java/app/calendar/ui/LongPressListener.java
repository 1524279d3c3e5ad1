/*
 * Starts repeating on a long press of the plus control (mode 0) or the minus control (other
 * modes). It sets the matching flag on the shared RepeatController and schedules its repeat
 * runnable after delay ms, and TouchResetListener clears the flag on release.
 */
package app.calendar.ui;

import android.view.View;

public final class LongPressListener implements View.OnLongClickListener {
    public final RepeatController owner;
    public final int mode;

    public LongPressListener(RepeatController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        return switch (this.mode) {
            case 0 -> {
                owner.plusPressed = true;
                long repeatInterval = owner.delay;
                owner.handler.postDelayed(owner.repeatRunnable, repeatInterval);
                yield false;
            }
            default -> {
                owner.minusPressed = true;
                long repeatInterval = owner.delay;
                owner.handler.postDelayed(owner.repeatRunnable, repeatInterval);
                yield false;
            }
        };
    }
}
