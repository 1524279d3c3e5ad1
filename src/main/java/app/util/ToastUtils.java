package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(int duration, Context context, CharSequence text) {
        Toast.makeText(context, text, duration).show();
    }
}
