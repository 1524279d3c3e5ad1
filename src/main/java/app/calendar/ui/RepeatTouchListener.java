/*
 * Watches touches on a stepper button only to end auto-repeat. When the finger lifts, it clears
 * plusPressed (kind 0) or minusPressed (any other kind) on the owning RepeatController and never
 * consumes the event.
 */
package app.calendar.ui;

public final class RepeatTouchListener implements android.view.View.OnTouchListener {

    public final RepeatController owner;
    public final int kind;

    public RepeatTouchListener(RepeatController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        switch (this.kind) {
            case 0: {
                // ACTION_UP is the only action that clears the flag here. Returning
                // false lets click and long-click handling run as usual.
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    RepeatController repeatController = this.owner;
                    if (repeatController.plusPressed) {
                        repeatController.plusPressed = false;
                    }
                }
                return false;
            }
            default: {
                // Minus-side counterpart of the branch above: it checks the same ACTION_UP and
                // returns false as well.
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    RepeatController repeatController = this.owner;
                    if (repeatController.minusPressed) {
                        repeatController.minusPressed = false;
                    }
                }
                return false;
            }
        }
    }
}
