package theme;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

/**
 * Stand-in for the bottom dialog library's colour helpers: tells light colours from dark ones and
 * gives a dialog button its background.
 */
public class ColorUtils {

    /** True when the colour is light enough that dark text reads well on it. */
    public static boolean isColorLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance >= 0.5;
    }

    /**
     * A filled button gets a rounded accent background; any other button gets the dialog's
     * background (transparent when backgroundColor is -1, i.e. unset).
     */
    public static void styleButton(int backgroundColor, int accentColor, Button button, boolean filled) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * button.getResources().getDisplayMetrics().density);
        background.setColor(filled ? accentColor : (backgroundColor == -1 ? Color.TRANSPARENT : backgroundColor));
        button.setBackground(background);
    }
}
