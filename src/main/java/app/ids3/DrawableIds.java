/*
 * Holds a flat table of named integer IDs as public static fields of one abstract class, with no
 * methods and no logic. Callers read a field by name, such as DrawableIds.cloud, and get the int
 * stored there. Fields are listed in alphabetical name order, and their values rise strictly in
 * that same order from 0x7f08007b to 0x7f08026f, with gaps. The fields are not final, so the table
 * is shared mutable state: a write from anywhere is seen by every later reader.
 */
package app.ids3;

/**
 * Declared abstract though it has no abstract members, so it cannot be created with new, and the
 * fields are reached through the class name. None of the fields is final, so javac does not inline
 * them into callers, and none can be used as a case label in a switch, which requires a
 * compile-time constant.
 */
public abstract class DrawableIds {

    /**
     * Lowest value in the table. Every later field holds a larger number, so the values are unique
     * within this class as written.
     */
    public static int app_icon_large = 0x7f08007b;
    /**
     * No field here holds 0x7f08007c or 0x7f08007d, so code must not assume the IDs form an
     * unbroken run or step from one name to the next by adding 1.
     */
    public static int border_bg_in_app_title = 0x7f08007e;
    public static int border_drawable = 0x7f08007f;
    /**
     * The calendar_theme_N fields sort by name as strings, not by N, so numbering and values
     * diverge: calendar_theme_1 is 0x7f080089, and adding 1 gives 0x7f08008a, which is
     * calendar_theme_10, not calendar_theme_2.
     */
    public static int calendar_theme_1 = 0x7f080089;
    public static int calendar_theme_10 = 0x7f08008a;
    public static int calendar_theme_11 = 0x7f08008b;
    public static int calendar_theme_12 = 0x7f08008c;
    public static int calendar_theme_13 = 0x7f08008d;
    public static int calendar_theme_14 = 0x7f08008e;
    public static int calendar_theme_15 = 0x7f08008f;
    public static int calendar_theme_16 = 0x7f080090;
    public static int calendar_theme_17 = 0x7f080091;
    public static int calendar_theme_18 = 0x7f080092;
    public static int calendar_theme_19 = 0x7f080093;
    /**
     * calendar_theme_2 lands after calendar_theme_19 because the character 2 sorts after 1. Its
     * value 0x7f080094 is eleven past calendar_theme_1, so a lookup by theme number needs an
     * explicit name-to-field mapping rather than base plus offset.
     */
    public static int calendar_theme_2 = 0x7f080094;
    public static int calendar_theme_20 = 0x7f080095;
    public static int calendar_theme_21 = 0x7f080096;
    public static int calendar_theme_22 = 0x7f080097;
    public static int calendar_theme_23 = 0x7f080098;
    public static int calendar_theme_24 = 0x7f080099;
    public static int calendar_theme_25 = 0x7f08009a;
    public static int calendar_theme_26 = 0x7f08009b;
    public static int calendar_theme_27 = 0x7f08009c;
    public static int calendar_theme_28 = 0x7f08009d;
    public static int calendar_theme_29 = 0x7f08009e;
    /**
     * calendar_theme_3 likewise follows the whole twenties block and sits just before
     * calendar_theme_30.
     */
    public static int calendar_theme_3 = 0x7f08009f;
    public static int calendar_theme_30 = 0x7f0800a0;
    public static int calendar_theme_31 = 0x7f0800a1;
    public static int calendar_theme_32 = 0x7f0800a2;
    public static int calendar_theme_33 = 0x7f0800a3;
    public static int calendar_theme_34 = 0x7f0800a4;
    public static int calendar_theme_35 = 0x7f0800a5;
    public static int calendar_theme_36 = 0x7f0800a6;
    public static int calendar_theme_37 = 0x7f0800a7;
    public static int calendar_theme_38 = 0x7f0800a8;
    public static int calendar_theme_39 = 0x7f0800a9;
    public static int calendar_theme_4 = 0x7f0800aa;
    public static int calendar_theme_40 = 0x7f0800ab;
    /**
     * Single-digit suffixes 5 to 9 come last because each follows its own tens group in string
     * order, so calendar_theme_40 precedes calendar_theme_5.
     */
    public static int calendar_theme_5 = 0x7f0800ac;
    public static int calendar_theme_6 = 0x7f0800ad;
    public static int calendar_theme_7 = 0x7f0800ae;
    public static int calendar_theme_8 = 0x7f0800af;
    /**
     * calendar_theme_9 closes a run of 40 consecutive values, 0x7f080089 through 0x7f0800b0, with
     * no gaps inside the run.
     */
    public static int calendar_theme_9 = 0x7f0800b0;
    /**
     * cloud takes the very next value, 0x7f0800b1, directly after the theme run.
     */
    public static int cloud = 0x7f0800b1;
    public static int common_circular_accounts_bg = 0x7f0800b2;
    public static int common_circular_bg_drawable = 0x7f0800b3;
    public static int common_circular_red_bg_drawable = 0x7f0800b4;
    /**
     * The 24 values between common_circular_red_bg_drawable at 0x7f0800b4 and this field at
     * 0x7f0800cd are not assigned here.
     */
    public static int drawable_transparent_dialog_pattern = 0x7f0800cd;
    public static int fab_label_background = 0x7f0800d1;
    public static int flat_come_back_calendar = 0x7f0800d2;
    public static int flat_google_calendar_sync = 0x7f0800d3;
    /**
     * flat_intro_image 1 to 4 are consecutive, 0x7f0800d4 to 0x7f0800d7, because single digits
     * sort in numeric order.
     */
    public static int flat_intro_image_1 = 0x7f0800d4;
    public static int flat_intro_image_2 = 0x7f0800d5;
    public static int flat_intro_image_3 = 0x7f0800d6;
    public static int flat_intro_image_4 = 0x7f0800d7;
    public static int flat_reminder_checklist = 0x7f0800d8;
    public static int flat_reminder_holiday = 0x7f0800d9;
    public static int flat_reminder_notes = 0x7f0800da;
    public static int flat_reminder_notify = 0x7f0800db;
    public static int flat_reminder_picture = 0x7f0800dc;
    public static int flat_reminder_voice = 0x7f0800dd;
    /**
     * holiday_border_drawable sits directly before the numbered holiday set, at 0x7f0800e0.
     */
    public static int holiday_border_drawable = 0x7f0800e0;
    /**
     * The 40 holiday_drawable_N fields run without gaps from 0x7f0800e1 to 0x7f080108 and follow
     * the same string order as the calendar themes, so holiday_drawable_2 is 0x7f0800ec, eleven
     * past holiday_drawable_1.
     */
    public static int holiday_drawable_1 = 0x7f0800e1;
    public static int holiday_drawable_10 = 0x7f0800e2;
    public static int holiday_drawable_11 = 0x7f0800e3;
    public static int holiday_drawable_12 = 0x7f0800e4;
    public static int holiday_drawable_13 = 0x7f0800e5;
    public static int holiday_drawable_14 = 0x7f0800e6;
    public static int holiday_drawable_15 = 0x7f0800e7;
    public static int holiday_drawable_16 = 0x7f0800e8;
    public static int holiday_drawable_17 = 0x7f0800e9;
    public static int holiday_drawable_18 = 0x7f0800ea;
    public static int holiday_drawable_19 = 0x7f0800eb;
    public static int holiday_drawable_2 = 0x7f0800ec;
    public static int holiday_drawable_20 = 0x7f0800ed;
    public static int holiday_drawable_21 = 0x7f0800ee;
    public static int holiday_drawable_22 = 0x7f0800ef;
    public static int holiday_drawable_23 = 0x7f0800f0;
    public static int holiday_drawable_24 = 0x7f0800f1;
    public static int holiday_drawable_25 = 0x7f0800f2;
    public static int holiday_drawable_26 = 0x7f0800f3;
    public static int holiday_drawable_27 = 0x7f0800f4;
    public static int holiday_drawable_28 = 0x7f0800f5;
    public static int holiday_drawable_29 = 0x7f0800f6;
    public static int holiday_drawable_3 = 0x7f0800f7;
    public static int holiday_drawable_30 = 0x7f0800f8;
    public static int holiday_drawable_31 = 0x7f0800f9;
    public static int holiday_drawable_32 = 0x7f0800fa;
    public static int holiday_drawable_33 = 0x7f0800fb;
    public static int holiday_drawable_34 = 0x7f0800fc;
    public static int holiday_drawable_35 = 0x7f0800fd;
    public static int holiday_drawable_36 = 0x7f0800fe;
    public static int holiday_drawable_37 = 0x7f0800ff;
    public static int holiday_drawable_38 = 0x7f080100;
    public static int holiday_drawable_39 = 0x7f080101;
    public static int holiday_drawable_4 = 0x7f080102;
    public static int holiday_drawable_40 = 0x7f080103;
    public static int holiday_drawable_5 = 0x7f080104;
    public static int holiday_drawable_6 = 0x7f080105;
    public static int holiday_drawable_7 = 0x7f080106;
    public static int holiday_drawable_8 = 0x7f080107;
    public static int holiday_drawable_9 = 0x7f080108;
    public static int ic_about_facebook_48 = 0x7f080109;
    public static int ic_about_google_play_48 = 0x7f08010a;
    public static int ic_about_twitter_48 = 0x7f08010b;
    public static int ic_about_web_48 = 0x7f08010c;
    public static int ic_action_about = 0x7f08010d;
    /**
     * 0x7f08010e is skipped between ic_action_about and this field.
     */
    public static int ic_action_back = 0x7f08010f;
    public static int ic_action_brush = 0x7f080110;
    public static int ic_action_calendar = 0x7f080111;
    public static int ic_action_close = 0x7f080112;
    /**
     * Each redo and undo icon is paired with a _disabled variant on the next value, so as listed
     * the enabled and disabled IDs differ by exactly 1.
     */
    public static int ic_action_content_redo = 0x7f080113;
    public static int ic_action_content_redo_disabled = 0x7f080114;
    public static int ic_action_content_undo = 0x7f080115;
    public static int ic_action_content_undo_disabled = 0x7f080116;
    public static int ic_action_copy = 0x7f080117;
    public static int ic_action_delete = 0x7f080118;
    public static int ic_action_diary = 0x7f080119;
    public static int ic_action_edit = 0x7f08011a;
    public static int ic_action_holiday = 0x7f08011b;
    public static int ic_action_holiday_72 = 0x7f08011c;
    public static int ic_action_mail = 0x7f08011d;
    public static int ic_action_more_vert = 0x7f08011e;
    public static int ic_action_palette = 0x7f08011f;
    public static int ic_action_pencil = 0x7f080120;
    public static int ic_action_save = 0x7f080121;
    public static int ic_action_search = 0x7f080122;
    public static int ic_action_settings = 0x7f080123;
    public static int ic_action_share = 0x7f080124;
    public static int ic_action_summary = 0x7f080125;
    public static int ic_action_voice_72 = 0x7f080126;
    public static int ic_add_alarm = 0x7f080127;
    public static int ic_add_checklist_36 = 0x7f080128;
    public static int ic_add_event_36 = 0x7f080129;
    public static int ic_add_event_72 = 0x7f08012a;
    public static int ic_add_note_36 = 0x7f08012b;
    public static int ic_add_note_72 = 0x7f08012c;
    public static int ic_add_reminder_36 = 0x7f08012d;
    public static int ic_add_reminder_72 = 0x7f08012e;
    /**
     * 0x7f08012f and 0x7f080130 are not assigned here.
     */
    public static int ic_bell_alarm_48 = 0x7f080131;
    public static int ic_bmb_doodle = 0x7f080132;
    public static int ic_bmb_rating = 0x7f080133;
    public static int ic_calendar_clock = 0x7f080134;
    public static int ic_calendar_sync_48 = 0x7f080135;
    public static int ic_calendar_time_48 = 0x7f080136;
    public static int ic_camera_36 = 0x7f080137;
    public static int ic_camera_72 = 0x7f080138;
    public static int ic_cancel_reminder = 0x7f080139;
    public static int ic_check_list_72 = 0x7f08013a;
    public static int ic_checklist = 0x7f08013b;
    public static int ic_checklist_add = 0x7f08013c;
    public static int ic_checklist_marked = 0x7f08013d;
    /**
     * Values 0x7f08013e to 0x7f080140 are unassigned before this field, and 0x7f080142 is skipped
     * before ic_close_48.
     */
    public static int ic_clock_48 = 0x7f080141;
    public static int ic_close_48 = 0x7f080143;
    /**
     * The twelve ic_cloud variants are ordered by colour (black, grey600, white) and then by size
     * 18, 24, 36, 48. Every size has two digits, so string order matches numeric order here,
     * giving consecutive values 0x7f080144 to 0x7f08014f.
     */
    public static int ic_cloud_black_18dp = 0x7f080144;
    public static int ic_cloud_black_24dp = 0x7f080145;
    public static int ic_cloud_black_36dp = 0x7f080146;
    public static int ic_cloud_black_48dp = 0x7f080147;
    public static int ic_cloud_grey600_18dp = 0x7f080148;
    public static int ic_cloud_grey600_24dp = 0x7f080149;
    public static int ic_cloud_grey600_36dp = 0x7f08014a;
    public static int ic_cloud_grey600_48dp = 0x7f08014b;
    public static int ic_cloud_white_18dp = 0x7f08014c;
    public static int ic_cloud_white_24dp = 0x7f08014d;
    public static int ic_cloud_white_36dp = 0x7f08014e;
    public static int ic_cloud_white_48dp = 0x7f08014f;
    public static int ic_consent_48 = 0x7f080150;
    public static int ic_contact = 0x7f080151;
    public static int ic_content_clear = 0x7f080152;
    public static int ic_database_128 = 0x7f080153;
    public static int ic_database_export = 0x7f080154;
    public static int ic_database_import = 0x7f080155;
    public static int ic_db_download = 0x7f080156;
    public static int ic_default_holiday_edit = 0x7f080157;
    public static int ic_double_down_arrow = 0x7f080158;
    public static int ic_double_up_arrow = 0x7f080159;
    public static int ic_editor_mode_edit = 0x7f08015a;
    public static int ic_email_grey = 0x7f08015b;
    public static int ic_event_48 = 0x7f08015c;
    public static int ic_event_anniversary = 0x7f08015d;
    public static int ic_event_appointment = 0x7f08015e;
    public static int ic_event_award = 0x7f08015f;
    public static int ic_event_birthday = 0x7f080160;
    public static int ic_event_church = 0x7f080161;
    public static int ic_event_concert = 0x7f080162;
    public static int ic_event_default = 0x7f080163;
    public static int ic_event_engagement = 0x7f080164;
    public static int ic_event_festival = 0x7f080165;
    public static int ic_event_flag = 0x7f080166;
    public static int ic_event_game = 0x7f080167;
    public static int ic_event_graduation = 0x7f080168;
    public static int ic_event_gym = 0x7f080169;
    public static int ic_event_meeting = 0x7f08016a;
    public static int ic_event_movie = 0x7f08016b;
    public static int ic_event_new_job = 0x7f08016c;
    public static int ic_event_pet = 0x7f08016d;
    public static int ic_event_presentation = 0x7f08016e;
    public static int ic_event_restaurant = 0x7f08016f;
    public static int ic_event_shopping = 0x7f080170;
    public static int ic_event_tour = 0x7f080171;
    public static int ic_event_travel = 0x7f080172;
    public static int ic_fab_add = 0x7f080173;
    public static int ic_fab_add_black = 0x7f080174;
    public static int ic_fast_forward_48 = 0x7f080175;
    public static int ic_flat_qr_128 = 0x7f08017a;
    public static int ic_form_translate = 0x7f08017c;
    public static int ic_google_calendar = 0x7f08017e;
    public static int ic_google_calendar_48 = 0x7f08017f;
    public static int ic_google_user = 0x7f080180;
    public static int ic_holiday_tree = 0x7f080181;
    public static int ic_home_switch_all = 0x7f080182;
    public static int ic_home_switch_category = 0x7f080183;
    public static int ic_image = 0x7f080184;
    public static int ic_image_brush = 0x7f080185;
    public static int ic_image_color_lens = 0x7f080186;
    public static int ic_improve_translate = 0x7f080187;
    public static int ic_key_48 = 0x7f080188;
    public static int ic_launcher_background = 0x7f08018b;
    public static int ic_launcher_foreground = 0x7f08018c;
    public static int ic_location = 0x7f08018d;
    public static int ic_lock_48 = 0x7f08018e;
    /**
     * The ic_magnify block repeats the ic_cloud layout exactly: three colours times four sizes
     * over twelve consecutive values, 0x7f080192 to 0x7f08019d.
     */
    public static int ic_magnify_black_18dp = 0x7f080192;
    public static int ic_magnify_black_24dp = 0x7f080193;
    public static int ic_magnify_black_36dp = 0x7f080194;
    public static int ic_magnify_black_48dp = 0x7f080195;
    public static int ic_magnify_grey600_18dp = 0x7f080196;
    public static int ic_magnify_grey600_24dp = 0x7f080197;
    public static int ic_magnify_grey600_36dp = 0x7f080198;
    public static int ic_magnify_grey600_48dp = 0x7f080199;
    public static int ic_magnify_white_18dp = 0x7f08019a;
    public static int ic_magnify_white_24dp = 0x7f08019b;
    public static int ic_magnify_white_36dp = 0x7f08019c;
    public static int ic_magnify_white_48dp = 0x7f08019d;
    public static int ic_menu_showcase = 0x7f08019e;
    public static int ic_mic_48 = 0x7f08019f;
    public static int ic_mood_bad = 0x7f0801a0;
    public static int ic_mood_good = 0x7f0801a1;
    public static int ic_mood_great = 0x7f0801a2;
    public static int ic_mood_ok = 0x7f0801a3;
    public static int ic_mood_terrible = 0x7f0801a4;
    /**
     * The 30 ic_moon_N fields span 0x7f0801a5 to 0x7f0801c2 without gaps, but in string order:
     * ic_moon_2 is 0x7f0801b0, eleven past ic_moon_1. A day or phase number therefore cannot be
     * turned into an ID by adding it to a base.
     */
    public static int ic_moon_1 = 0x7f0801a5;
    public static int ic_moon_10 = 0x7f0801a6;
    public static int ic_moon_11 = 0x7f0801a7;
    public static int ic_moon_12 = 0x7f0801a8;
    public static int ic_moon_13 = 0x7f0801a9;
    public static int ic_moon_14 = 0x7f0801aa;
    public static int ic_moon_15 = 0x7f0801ab;
    public static int ic_moon_16 = 0x7f0801ac;
    public static int ic_moon_17 = 0x7f0801ad;
    public static int ic_moon_18 = 0x7f0801ae;
    public static int ic_moon_19 = 0x7f0801af;
    public static int ic_moon_2 = 0x7f0801b0;
    public static int ic_moon_20 = 0x7f0801b1;
    public static int ic_moon_21 = 0x7f0801b2;
    public static int ic_moon_22 = 0x7f0801b3;
    public static int ic_moon_23 = 0x7f0801b4;
    public static int ic_moon_24 = 0x7f0801b5;
    public static int ic_moon_25 = 0x7f0801b6;
    public static int ic_moon_26 = 0x7f0801b7;
    public static int ic_moon_27 = 0x7f0801b8;
    public static int ic_moon_28 = 0x7f0801b9;
    public static int ic_moon_29 = 0x7f0801ba;
    /**
     * ic_moon_3 follows the twenties and comes before ic_moon_30, the only suffix in the thirties
     * here.
     */
    public static int ic_moon_3 = 0x7f0801bb;
    public static int ic_moon_30 = 0x7f0801bc;
    /**
     * ic_moon_4 through ic_moon_9 close the set, each one value apart.
     */
    public static int ic_moon_4 = 0x7f0801bd;
    public static int ic_moon_5 = 0x7f0801be;
    public static int ic_moon_6 = 0x7f0801bf;
    public static int ic_moon_7 = 0x7f0801c0;
    public static int ic_moon_8 = 0x7f0801c1;
    public static int ic_moon_9 = 0x7f0801c2;
    /**
     * Values 0x7f0801c3 to 0x7f0801c6 are unassigned before ic_multiple_user.
     */
    public static int ic_multiple_user = 0x7f0801c7;
    /**
     * The twelve ic_nav_ fields occupy consecutive values 0x7f0801c8 to 0x7f0801d3.
     */
    public static int ic_nav_about = 0x7f0801c8;
    public static int ic_nav_calendar_theme = 0x7f0801c9;
    public static int ic_nav_database_128 = 0x7f0801ca;
    public static int ic_nav_diary = 0x7f0801cb;
    public static int ic_nav_email = 0x7f0801cc;
    public static int ic_nav_holidays = 0x7f0801cd;
    public static int ic_nav_intro = 0x7f0801ce;
    public static int ic_nav_monthly_agenda = 0x7f0801cf;
    public static int ic_nav_secure_lock = 0x7f0801d0;
    public static int ic_nav_share = 0x7f0801d1;
    public static int ic_nav_walkthrough = 0x7f0801d2;
    public static int ic_nav_weather = 0x7f0801d3;
    public static int ic_notes = 0x7f0801d6;
    public static int ic_notify_bell_36 = 0x7f0801d7;
    public static int ic_organizer = 0x7f0801d8;
    public static int ic_palette_48 = 0x7f0801d9;
    public static int ic_pause_48 = 0x7f0801da;
    public static int ic_picture_48 = 0x7f0801db;
    public static int ic_picture_72 = 0x7f0801dc;
    public static int ic_picture_notes = 0x7f0801dd;
    public static int ic_picture_notes_48 = 0x7f0801de;
    public static int ic_pin_change_flat = 0x7f0801df;
    public static int ic_pin_disable_flat = 0x7f0801e0;
    public static int ic_pin_recovery_flat = 0x7f0801e1;
    public static int ic_play_48 = 0x7f0801e2;
    /**
     * 0x7f0801e3 and 0x7f0801e4 are skipped between ic_play_48 and ic_record_48.
     */
    public static int ic_record_48 = 0x7f0801e5;
    /**
     * ic_refresh uses the same colour-then-size block of twelve as ic_cloud and ic_magnify, here
     * 0x7f0801e6 to 0x7f0801f1.
     */
    public static int ic_refresh_black_18dp = 0x7f0801e6;
    public static int ic_refresh_black_24dp = 0x7f0801e7;
    public static int ic_refresh_black_36dp = 0x7f0801e8;
    public static int ic_refresh_black_48dp = 0x7f0801e9;
    public static int ic_refresh_grey600_18dp = 0x7f0801ea;
    public static int ic_refresh_grey600_24dp = 0x7f0801eb;
    public static int ic_refresh_grey600_36dp = 0x7f0801ec;
    public static int ic_refresh_grey600_48dp = 0x7f0801ed;
    public static int ic_refresh_white_18dp = 0x7f0801ee;
    public static int ic_refresh_white_24dp = 0x7f0801ef;
    public static int ic_refresh_white_36dp = 0x7f0801f0;
    public static int ic_refresh_white_48dp = 0x7f0801f1;
    public static int ic_reminder_48 = 0x7f0801f2;
    public static int ic_repeat_48 = 0x7f0801f3;
    public static int ic_repeat_48_white = 0x7f0801f4;
    public static int ic_rewind_48 = 0x7f0801f5;
    /**
     * 0x7f0801f6 is unassigned before this field, as is 0x7f0801f8 before ic_strike_through.
     */
    public static int ic_send = 0x7f0801f7;
    public static int ic_strike_through = 0x7f0801f9;
    public static int ic_summary_count = 0x7f0801fa;
    public static int ic_voice_note = 0x7f0801fb;
    public static int ic_widget_holiday = 0x7f0801fc;
    public static int ic_widget_next = 0x7f0801fd;
    public static int ic_widget_previous = 0x7f0801fe;
    public static int ic_widget_reminder = 0x7f0801ff;
    public static int ic_widget_thumbnail = 0x7f080200;
    /**
     * 0x7f080201 is skipped before the six in_app_ fields, which run consecutively to 0x7f080207.
     */
    public static int in_app_calendar_theme = 0x7f080202;
    public static int in_app_congrats = 0x7f080203;
    public static int in_app_crown = 0x7f080204;
    public static int in_app_header = 0x7f080205;
    public static int in_app_no_ads = 0x7f080206;
    public static int in_app_premium_contents = 0x7f080207;
    /**
     * magnify and the ic_magnify_ variants are separate fields with unrelated values. 0x7f080208
     * to 0x7f080212 are unassigned before this one.
     */
    public static int magnify = 0x7f080213;
    /**
     * The marker fields form two groups of four, left and right, each a base name followed by
     * focused, normal and pressed variants, on consecutive values 0x7f080214 to 0x7f08021b.
     */
    public static int marker_left = 0x7f080214;
    public static int marker_left_focused = 0x7f080215;
    public static int marker_left_normal = 0x7f080216;
    public static int marker_left_pressed = 0x7f080217;
    public static int marker_right = 0x7f080218;
    public static int marker_right_focused = 0x7f080219;
    public static int marker_right_normal = 0x7f08021a;
    public static int marker_right_pressed = 0x7f08021b;
    /**
     * refresh jumps to 0x7f080260 after marker_right_pressed at 0x7f08021b, the widest gap in the
     * table. Like magnify, it is distinct from its ic_ variants.
     */
    public static int refresh = 0x7f080260;
    public static int security_lock = 0x7f080261;
    public static int splash = 0x7f080266;
    public static int transparent_dialog_pattern = 0x7f08026b;
    public static int voice_note_dialog_bg_drawable = 0x7f08026d;
    public static int widget_selected_date_bg_drawable = 0x7f08026e;
    /**
     * Highest value, 0x7f08026f. widget_thumbnail is a separate field from ic_widget_thumbnail at
     * 0x7f080200, and the two hold different values.
     */
    public static int widget_thumbnail = 0x7f08026f;

}
