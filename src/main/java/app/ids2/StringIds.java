/*
 * Names string resource ids as public static int fields that code reads directly, and since they
 * are not final, any code can reassign them. Entries are declared in ASCII order of name and their
 * values strictly ascend along that order, so no two names share an id.
 */
package app.ids2;

public abstract class StringIds {
    /**
     * The abc_ entries take consecutive values, each one more than the last, from here through
     * abc_toolbar_collapse_description.
     */
    public static int abc_action_bar_home_description = 2131820544;
    public static int abc_action_bar_up_description = 2131820545;
    public static int abc_action_menu_overflow_description = 2131820546;
    public static int abc_action_mode_done = 2131820547;
    public static int abc_activity_chooser_view_see_all = 2131820548;
    public static int abc_activitychooserview_choose_application = 2131820549;
    public static int abc_capital_off = 2131820550;
    public static int abc_capital_on = 2131820551;
    public static int abc_menu_alt_shortcut_label = 2131820552;
    public static int abc_menu_ctrl_shortcut_label = 2131820553;
    public static int abc_menu_delete_shortcut_label = 2131820554;
    public static int abc_menu_enter_shortcut_label = 2131820555;
    public static int abc_menu_function_shortcut_label = 2131820556;
    public static int abc_menu_meta_shortcut_label = 2131820557;
    public static int abc_menu_shift_shortcut_label = 2131820558;
    public static int abc_menu_space_shortcut_label = 2131820559;
    public static int abc_menu_sym_shortcut_label = 2131820560;
    public static int abc_prepend_shortcut_label = 2131820561;
    public static int abc_search_hint = 2131820562;
    public static int abc_searchview_description_clear = 2131820563;
    public static int abc_searchview_description_query = 2131820564;
    public static int abc_searchview_description_search = 2131820565;
    public static int abc_searchview_description_submit = 2131820566;
    public static int abc_searchview_description_voice = 2131820567;
    public static int abc_shareactionprovider_share_with = 2131820568;
    public static int abc_shareactionprovider_share_with_application = 2131820569;
    public static int abc_toolbar_collapse_description = 2131820570;
    /**
     * From app_name on, values still ascend but are no longer one apart, so an id cannot be
     * inferred from its neighbour.
     */
    public static int app_name = 2131820620;
    public static int appbar_scrolling_view_behavior = 2131820621;
    public static int bottom_sheet_behavior = 2131820631;
    public static int character_counter_content_description = 2131820668;
    public static int character_counter_pattern = 2131820670;
    public static int fab_transformation_scrim_behavior = 2131820836;
    public static int fab_transformation_sheet_behavior = 2131820837;
    /**
     * grant_permissions and please_grant_permissions are separate entries with distinct ids, even
     * though one name contains the other.
     */
    public static int grant_permissions = 2131820863;
    public static int hide_bottom_view_on_scroll_behavior = 2131820866;
    public static int impassable_slide = 2131820878;
    public static int mtrl_chip_close_icon_content_description = 2131820979;
    /**
     * password_toggle_content_description and the four path_password entries below it run
     * consecutively, one apart.
     */
    public static int password_toggle_content_description = 2131821086;
    public static int path_password_eye = 2131821087;
    public static int path_password_eye_mask_strike_through = 2131821088;
    public static int path_password_eye_mask_visible = 2131821089;
    public static int path_password_strike_through = 2131821090;
    public static int please_grant_permissions = 2131821120;
    public static int search_menu_title = 2131821192;
    /**
     * Ends the table with its largest id.
     */
    public static int status_bar_notification_info_overflow = 2131821274;
}
