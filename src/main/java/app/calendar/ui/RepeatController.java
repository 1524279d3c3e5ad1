/*
 * Drives a pair of plus and minus views that step a long value within optional bounds and report
 * each change to a listener. The constructors copy a RepeatConfig, attach click, long-click and
 * touch listeners to both views, and push the starting value to the listener. In mode 0 the
 * listener is a ValueChangeListener: increment calls onIncrease and decrement calls onDecrease. In
 * mode 1 it is a TimeSelectionListener: increment calls setStartMillis and decrement calls
 * setEndMillis. The long-click listeners set plusPressed or minusPressed and post repeatRunnable
 * on the handler after delay ms.
 */
package app.calendar.ui;

import android.os.Handler;
import android.view.View;

import androidx.activity.d_2;

public final class RepeatController {

    /**
     * Handler() binds to the constructing thread's Looper, so the constructors must run on a
     * thread that has one.
     */
    public final Handler handler;
    public final Object listener;
    /**
     * -1 in min or max means that side has no bound.
     */
    public long min;
    public long max;
    public long value;
    public long step;
    public int delay;
    public boolean cyclic;
    /**
     * Set by the long-click listeners. In mode 0, RepeatTouchListener clears them when the finger
     * lifts.
     */
    public boolean plusPressed;
    public boolean minusPressed;
    public final d_2 repeatRunnable;
    public final View plusView;
    public final View minusView;
    /**
     * 0 selects ValueChangeListener callbacks and 1 selects TimeSelectionListener callbacks; the
     * constructor used decides which.
     */
    public int mode;

    /**
     * Delegates to the single-argument constructor, so config.listener must be null or a
     * ValueChangeListener.
     */
    public RepeatController( RepeatConfig config, int mode ) {
        this( config );
        this.mode = 0;
    }

