/*
 * Static int constants named after views of a PIN screen: keypad buttons, rows, dots, and the
 * fingerprint and forgot views. Fields are listed in string order of their names. Each value is
 * one above the previous, apart from the gaps after keyboard_button_textview and before
 * round_container.
 */
package app.applock;

public abstract class IdRes {
    public static int keyboard_button_imageview = 2131296832;
    public static int keyboard_button_textview = 2131296833;
    public static int pin_code_button_0 = 2131297093;
    public static int pin_code_button_1 = 2131297094;
    /**
     * String order puts pin_code_button_10 after _1 and before _2, so its value is one above
     * pin_code_button_1.
     */
    public static int pin_code_button_10 = 2131297095;
    public static int pin_code_button_2 = 2131297096;
    public static int pin_code_button_3 = 2131297097;
    public static int pin_code_button_4 = 2131297098;
    public static int pin_code_button_5 = 2131297099;
    public static int pin_code_button_6 = 2131297100;
    public static int pin_code_button_7 = 2131297101;
    public static int pin_code_button_8 = 2131297102;
    public static int pin_code_button_9 = 2131297103;
    public static int pin_code_button_clear = 2131297104;
    public static int pin_code_fingerprint_imageview = 2131297105;
    public static int pin_code_fingerprint_textview = 2131297106;
    public static int pin_code_first_row = 2131297107;
    public static int pin_code_forgot_textview = 2131297108;
    public static int pin_code_fourth_row = 2131297109;
    public static int pin_code_gray_bar = 2131297110;
    public static int pin_code_keyboard_button_ripple = 2131297111;
    public static int pin_code_keyboard_view = 2131297112;
    public static int pin_code_logo_imageview = 2131297113;
    public static int pin_code_round = 2131297114;
    public static int pin_code_round_view = 2131297115;
    public static int pin_code_second_row = 2131297116;
    public static int pin_code_step_textview = 2131297117;
    public static int pin_code_third_row = 2131297118;
    public static int round_container = 2131297226;
}
