/*
 * Holds twelve month-named integer IDs as non-final public static fields, with values from
 * 0x7f0a0054 to 0x7f0a005f.
 */
package app.ids3;

public abstract class PreferenceDefaultIds {

    /**
     * Ordered by month name, not calendar order: pref_default_jan is 0x7f0a0058, so a month number
     * cannot index these by arithmetic.
     */
    public static int pref_default_apr = 0x7f0a0054;
    public static int pref_default_aug = 0x7f0a0055;
    public static int pref_default_dec = 0x7f0a0056;
    public static int pref_default_feb = 0x7f0a0057;
    public static int pref_default_jan = 0x7f0a0058;
    public static int pref_default_jul = 0x7f0a0059;
    public static int pref_default_jun = 0x7f0a005a;
    public static int pref_default_mar = 0x7f0a005b;
    public static int pref_default_may = 0x7f0a005c;
    public static int pref_default_nov = 0x7f0a005d;
    public static int pref_default_oct = 0x7f0a005e;
    public static int pref_default_sep = 0x7f0a005f;

}