    public final void decrement() {
        long min = this.min;
        long value = this.value;
        Object listener = this.listener;
        switch( this.mode ) {
            case 0: {
                long max = this.max;
                long next = 0L;
                long step = this.step;
                boolean cyclic = this.cyclic;
                // Takes value - step when there is no lower bound or the result stays at or above
                // min. Otherwise it holds still when not cyclic, or wraps to max when cyclic.
                // Example: with min 0, max 59, step 5 and value 3, 3 - 5 = -2 is below 0, so a
                // cyclic stepper moves to 59 and a non-cyclic one stays at 3. When cyclic is set
                // but max is -1, next keeps its initial 0.
                if( min == -1 || value - step >= min ) {
                    next = value - step;
                }
                else if( !cyclic ) {
                    next = value;
                }
                else if( max != -1 ) {
                    next = max;
                }
                // A change is applied only when next differs from value and a listener exists;
                // with a null listener, value never moves.
                if( next != value ) {
                    ValueChangeListener decreasable = (ValueChangeListener) listener;
                    if( decreasable != null ) {
                        this.value = next;
                        decreasable.onDecrease( next );
                        return;
                    }
                }
                return;
            }
            default: {
                long next = 0L;
                long step = this.step;
                boolean cyclic = this.cyclic;
                // Mode 1 uses the same bound rule but reports the lowered value through
                // setEndMillis.
                if( min == -1 || value - step >= min ) {
                    next = value - step;
                }
                else if( !cyclic ) {
                    next = value;
                }
                else {
                    long max = this.max;
                    if( max != -1 ) {
                        next = max;
                    }
                }
                if( next != value ) {
                    TimeSelectionListener timeListener = (TimeSelectionListener) listener;
                    if( timeListener != null ) {
                        this.value = next;
                        timeListener.setEndMillis( next );
                        return;
                    }
                }
                return;
            }
        }
    }
    public final void increment() {
        long max = this.max;
        long value = this.value;
        Object listener = this.listener;
        switch( this.mode ) {
            case 0: {
                long min = this.min;
                long step = this.step;
                boolean cyclic = this.cyclic;
                long next = 0L;
                // Mirror of decrement: step + value is used while it stays at or below max. Past
                // max, a non-cyclic stepper stays put and a cyclic one wraps to min. Example: with
                // min 0, max 23, step 1 and value 23, 24 > 23, so a cyclic stepper moves to 0.
                if( max == -1 || step + value <= max ) {
                    next = step + value;
                }
                else if( !cyclic ) {
                    next = value;
                }
                else if( min != -1 ) {
                    next = min;
                }
                if( next != value ) {
                    ValueChangeListener increasable = (ValueChangeListener) listener;
                    if( increasable != null ) {
                        this.value = next;
                        increasable.onIncrease( next );
                        return;
                    }
                }
                return;
            }
            default: {
                long next = 0L;
                long min = this.min;
                long step = this.step;
                boolean cyclic = this.cyclic;
                if( max == -1 || step + value <= max ) {
                    next = step + value;
                }
                else if( !cyclic ) {
                    next = value;
                }
                else if( min != -1 ) {
                    next = min;
                }
                // In mode 1 the raised value goes to setStartMillis.
                if( next != value ) {
                    TimeSelectionListener timeListener = (TimeSelectionListener) listener;
                    if( timeListener != null ) {
                        this.value = next;
                        timeListener.setStartMillis( next );
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Minus is kind 1 for all three listeners. Mode 1 long-presses through LongPressListener and
     * TouchResetListener. minusView must be non-null.
     */
    public final void attachMinusListeners() {
        switch( this.mode ) {
            case 0: {
                this.minusView.setOnClickListener( new RepeatClickListener( this, 1 ) );
                this.minusView.setOnLongClickListener( new RepeatLongClickListener( 1, this ) );
                this.minusView.setOnTouchListener( new RepeatTouchListener( this, 1 ) );
                return;
            }
            default: {
                this.minusView.setOnClickListener( new RepeatClickListener( this, 1 ) );
                this.minusView.setOnLongClickListener( new LongPressListener( this, 1 ) );
                this.minusView.setOnTouchListener( new TouchResetListener( this, 1 ) );
                return;
            }
        }
    }

    /**
     * The plus side is kind 0 for all three listeners, and plusView must be non-null.
     */
    public final void attachPlusListeners() {
        switch( this.mode ) {
            case 0: {
                this.plusView.setOnClickListener( new RepeatClickListener( this, 0 ) );
                this.plusView.setOnLongClickListener( new RepeatLongClickListener( 0, this ) );
                this.plusView.setOnTouchListener( new RepeatTouchListener( this, 0 ) );
                return;
            }
            default: {
                this.plusView.setOnClickListener( new RepeatClickListener( this, 0 ) );
                this.plusView.setOnLongClickListener( new LongPressListener( this, 0 ) );
                this.plusView.setOnTouchListener( new TouchResetListener( this, 0 ) );
                return;
            }
        }
    }

    public RepeatController( RepeatConfig repeatConfig ) {
        // Defaults are set first and then overwritten from the config, so RepeatConfig's own
        // defaults are the ones that normally apply.
        this.mode = 0;
        this.handler = new android.os.Handler();
        this.min = -1L;
        this.max = -1L;
        this.value = 0L;
        this.step = 1L;
        this.delay = 50;
        this.cyclic = false;
        this.plusPressed = false;
        this.minusPressed = false;
        this.repeatRunnable = new d_2( 21, this );
        this.plusView = repeatConfig.addButton;
        this.minusView = repeatConfig.minusButton;
        this.min = repeatConfig.minValue;
        this.max = repeatConfig.maxValue;
        this.value = repeatConfig.value;
        this.step = repeatConfig.step;
        this.delay = repeatConfig.delay;
        this.cyclic = repeatConfig.cyclic;
        // This cast throws ClassCastException unless config.listener is null or a
        // ValueChangeListener.
        this.listener = (ValueChangeListener) repeatConfig.listener;
        attachMinusListeners();
        attachPlusListeners();
        // Both callbacks receive the starting value once, with no step and no bound check.
        if( this.listener != null ) {
            ( (ValueChangeListener) this.listener ).onIncrease( this.value );
            ( (ValueChangeListener) this.listener ).onDecrease( this.value );
        }
    }

    /**
     * Builds a mode 1 controller whose listener comes from config.listener, which must be null or
     * a TimeSelectionListener.
     */
    public RepeatController( RepeatConfig repeatConfig, Object switchListener ) {
        this.mode = 1;
        this.handler = new android.os.Handler();
        this.min = -1L;
        this.max = -1L;
        this.value = 0L;
        this.step = 1L;
        this.delay = 50;
        this.cyclic = false;
        this.plusPressed = false;
        this.minusPressed = false;
        this.repeatRunnable = new d_2( 22, this );
        this.plusView = repeatConfig.addButton;
        this.minusView = repeatConfig.minusButton;
        this.min = repeatConfig.minValue;
        this.max = repeatConfig.maxValue;
        this.value = repeatConfig.value;
        this.step = repeatConfig.step;
        this.delay = repeatConfig.delay;
        this.cyclic = repeatConfig.cyclic;
        this.listener = (TimeSelectionListener) repeatConfig.listener;
        attachMinusListeners();
        attachPlusListeners();
        // The starting value is sent to both setStartMillis and setEndMillis.
        if( this.listener != null ) {
            ( (TimeSelectionListener) this.listener ).setStartMillis( this.value );
            ( (TimeSelectionListener) this.listener ).setEndMillis( this.value );
        }
    }
}
