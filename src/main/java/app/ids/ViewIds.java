/*
 * Static view identifiers for a rating checkbox, a small app icon and a no-internet text.
 */
package app.ids;

public abstract class ViewIds {
    public static int cb_rating_never_show = 2131296519;
    public static int iv_app_icon_small = 2131296759;
    public static int tv_no_internet_content = 2131297478;
}
