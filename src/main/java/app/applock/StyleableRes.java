/*
 * Two static int arrays plus index constants into them.
 */
package app.applock;

public abstract class StyleableRes {
    /**
     * The KeyboardButtonView_* indexes run 0 to 6 and match the seven slots of KeyboardButtonView.
     * The PinCodeView_* indexes use 0 and 1 of the two-slot PinCodeView.
     */
    public static int KeyboardButtonView_lp_keyboard_button_image = 0;
    public static int KeyboardButtonView_lp_keyboard_button_ripple_enabled = 1;
    public static int KeyboardButtonView_lp_keyboard_button_text = 2;
    public static int KeyboardButtonView_lp_pin_forgot_dialog_content = 3;
    public static int KeyboardButtonView_lp_pin_forgot_dialog_negative = 4;
    public static int KeyboardButtonView_lp_pin_forgot_dialog_positive = 5;
    public static int KeyboardButtonView_lp_pin_forgot_dialog_title = 6;
    public static int PinCodeView_lp_empty_pin_dot = 0;
    public static int PinCodeView_lp_full_pin_dot = 1;
    public static int[] KeyboardButtonView = {2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390};
    public static int[] PinCodeView = {2130969382, 2130969383};
}
