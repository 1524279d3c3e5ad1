package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import network.NetworkHelper;

/**
 * The rating dialog's state for MainActivity: w is the context, x the "never show" box, y the
 * rating preferences, z the activity to close, A the package name opened in the store, B the
 * preference key that stops the dialog and C the network check.
 */
public final class j4_2 {
    public final Object w;
    public CompoundButton x;
    public final Object y;
    public final Object z;
    public final Object A;
    public final Object B;
    public NetworkHelper C;

    public j4_2(Context context, SharedPreferences ratingPrefs, Activity activity) {
        this.w = context;
        this.y = ratingPrefs;
        this.z = activity;
        this.A = context.getPackageName();
        // MainActivity reads this key before it offers the dialog again.
        this.B = "rate_never";
    }
}
