/*
 * Clears the plus flag (mode 0) or the minus flag (other modes) on the shared RepeatController
 * when the finger lifts, ending the repeat that LongPressListener started.
 */
package app.calendar.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchResetListener implements View.OnTouchListener {
    public final RepeatController owner;
    public final int mode;

    public TouchResetListener(RepeatController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_UP ends the long press
        switch (this.mode) {
            case 0: {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (owner.plusPressed) {
                        owner.plusPressed = false;
                    }
                }
            }
            break;
            default: {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (owner.minusPressed) {
                        owner.minusPressed = false;
                    }
                }
            }
        }

        // Returning false lets the view's own touch handling still run, so its click and
        // long-click detection keep working.
        return false;
    }
}
