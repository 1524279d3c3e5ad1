/*
 * Starts auto-repeat on a long press of a stepper button. For any kind other than 0 or 1, it
 * instead forwards a long press on a CircleAttribute to that object's own listener. owner must be
 * a RepeatController for kinds 0 and 1 and a CircleAttribute otherwise.
 */
package app.calendar.ui;

public final class RepeatLongClickListener implements android.view.View.OnLongClickListener {

    public final Object owner;
    public final int kind;

    public RepeatLongClickListener( int kind, Object owner ) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick( android.view.View v ) {
        boolean result = false;
        switch( this.kind ) {
            // Kind 0 marks the plus side as pressed and schedules repeatRunnable after delay ms;
            // kind 1 does the same for minus. Both return false, so the long press is not
            // consumed.
            case 0: {
                RepeatController repeatController = (RepeatController) this.owner;
                repeatController.plusPressed = true;
                repeatController.handler.postDelayed( repeatController.repeatRunnable, repeatController.delay );
            }
            return false;
            case 1: {
                RepeatController repeatController = (RepeatController) this.owner;
                repeatController.minusPressed = true;
                repeatController.handler.postDelayed( repeatController.repeatRunnable, repeatController.delay );
            }
            return false;
            default: {
                com.androidapps.apptools.shapes.CircleAttribute circleAttr = (com.androidapps.apptools.shapes.CircleAttribute) this.owner;
                // Returns true only when a listener is set and the last touch point, truncated to
                // int, falls inside hitBounds.
                if( circleAttr.longPressListener != null ) {
                    // only report long presses that land inside the hit area
                    if( circleAttr.hitBounds.contains( (int) circleAttr.lastTouchX, (int) circleAttr.lastTouchY ) ) {
                        circleAttr.longPressListener.onLongPress( circleAttr );
                        result = true;
                    }
                }
                return result;
            }
        }
    }
}
