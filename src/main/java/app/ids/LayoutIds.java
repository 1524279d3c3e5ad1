/*
 * Static resource identifiers for two dialog layouts.
 */
package app.ids;

public abstract class LayoutIds {
    public static int dialog_no_internet = 2131492932;
    public static int dialog_rating = 2131492940;
}
