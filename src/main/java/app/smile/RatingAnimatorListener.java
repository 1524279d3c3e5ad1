/*
 * Animator listener tied to one SmileRating view. At start it passes the x of the Point at
 * position e0 in G to g, unless e0 is -1. At end it copies e0 into f0 and h0. Repeat and cancel do
 * nothing.
 */
package app.smile;

import android.animation.Animator;

import com.hsalf.smilerating.SmileRating;

public final class RatingAnimatorListener implements Animator.AnimatorListener {
    public final SmileRating rating;

    public RatingAnimatorListener(SmileRating rating) {
        this.rating = rating;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        SmileRating ratingView = this.rating;
        int index = ratingView.e0;
        // The -1 check comes before the list lookup, so G.get is never called with -1.
        if (-1 != index) {
            float x = ((Point) ratingView.G.get(index)).x;
            ratingView.g(x);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = SmileRating.t0;
        SmileRating ratingView = this.rating;
        int selectedIndex = ratingView.getSelectedSmile();
        // The chained assignment sets f0 from e0 first, then h0 from that value, so all three end
        // equal.
        ratingView.h0 = ratingView.f0 = ratingView.e0;
    }
}
