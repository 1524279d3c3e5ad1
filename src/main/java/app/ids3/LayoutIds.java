/*
 * Maps names to integer IDs through public static int fields of one abstract class, in the same
 * shape as DrawableIds: alphabetical by name, values strictly rising from 0x7f0c001c to 0x7f0c00fc
 * with gaps, and no methods.
 */
package app.ids3;

/**
 * Abstract only to block instantiation. The non-final fields can be reassigned by any code, and a
 * write changes what every later reader gets.
 */
public abstract class LayoutIds {

    /**
     * activity_main has the lowest value. The next field jumps to 0x7f0c0038, leaving 0x7f0c001d
     * to 0x7f0c0037 unassigned here.
     */
    public static int activity_main = 0x7f0c001c;
    /**
     * The dialog_ fields are consecutive from 0x7f0c0038 to 0x7f0c0043, then 0x7f0c0044 is skipped
     * before dialog_pin_lock_enable.
     */
    public static int dialog_add_choice = 0x7f0c0038;
    public static int dialog_calendar_theme_preview = 0x7f0c0039;
    public static int dialog_checklist_add = 0x7f0c003a;
    public static int dialog_day_event_holiday = 0x7f0c003b;
    public static int dialog_delete_confirm = 0x7f0c003c;
    public static int dialog_discard_diary_canvas = 0x7f0c003d;
    public static int dialog_discard_event = 0x7f0c003e;
    public static int dialog_discard_picture_note = 0x7f0c003f;
    public static int dialog_discard_voice_note = 0x7f0c0040;
    public static int dialog_discard_voice_recording = 0x7f0c0041;
    public static int dialog_event_duration_select = 0x7f0c0042;
    public static int dialog_event_reminder_choice = 0x7f0c0043;
    public static int dialog_pin_lock_enable = 0x7f0c0045;
    public static int dialog_pin_lock_manage = 0x7f0c0046;
    public static int dialog_pin_lock_recovery = 0x7f0c0047;
    public static int dialog_pin_lock_set_recovery = 0x7f0c0048;
    public static int dialog_premium_feature = 0x7f0c0049;
    public static int dialog_prompt_premium_purchase = 0x7f0c004a;
    public static int dialog_purchase_success = 0x7f0c004b;
    /**
     * 0x7f0c004c is unassigned between dialog_purchase_success and this field, and 0x7f0c004e is
     * skipped after it.
     */
    public static int dialog_reminder_confirm = 0x7f0c004d;
    public static int field_banner_ads = 0x7f0c004f;
    public static int file_save = 0x7f0c0050;
    /**
     * The 48 form_ fields take one unbroken run, 0x7f0c0051 to 0x7f0c0080, in alphabetical order,
     * so each form_ ID is one more than the one listed above it.
     */
    public static int form_about = 0x7f0c0051;
    public static int form_add_checklist = 0x7f0c0052;
    public static int form_add_edit_holiday = 0x7f0c0053;
    public static int form_add_event = 0x7f0c0054;
    public static int form_add_reminder = 0x7f0c0055;
    public static int form_agenda_settings = 0x7f0c0056;
    public static int form_agenda_view = 0x7f0c0057;
    public static int form_calendar_search = 0x7f0c0058;
    public static int form_calendar_search_result = 0x7f0c0059;
    public static int form_calendar_theme_select = 0x7f0c005a;
    public static int form_calendar_themes_home = 0x7f0c005b;
    public static int form_calendar_widget = 0x7f0c005c;
    public static int form_check_list_detail = 0x7f0c005d;
    public static int form_checklist_notes_list = 0x7f0c005e;
    public static int form_contact_select = 0x7f0c005f;
    public static int form_country_select = 0x7f0c0060;
    public static int form_day_summary = 0x7f0c0061;
    public static int form_diary_add = 0x7f0c0062;
    public static int form_diary_detail = 0x7f0c0063;
    public static int form_diary_doodle_add = 0x7f0c0064;
    public static int form_diary_doodle_view = 0x7f0c0065;
    public static int form_diary_rating = 0x7f0c0066;
    public static int form_doodle_draw_attribs = 0x7f0c0067;
    public static int form_event_type_select = 0x7f0c0068;
    public static int form_events_added_list = 0x7f0c0069;
    public static int form_google_calendar_select = 0x7f0c006a;
    public static int form_google_event_select = 0x7f0c006b;
    public static int form_google_event_sync = 0x7f0c006c;
    public static int form_google_sync_home = 0x7f0c006d;
    public static int form_help_to_translate = 0x7f0c006e;
    public static int form_holiday_calendar = 0x7f0c006f;
    public static int form_home = 0x7f0c0070;
    public static int form_home_container = 0x7f0c0071;
    public static int form_month_summary = 0x7f0c0072;
    public static int form_music_edit = 0x7f0c0073;
    public static int form_notes_add = 0x7f0c0074;
    public static int form_notes_detail = 0x7f0c0075;
    public static int form_picture_add = 0x7f0c0076;
    public static int form_picture_detail = 0x7f0c0077;
    public static int form_qr_result = 0x7f0c0078;
    public static int form_reminder_list = 0x7f0c0079;
    public static int form_setting = 0x7f0c007a;
    public static int form_start = 0x7f0c007b;
    public static int form_translation_suggestion = 0x7f0c007c;
    public static int form_user_holiday_list = 0x7f0c007d;
    public static int form_voice_note_play = 0x7f0c007e;
    public static int form_voice_notes_add = 0x7f0c007f;
    public static int form_voice_notes_list = 0x7f0c0080;
    public static int fragment_recycler_view = 0x7f0c0081;
    /**
     * list_row at 0x7f0c0089 and navigation_header at 0x7f0c00bd stand alone between wide
     * unassigned ranges.
     */
    public static int list_row = 0x7f0c0089;
    public static int navigation_header = 0x7f0c00bd;
    public static int record_audio = 0x7f0c00cd;
    /**
     * The 26 row_ fields run without gaps from 0x7f0c00ce to 0x7f0c00e7. Names that share a
     * prefix, such as row_all_ and row_check_list, stay grouped because ordering is by the whole
     * string.
     */
    public static int row_agenda_view = 0x7f0c00ce;
    public static int row_all_check_list = 0x7f0c00cf;
    public static int row_all_events_list = 0x7f0c00d0;
    public static int row_all_notes_list = 0x7f0c00d1;
    public static int row_all_picture_notes_list = 0x7f0c00d2;
    public static int row_all_reminder_list = 0x7f0c00d3;
    public static int row_all_user_holiday_list = 0x7f0c00d4;
    public static int row_all_voice_notes_list = 0x7f0c00d5;
    public static int row_calendar_theme_select = 0x7f0c00d6;
    public static int row_check_list = 0x7f0c00d7;
    public static int row_check_list_item = 0x7f0c00d8;
    public static int row_contact_select = 0x7f0c00d9;
    public static int row_country_select = 0x7f0c00da;
    public static int row_diary_entries = 0x7f0c00db;
    public static int row_event_type = 0x7f0c00dc;
    public static int row_events_list = 0x7f0c00dd;
    public static int row_google_calendar_select = 0x7f0c00de;
    public static int row_holiday_calendar = 0x7f0c00df;
    public static int row_notes_list = 0x7f0c00e0;
    public static int row_notes_search = 0x7f0c00e1;
    public static int row_people_list_item = 0x7f0c00e2;
    public static int row_picture_notes_list = 0x7f0c00e3;
    public static int row_reminder_list = 0x7f0c00e4;
    public static int row_sync_google_event = 0x7f0c00e5;
    public static int row_user_holiday_list = 0x7f0c00e6;
    public static int row_voice_notes_list = 0x7f0c00e7;
    /**
     * 0x7f0c00e8 to 0x7f0c00ea are unassigned before settings_toolbar, and 0x7f0c00ec is skipped
     * before textviewholidayspinner.
     */
    public static int settings_toolbar = 0x7f0c00eb;
    /**
     * textviewholidayspinner sorts before textviewspinner because h comes before s at the first
     * differing character.
     */
    public static int textviewholidayspinner = 0x7f0c00ed;
    public static int textviewspinner = 0x7f0c00ee;
    /**
     * The weather_ pair sits at 0x7f0c00fa and 0x7f0c00fb, after a gap of eleven unassigned
     * values.
     */
    public static int weather_main = 0x7f0c00fa;
    public static int weather_scrolling = 0x7f0c00fb;
    /**
     * widget_calendar_view holds the highest value, 0x7f0c00fc.
     */
    public static int widget_calendar_view = 0x7f0c00fc;

}
