/*
 * Seven static int constants named after drawables such as backspace, fingerprint and PIN dot
 * images, each with a fixed value.
 */
package app.applock;

public abstract class DrawableRes {
    public static int ic_backspace_grey600_24dp = 2131231024;
    public static int ic_fingerprint_error = 2131231095;
    public static int ic_fingerprint_success = 2131231096;
    public static int ic_fp_40px = 2131231101;
    public static int pin_code_round_empty = 2131231325;
    public static int pin_code_round_full = 2131231326;
    public static int tile = 2131231336;
}
