package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import network.NetworkHelper;

/**
 * The rating dialog's state for MainActivity: the activity to close, the package name opened in
 * the store and the preference key that stops the dialog.
 */
public final class RatingDialogState {
    public final Object context;
    public CompoundButton neverShowBox;
    public final Object ratingPrefs;
    public final Object activity;
    public final Object packageName;
    public final Object neverShowKey;
    public NetworkHelper networkHelper;

    public RatingDialogState(Context context, SharedPreferences ratingPrefs, Activity activity) {
        this.context = context;
        this.ratingPrefs = ratingPrefs;
        this.activity = activity;
        this.packageName = context.getPackageName();
        // MainActivity reads this key before it offers the dialog again.
        this.neverShowKey = "rate_never";
    }
}
