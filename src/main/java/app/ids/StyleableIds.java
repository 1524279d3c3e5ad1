/*
 * Styleable attribute arrays for the circular image view, plus index constants into them.
 */
package app.ids;

public abstract class StyleableIds {
    public static int CircularImageViewStyle_circularImageViewDefault;
    public static int CircularImageView_civ_border;
    public static int[] CircularImageView = {2130968844, 2130968845, 2130968847, 2130968850, 2130968851, 2130968852,
            2130968853, 2130968854};
    /**
     * Each index picks a slot in the CircularImageView array; civ_border_width 2 picks the third
     * entry. civ_border and the style default are left at 0, the first slot.
     */
    public static int CircularImageView_civ_border_color = 1;
    public static int CircularImageView_civ_border_width = 2;
    public static int CircularImageView_civ_selector = 3;
    public static int CircularImageView_civ_selector_color = 4;
    public static int CircularImageView_civ_selector_stroke_color = 5;
    public static int CircularImageView_civ_selector_stroke_width = 6;
    public static int CircularImageView_civ_shadow = 7;
    public static int[] CircularImageViewStyle = {2130968842};
}
