package display;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to screen pixels.
 */
public final class DpUtils {

    private DpUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
