/*
 * Names view ids as public static int fields that code refers to by name, and since none is final,
 * any of them can be reassigned at runtime. Declarations follow ASCII order of name, where
 * uppercase letters sort before the underscore and both before lowercase. Values strictly ascend
 * along that order, so every id is distinct, and keeping the order makes a duplicate or misplaced
 * entry easy to spot.
 */
package app.ids2;

public abstract class ViewIds {
    /**
     * The first seven action_bar entries are consecutive, one apart, before action_container skips
     * ahead.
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
    public static int auto = 2131296368;
    public static int blocking = 2131296380;
    public static int bottom = 2131296390;
    /**
     * buttonPanel precedes button_back because uppercase P sorts before the underscore in ASCII,
     * which is why camel-case names sit ahead of their snake-case siblings throughout.
     */
    public static int buttonPanel = 2131296445;
    /**
     * The four button_ entries are one apart, from button_back through button_skip.
     */
    public static int button_back = 2131296500;
    public static int button_message = 2131296501;
    public static int button_next = 2131296502;
    public static int button_skip = 2131296503;
    public static int center = 2131296524;
    public static int checkbox = 2131296533;
    public static int chronometer = 2131296535;
    public static int container = 2131296546;
    /**
     * content and contentPanel are consecutive; a name that extends another sorts right after it,
     * as custom and customPanel also show.
     */
    public static int content = 2131296547;
    public static int contentPanel = 2131296548;
    public static int coordinator = 2131296551;
    public static int coordinator_layout_slide = 2131296552;
    public static int custom = 2131296556;
    public static int customPanel = 2131296557;
    public static int decor_content_parent = 2131296570;
    public static int default_activity_button = 2131296572;
    /**
     * The five design_ entries are consecutive, one apart.
     */
    public static int design_bottom_sheet = 2131296577;
    public static int design_menu_item_action_area = 2131296578;
    public static int design_menu_item_action_area_stub = 2131296579;
    public static int design_menu_item_text = 2131296580;
    public static int design_navigation_view = 2131296581;
    public static int edit_query = 2131296606;
    public static int end = 2131296609;
    public static int expand_activities_button = 2131296632;
    public static int expanded_menu = 2131296633;
    public static int fill = 2131296648;
    public static int filled = 2131296652;
    public static int fixed = 2131296658;
    public static int forever = 2131296676;
    public static int ghost_view = 2131296680;
    public static int group_divider = 2131296685;
    public static int home = 2131296698;
    public static int icon = 2131296705;
    public static int icon_group = 2131296706;
    public static int image = 2131296718;
    public static int image_slide = 2131296720;
    public static int indicator = 2131296742;
    public static int info = 2131296743;
    public static int italic = 2131296747;
    public static int item_touch_helper_previous_elevation = 2131296755;
    public static int labeled = 2131296834;
    public static int left = 2131296838;
    /**
     * line1 and line3 hold adjacent values, because ids follow sorted names and not the digits
     * inside them.
     */
    public static int line1 = 2131296843;
    public static int line3 = 2131296844;
    public static int listMode = 2131296847;
    public static int list_item = 2131296848;
    public static int masked = 2131296921;
    public static int message = 2131296946;
    public static int mini = 2131296955;
    /**
     * The two mtrl_ entries are consecutive.
     */
    public static int mtrl_child_content_container = 2131296978;
    public static int mtrl_internal_children_alpha_tag = 2131296979;
    public static int multiply = 2131296991;
    /**
     * navigation_header_container and navigation_view are one apart, as are the five entries from
     * none through notification_main_column_container.
     */
    public static int navigation_header_container = 2131297009;
    public static int navigation_view = 2131297010;
    public static int none = 2131297013;
    public static int normal = 2131297014;
    public static int notification_background = 2131297015;
    public static int notification_main_column = 2131297016;
    public static int notification_main_column_container = 2131297017;
    public static int outline = 2131297035;
    public static int parallax = 2131297038;
    public static int parentPanel = 2131297040;
    public static int parent_matrix = 2131297042;
    public static int pin = 2131297092;
    public static int progress_circular = 2131297126;
    public static int progress_horizontal = 2131297127;
    public static int radio = 2131297129;
    public static int right = 2131297194;
    public static int right_icon = 2131297196;
    public static int right_side = 2131297197;
    public static int save_non_transition_alpha = 2131297232;
    public static int screen = 2131297237;
    /**
     * The scroll entries sort as scrollIndicatorDown, scrollIndicatorUp, scrollView, scrollable
     * because uppercase letters come before lowercase in ASCII; the first two are one apart.
     */
    public static int scrollIndicatorDown = 2131297239;
    public static int scrollIndicatorUp = 2131297240;
    public static int scrollView = 2131297242;
    public static int scrollable = 2131297243;
    /**
     * search_badge and search_bar are one apart; from search_button through search_src_text the
     * seven values are consecutive, and search_voice_btn then jumps ahead.
     */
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
    public static int selected = 2131297269;
    public static int shortcut = 2131297274;
    public static int slide_background = 2131297283;
    public static int snackbar_action = 2131297285;
    public static int snackbar_text = 2131297286;
    public static int spacer = 2131297289;
    public static int split_action_bar = 2131297294;
    /**
     * The three src_ entries are consecutive.
     */
    public static int src_atop = 2131297298;
    public static int src_in = 2131297299;
    public static int src_over = 2131297300;
    public static int start = 2131297302;
    public static int stretch = 2131297312;
    public static int submenuarrow = 2131297314;
    public static int submit_area = 2131297315;
    public static int swipeable_view_pager = 2131297317;
    public static int tabMode = 2131297324;
    /**
     * The three tag_ entries are consecutive.
     */
    public static int tag_transition_group = 2131297335;
    public static int tag_unhandled_key_event_manager = 2131297336;
    public static int tag_unhandled_key_listeners = 2131297337;
    public static int text = 2131297339;
    public static int text2 = 2131297341;
    public static int textSpacerNoButtons = 2131297346;
    public static int textSpacerNoTitle = 2131297347;
    /**
     * The three textinput_ entries are consecutive.
     */
    public static int textinput_counter = 2131297353;
    public static int textinput_error = 2131297354;
    public static int textinput_helper_text = 2131297355;
    public static int time = 2131297360;
    /**
     * title, titleDividerNoCustom and title_template are consecutive, with the camel-case name
     * again ahead of the underscore one.
     */
    public static int title = 2131297372;
    public static int titleDividerNoCustom = 2131297373;
    public static int title_template = 2131297374;
    /**
     * top, topPanel and touch_outside are consecutive, and topPanel sorts between them because P
     * precedes u.
     */
    public static int top = 2131297386;
    public static int topPanel = 2131297387;
    public static int touch_outside = 2131297388;
    /**
     * All five transition_ entries are consecutive, from transition_current_scene through
     * transition_transform.
     */
    public static int transition_current_scene = 2131297391;
    public static int transition_layout_save = 2131297392;
    public static int transition_position = 2131297393;
    public static int transition_scene_layoutid_cache = 2131297394;
    public static int transition_transform = 2131297395;
    /**
     * txt_description_slide and txt_title_slide are two apart.
     */
    public static int txt_description_slide = 2131297522;
    public static int txt_title_slide = 2131297524;
    /**
     * uniform, unlabeled and up are consecutive.
     */
    public static int uniform = 2131297526;
    public static int unlabeled = 2131297527;
    public static int up = 2131297528;
    /**
     * view_offset_helper and view_pager_slides are one apart.
     */
    public static int view_offset_helper = 2131297543;
    public static int view_pager_slides = 2131297544;
    public static int visible = 2131297550;
    /**
     * wrap_content ends the table with its largest id.
     */
    public static int wrap_content = 2131297561;
}
