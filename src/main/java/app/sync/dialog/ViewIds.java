/*
 * Holds integer view ids as static fields, read wherever code looks up a view by id, as
 * BottomDialogHolder does. The fields are public and not final, so they are not compile-time
 * constants. They are read at run time, cannot serve as switch case labels, and any assignment
 * changes the id that every later lookup uses. Values rise in declaration order, with gaps between
 * them. The abstract class holds only these fields.
 */
package app.sync.dialog;

public abstract class ViewIds {
    /**
     * Each value must match the id the view was given in the inflated layout; otherwise
     * findViewById returns null for it.
     */
    public static int action_bar = 2131296313;
    public static int action_bar_activity_content = 2131296314;
    public static int action_bar_container = 2131296315;
    public static int action_bar_root = 2131296316;
    public static int action_bar_spinner = 2131296317;
    public static int action_bar_subtitle = 2131296318;
    public static int action_bar_title = 2131296319;
    public static int action_container = 2131296321;
    public static int action_context_bar = 2131296322;
    public static int action_divider = 2131296325;
    public static int action_image = 2131296331;
    public static int action_menu_divider = 2131296333;
    public static int action_menu_presenter = 2131296334;
    public static int action_mode_bar = 2131296335;
    public static int action_mode_bar_stub = 2131296336;
    public static int action_mode_close_button = 2131296337;
    public static int action_text = 2131296346;
    public static int actions = 2131296348;
    public static int activity_chooser_view_content = 2131296349;
    public static int add = 2131296352;
    public static int alertTitle = 2131296358;
    public static int async = 2131296367;
    public static int blocking = 2131296380;
    public static int buttonContainer = 2131296443;
    /**
     * BottomDialogHolder reads this id and buttonPositive for its two Button fields, so both must
     * name Button views in its layout.
     */
    public static int buttonNegative = 2131296444;
    public static int buttonPanel = 2131296445;
    public static int buttonPositive = 2131296499;
    public static int checkbox = 2131296533;
    public static int chronometer = 2131296535;
    public static int contentPanel = 2131296548;
    public static int custom = 2131296556;
    public static int customPanel = 2131296557;
    public static int decor_content_parent = 2131296570;
    public static int default_activity_button = 2131296572;
    /**
     * BottomDialogHolder uses dialogIcon, dialogMessage and dialogTitle for its icon and two text
     * views, so the two text ids must name TextView views.
     */
    public static int dialogIcon = 2131296582;
    public static int dialogMessage = 2131296583;
    public static int dialogTitle = 2131296584;
    public static int edit_query = 2131296606;
    public static int expand_activities_button = 2131296632;
    public static int expanded_menu = 2131296633;
    public static int forever = 2131296676;
    public static int home = 2131296698;
    public static int icon = 2131296705;
    public static int icon_group = 2131296706;
    public static int image = 2131296718;
    public static int info = 2131296743;
    public static int italic = 2131296747;
    public static int line1 = 2131296843;
    public static int line3 = 2131296844;
    public static int listMode = 2131296847;
    public static int list_item = 2131296848;
    public static int mainDialogContainer = 2131296917;
    /**
     * message and dialogMessage are separate ids, and BottomDialogHolder looks up only
     * dialogMessage.
     */
    public static int message = 2131296946;
    /**
     * BottomDialogHolder looks this id up as a LinearLayout.
     */
    public static int messageContainer = 2131296947;
    public static int multiply = 2131296991;
    public static int none = 2131297013;
    public static int normal = 2131297014;
    public static int notification_background = 2131297015;
    public static int notification_main_column = 2131297016;
    public static int notification_main_column_container = 2131297017;
    public static int parentPanel = 2131297040;
    public static int progress_circular = 2131297126;
    public static int progress_horizontal = 2131297127;
    public static int radio = 2131297129;
    public static int right_icon = 2131297196;
    public static int right_side = 2131297197;
    public static int screen = 2131297237;
    public static int scrollIndicatorDown = 2131297239;
    public static int scrollIndicatorUp = 2131297240;
    public static int scrollMessage = 2131297241;
    public static int scrollView = 2131297242;
    public static int search_badge = 2131297244;
    public static int search_bar = 2131297245;
    public static int search_button = 2131297247;
    public static int search_close_btn = 2131297248;
    public static int search_edit_frame = 2131297249;
    public static int search_go_btn = 2131297250;
    public static int search_mag_icon = 2131297251;
    public static int search_plate = 2131297252;
    public static int search_src_text = 2131297253;
    public static int search_voice_btn = 2131297267;
    public static int select_dialog_listview = 2131297268;
    public static int shortcut = 2131297274;
    public static int spacer = 2131297289;
    public static int split_action_bar = 2131297294;
    public static int src_atop = 2131297298;
    public static int src_in = 2131297299;
    public static int src_over = 2131297300;
    public static int submenuarrow = 2131297314;
    public static int submit_area = 2131297315;
    public static int tabMode = 2131297324;
    public static int tag_transition_group = 2131297335;
    public static int text = 2131297339;
    public static int text2 = 2131297341;
    /**
     * BottomDialogHolder stores the view with this id in its buttonContainer field, typed
     * RelativeLayout, so the view under this id must be a RelativeLayout there.
     */
    public static int textContainer = 2131297342;
    public static int textSpacerNoButtons = 2131297346;
    public static int textSpacerNoTitle = 2131297347;
    public static int time = 2131297360;
    public static int title = 2131297372;
    public static int titleDividerNoCustom = 2131297373;
    public static int title_template = 2131297374;
    public static int topPanel = 2131297387;
    public static int uniform = 2131297526;
    public static int up = 2131297528;
    /**
     * Though it shares its name with a layout constant, this is a view id value, not
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public static int wrap_content = 2131297561;
}
