/*
 * Forwards a plain tap on a stepper button to its RepeatController: kind 0 steps up once and any
 * other kind steps down once.
 */
package app.calendar.ui;

public final class RepeatClickListener implements android.view.View.OnClickListener {

    public final RepeatController owner;
    public final int kind;

    public RepeatClickListener( RepeatController owner, int kind ) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick( android.view.View v ) {
        switch( this.kind ) {
            case 0: {
                this.owner.increment();
                return;
            }
            default: {
                this.owner.decrement();
                return;
            }
        }
    }
}
