/*
 * Five static int constants named after layouts, each holding one fixed value.
 */
package app.applock;

public abstract class LayoutRes {
    public static int activity_pin_code = 2131492894;
    public static int view_keyboard = 2131493110;
    public static int view_keyboard_button = 2131493111;
    public static int view_round = 2131493112;
    public static int view_round_pin_code = 2131493113;
}
