/*
 * Fades in the view of a transition target from fully transparent to opaque. The int held by an
 * IntValueHolder sets the duration in milliseconds.
 */
package app.ads;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.target.TransitionViewTarget;

public final class AlphaFadeFilter implements Filter {
    public final IntValueHolder config;

    public AlphaFadeFilter(IntValueHolder config) {
        this.config = config;
    }

    @Override
    public boolean accept(Object source, TransitionTarget result) {
        View view = ((TransitionViewTarget) result).view;
        if (view != null) {
            // Clearing first cancels any running animation, so each call restarts the fade from
            // alpha 0.
            view.clearAnimation();
            IntValueHolder config = this.config;
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(config.value);
            view.startAnimation(animation);
        }
        // Returns false even after starting the fade, the same as NoOpFilter does.
        return false;
    }
}
