/*
 * Holds a flat table of named int values as public static fields of one abstract class, which
 * other code reads through the class name; there are no methods, so the only code that runs is
 * static initialization, which assigns every field its value when the class is first initialized.
 * The fields appear in ASCII name order, and their values rise strictly along that order, so no
 * two fields share a value. None of the fields is final, so all readers in the same class loader
 * share one mutable copy and see any reassignment.
 */
package app.ids3;

/**
 * Declaring the class abstract with no abstract methods makes a direct new ResourceIds() a compile
 * error, yet a subclass can still be created. Since every member is static, a subclass only adds a
 * second name through which the same inherited fields resolve; it gets no copies of its own.
 */
public abstract class ResourceIds {
	
	/**
	 * This field sorts first because uppercase 'T' (84) comes before every lowercase letter ('a'
	 * is 97) in ASCII order, and it holds the smallest value in the table, 2131296270. The next
	 * value, 2131296305, is 35 higher, so a field's value cannot be worked out from its position
	 * in the list. The fields are not compile-time constants, so they cannot serve as case labels
	 * in a switch statement; callers must compare against them with if/else.
	 */
	public static int	TextView01 = 2131296270;
	/**
	 * The six acsb_ fields take the consecutive values 2131296305 to 2131296310 in name order
	 * (blue, font_size, green, opacity, red, stroke_width), not in color-channel order. For
	 * example, red is 2131296309 and green is 2131296307, so red + 1 is opacity, not green.
	 */
	public static int	acsb_blue = 2131296305;
	public static int	acsb_font_size = 2131296306;
	public static int	acsb_green = 2131296307;
	public static int	acsb_opacity = 2131296308;
	public static int	acsb_red = 2131296309;
	public static int	acsb_stroke_width = 2131296310;
	/**
	 * The action_ values have gaps. For example, action_agenda is 2131296312 and action_calendar
	 * is 2131296320, with no field here between them. Code that loops over a numeric range of
	 * these values would therefore hit numbers that no field in this class names.
	 */
	public static int	action_agenda = 2131296312;
	public static int	action_calendar = 2131296320;
	public static int	action_copy = 2131296323;
	public static int	action_delete = 2131296324;
	public static int	action_draw_attrs = 2131296326;
	public static int	action_draw_mode = 2131296327;
	public static int	action_draw_save = 2131296328;
	public static int	action_draw_tool = 2131296329;
	public static int	action_google_events = 2131296330;
	public static int	action_location = 2131296332;
	public static int	action_redo = 2131296338;
	public static int	action_reset = 2131296339;
	public static int	action_save = 2131296340;
	public static int	action_search = 2131296341;
	/**
	 * A name that is a prefix of another sorts first, so action_search (2131296341) comes just
	 * before action_search_view (2131296342). The same rule places the shorter name first wherever
	 * one name extends another in this table.
	 */
	public static int	action_search_view = 2131296342;
	public static int	action_settings = 2131296343;
	public static int	action_summary = 2131296344;
	public static int	action_sync = 2131296345;
	public static int	action_undo = 2131296347;
	public static int	activity_main = 2131296350;
	public static int	activity_toolbar = 2131296351;
	public static int	agenda_calendar_view = 2131296355;
	public static int	app_bar_notes = 2131296364;
	public static int	boom_menu_button = 2131296389;
	public static int	bt_add_people = 2131296397;
	public static int	bt_add_people_contact = 2131296398;
	public static int	bt_cancel = 2131296399;
	/**
	 * The twelve bt_change_theme_ fields hold the consecutive values 2131296400 to 2131296411 in
	 * alphabetical month order: apr, aug, dec, feb, jan, jul, jun, mar, may, nov, oct, sep. So feb
	 * (2131296403) is below jan (2131296404), and a month's value cannot be computed as jan plus
	 * the month index.
	 */
	public static int	bt_change_theme_apr = 2131296400;
	public static int	bt_change_theme_aug = 2131296401;
	public static int	bt_change_theme_dec = 2131296402;
	public static int	bt_change_theme_feb = 2131296403;
	public static int	bt_change_theme_jan = 2131296404;
	public static int	bt_change_theme_jul = 2131296405;
	public static int	bt_change_theme_jun = 2131296406;
	public static int	bt_change_theme_mar = 2131296407;
	public static int	bt_change_theme_may = 2131296408;
	public static int	bt_change_theme_nov = 2131296409;
	public static int	bt_change_theme_oct = 2131296410;
	public static int	bt_change_theme_sep = 2131296411;
	public static int	bt_duration = 2131296412;
	public static int	bt_google_view_event = 2131296413;
	public static int	bt_goto_google_calendar = 2131296414;
	public static int	bt_more = 2131296415;
	public static int	bt_open_google_calendar = 2131296416;
	/**
	 * The bt_preview_ fields follow the same alphabetical month order over 2131296417 to
	 * 2131296428. As a result, each preview value is exactly 17 above the bt_change_theme_ value
	 * for the same month: for jan, 2131296421 − 2131296404 = 17, and for apr, 2131296417 −
	 * 2131296400 = 17. This relation holds only while both groups stay contiguous and in the same
	 * order.
	 */
	public static int	bt_preview_apr = 2131296417;
	public static int	bt_preview_aug = 2131296418;
	public static int	bt_preview_dec = 2131296419;
	public static int	bt_preview_feb = 2131296420;
	public static int	bt_preview_jan = 2131296421;
	public static int	bt_preview_jul = 2131296422;
	public static int	bt_preview_jun = 2131296423;
	public static int	bt_preview_mar = 2131296424;
	public static int	bt_preview_may = 2131296425;
	public static int	bt_preview_nov = 2131296426;
	public static int	bt_preview_oct = 2131296427;
	public static int	bt_preview_sep = 2131296428;
	public static int	bt_primary_calendar = 2131296429;
	public static int	bt_record_stop = 2131296430;
	public static int	bt_refine_search = 2131296431;
	public static int	bt_save_changes = 2131296432;
	public static int	bt_search = 2131296433;
	public static int	bt_set_recovery = 2131296434;
	public static int	bt_share = 2131296435;
	public static int	bt_start_sync = 2131296436;
	public static int	bt_submit = 2131296437;
	public static int	bt_sync_event = 2131296438;
	public static int	bt_synchronise = 2131296439;
	public static int	bt_time = 2131296440;
	/**
	 * There is a jump of 66 from bt_time (2131296440) to cal_prev_view (2131296506), so the block
	 * of bt_ values does not run straight into the next prefix.
	 */
	public static int	cal_prev_view = 2131296506;
	public static int	cal_view = 2131296507;
	public static int	cancel = 2131296509;
	public static int	card_view = 2131296512;
	/**
	 * The cb_ fields run from 2131296513 to 2131296523, but cb_picture is 2131296518 and
	 * cb_reminder is 2131296520. No field in this class holds 2131296519, so the run is not
	 * contiguous.
	 */
	public static int	cb_check_list = 2131296513;
	public static int	cb_event = 2131296514;
	public static int	cb_holiday = 2131296515;
	public static int	cb_iab_never_show = 2131296516;
	public static int	cb_notes = 2131296517;
	public static int	cb_picture = 2131296518;
	public static int	cb_reminder = 2131296520;
	public static int	cb_show_week = 2131296521;
	public static int	cb_sync_account = 2131296522;
	public static int	cb_voice = 2131296523;
	public static int	chb_anti_alias = 2131296531;
	public static int	chb_dither = 2131296532;
	public static int	civ_event_type = 2131296538;
	public static int	content_main = 2131296549;
	public static int	cv_doodle = 2131296559;
	public static int	cv_entry = 2131296560;
	public static int	cv_event = 2131296561;
	public static int	cv_event_time = 2131296562;
	public static int	cv_no_event = 2131296563;
	public static int	cv_rating = 2131296564;
	public static int	draw_view = 2131296600;
	public static int	endmarker = 2131296612;
	public static int	endtext = 2131296613;
	public static int	et_add_holiday_names = 2131296617;
	public static int	et_add_people = 2131296618;
	public static int	et_answer = 2131296619;
	public static int	et_content = 2131296620;
	public static int	et_english_word = 2131296621;
	public static int	et_event_name = 2131296622;
	public static int	et_event_notes = 2131296623;
	public static int	et_event_title = 2131296624;
	public static int	et_event_type = 2131296625;
	public static int	et_holiday_names_english = 2131296626;
	public static int	et_location = 2131296627;
	public static int	et_question = 2131296628;
	public static int	et_title = 2131296629;
	public static int	et_your_translate = 2131296630;
	public static int	fab_add_check_list = 2131296634;
	public static int	fab_add_check_list_item = 2131296635;
	public static int	fab_add_events = 2131296636;
	public static int	fab_add_holiday = 2131296637;
	public static int	fab_add_notes = 2131296638;
	public static int	fab_add_picture = 2131296639;
	public static int	fab_add_reminder = 2131296640;
	public static int	fab_add_user_holiday = 2131296641;
	public static int	fab_clear = 2131296642;
	public static int	fab_pause_play = 2131296643;
	public static int	fab_voice_notes = 2131296644;
	public static int	ffwd = 2131296646;
	public static int	filename = 2131296647;
	public static int	fl_calendar_container = 2131296659;
	/**
	 * The fl_container_ fields take the twelve consecutive values 2131296660 to 2131296671 in the
	 * same alphabetical month order as the bt_change_theme_ group. That puts each one exactly 260
	 * above its bt_change_theme_ counterpart: for apr, 2131296660 − 2131296400 = 260.
	 */
	public static int	fl_container_apr = 2131296660;
	public static int	fl_container_aug = 2131296661;
	public static int	fl_container_dec = 2131296662;
	public static int	fl_container_feb = 2131296663;
	public static int	fl_container_jan = 2131296664;
	public static int	fl_container_jul = 2131296665;
	public static int	fl_container_jun = 2131296666;
	public static int	fl_container_mar = 2131296667;
	public static int	fl_container_may = 2131296668;
	public static int	fl_container_nov = 2131296669;
	public static int	fl_container_oct = 2131296670;
	public static int	fl_container_sep = 2131296671;
	/**
	 * fl_row_parent is 2131296672, directly after fl_container_sep (2131296671). Any range check
	 * meant to cover only the twelve month containers must stop at 2131296671, or it will also
	 * accept this field.
	 */
	public static int	fl_row_parent = 2131296672;
	public static int	home_drawer_layout = 2131296700;
	public static int	home_navigation_drawer = 2131296701;
	public static int	horizontal_calendar_view = 2131296704;
	public static int	icon_switch_details_check_list = 2131296708;
	public static int	icon_switch_details_events = 2131296709;
	public static int	icon_switch_details_holidays = 2131296710;
	public static int	icon_switch_details_notes = 2131296711;
	public static int	icon_switch_details_picture = 2131296712;
	public static int	icon_switch_details_reminder = 2131296713;
	public static int	icon_switch_details_voice = 2131296714;
	public static int	imageView2 = 2131296719;
	public static int	info = 2131296743;
	public static int	itemDate = 2131296748;
	public static int	itemDescription = 2131296749;
	public static int	itemHumidity = 2131296750;
	public static int	itemIcon = 2131296751;
	public static int	itemPressure = 2131296752;
	public static int	itemTemperature = 2131296753;
	public static int	itemWind = 2131296754;
	public static int	iv_account = 2131296756;
	public static int	iv_add_people = 2131296757;
	public static int	iv_add_pic = 2131296758;
	/**
	 * Unlike the other month groups, the iv_ month fields are not contiguous, because other iv_
	 * names sort between them. iv_apr is 2131296760 and iv_aug is 2131296761, but
	 * iv_calendar_image takes 2131296762 before iv_dec at 2131296772. The gap between two months
	 * therefore varies, so month values here must be listed one by one, not derived from an
	 * offset.
	 */
	public static int	iv_apr = 2131296760;
	public static int	iv_aug = 2131296761;
	public static int	iv_calendar_image = 2131296762;
	public static int	iv_canvas = 2131296763;
	public static int	iv_check_list = 2131296764;
	public static int	iv_checklist = 2131296765;
	public static int	iv_checklist_delete = 2131296766;
	public static int	iv_clock = 2131296767;
	public static int	iv_contact_delete = 2131296768;
	public static int	iv_create_profile = 2131296769;
	public static int	iv_day_summary = 2131296770;
	public static int	iv_day_summary_close = 2131296771;
	public static int	iv_dec = 2131296772;
	public static int	iv_doodle_view = 2131296773;
	public static int	iv_end_date = 2131296774;
	public static int	iv_end_time = 2131296775;
	public static int	iv_event = 2131296776;
	public static int	iv_event_organizer = 2131296777;
	public static int	iv_event_sync = 2131296778;
	public static int	iv_event_time = 2131296779;
	public static int	iv_event_title = 2131296780;
	public static int	iv_event_type = 2131296781;
	/**
	 * iv_event_type (2131296781) sorts before iv_event_type_1 (2131296782) and iv_event_type_2
	 * (2131296783) because it is their prefix. The suffixed pair happens to be consecutive, so
	 * here type_2 equals type_1 + 1.
	 */
	public static int	iv_event_type_1 = 2131296782;
	public static int	iv_event_type_2 = 2131296783;
	public static int	iv_fast_forward = 2131296784;
	public static int	iv_feb = 2131296785;
	public static int	iv_holiday = 2131296786;
	public static int	iv_holidays = 2131296787;
	public static int	iv_home_health_start_flat = 2131296788;
	/**
	 * iv_jan (2131296789) lies 4 above iv_feb (2131296785) and 17 above iv_dec (2131296772). This
	 * shows again that alphabetical sorting, not calendar order, sets the values within this
	 * group.
	 */
	public static int	iv_jan = 2131296789;
	public static int	iv_jul = 2131296790;
	public static int	iv_jun = 2131296791;
	public static int	iv_key = 2131296792;
	public static int	iv_location = 2131296793;
	public static int	iv_lock = 2131296794;
	public static int	iv_mar = 2131296795;
	public static int	iv_may = 2131296796;
	public static int	iv_moon_data = 2131296797;
	public static int	iv_new_checklist = 2131296798;
	public static int	iv_notes = 2131296799;
	public static int	iv_notes_type = 2131296800;
	public static int	iv_nov = 2131296801;
	public static int	iv_oct = 2131296802;
	public static int	iv_pic_notes = 2131296803;
	public static int	iv_pic_notes_preview = 2131296804;
	public static int	iv_picture = 2131296805;
	public static int	iv_picture_notes_thumbnail = 2131296806;
	public static int	iv_pro_version_flat = 2131296807;
	public static int	iv_rating = 2131296808;
	public static int	iv_reminder = 2131296809;
	public static int	iv_repeat = 2131296810;
	public static int	iv_rewind = 2131296811;
	public static int	iv_row_theme = 2131296812;
	public static int	iv_row_voice = 2131296813;
	public static int	iv_sep = 2131296814;
	public static int	iv_share_event_qr = 2131296815;
	public static int	iv_simple_interest = 2131296816;
	public static int	iv_start_date = 2131296817;
	public static int	iv_start_time = 2131296818;
	public static int	iv_translate = 2131296819;
	public static int	iv_translate_icon = 2131296820;
	public static int	iv_user = 2131296821;
	public static int	iv_voice_notes = 2131296822;
	public static int	iv_widget_add = 2131296823;
	public static int	iv_widget_add_checklist = 2131296824;
	public static int	iv_widget_add_notes = 2131296825;
	public static int	iv_widget_add_pic_notes = 2131296826;
	public static int	iv_widget_add_voice_notes = 2131296827;
	public static int	iv_widget_app_icon = 2131296828;
	public static int	iv_widget_search = 2131296829;
	public static int	lastUpdate = 2131296836;
	public static int	lineView = 2131296845;
	/**
	 * The ll_ fields fill one unbroken run of 66 values, from 2131296850 (ll_add_checklist) to
	 * 2131296915 (ll_weather_details). This is the longest contiguous prefix block in the table,
	 * so a test such as value >= 2131296850 && value <= 2131296915 matches exactly these fields.
	 */
	public static int	ll_add_checklist = 2131296850;
	public static int	ll_add_event = 2131296851;
	public static int	ll_add_note = 2131296852;
	public static int	ll_add_photo = 2131296853;
	public static int	ll_add_picture = 2131296854;
	public static int	ll_add_reminder = 2131296855;
	public static int	ll_add_voice = 2131296856;
	public static int	ll_advanced_label = 2131296857;
	public static int	ll_after_account_select = 2131296858;
	public static int	ll_alarm = 2131296859;
	public static int	ll_banner_ad = 2131296860;
	public static int	ll_before_account_select = 2131296861;
	public static int	ll_calendar_label = 2131296862;
	public static int	ll_change_pin = 2131296863;
	public static int	ll_checklist = 2131296864;
	public static int	ll_checklist_label = 2131296865;
	public static int	ll_contact_name_container = 2131296866;
	public static int	ll_date_parent = 2131296867;
	public static int	ll_date_view = 2131296868;
	public static int	ll_dialog_title = 2131296869;
	public static int	ll_diary_entry_title = 2131296870;
	public static int	ll_diary_label = 2131296871;
	public static int	ll_disable_pin = 2131296872;
	public static int	ll_doodle_title = 2131296873;
	public static int	ll_enable_weather = 2131296874;
	public static int	ll_event = 2131296875;
	public static int	ll_event_container_1 = 2131296876;
	public static int	ll_event_container_2 = 2131296877;
	public static int	ll_event_date = 2131296878;
	public static int	ll_event_holiday = 2131296879;
	public static int	ll_event_label = 2131296880;
	public static int	ll_event_name = 2131296881;
	public static int	ll_event_time = 2131296882;
	public static int	ll_event_type = 2131296883;
	public static int	ll_events = 2131296884;
	public static int	ll_holiday = 2131296885;
	public static int	ll_holiday_label = 2131296886;
	public static int	ll_holiday_name_container = 2131296887;
	public static int	ll_horizontal_calendar_view = 2131296888;
	public static int	ll_location_people = 2131296889;
	public static int	ll_month_container = 2131296890;
	public static int	ll_no_data = 2131296891;
	public static int	ll_no_event = 2131296892;
	public static int	ll_no_event_label = 2131296893;
	public static int	ll_non_premium_version = 2131296894;
	public static int	ll_notes = 2131296895;
	public static int	ll_notes_label = 2131296896;
	public static int	ll_pic_notes = 2131296897;
	public static int	ll_picture_label = 2131296898;
	public static int	ll_play_voice = 2131296899;
	public static int	ll_premium_version = 2131296900;
	public static int	ll_prev_calendar_container = 2131296901;
	public static int	ll_purchase_premium_version = 2131296902;
	public static int	ll_rating_title = 2131296903;
	public static int	ll_rec_diary = 2131296904;
	public static int	ll_rec_notes = 2131296905;
	public static int	ll_rec_picture = 2131296906;
	public static int	ll_recovery = 2131296907;
	public static int	ll_reminder = 2131296908;
	public static int	ll_reminder_name = 2131296909;
	public static int	ll_save_voice_voice = 2131296910;
	public static int	ll_tool_bar_parent = 2131296911;
	public static int	ll_vevent = 2131296912;
	public static int	ll_voice_label = 2131296913;
	public static int	ll_voice_notes = 2131296914;
	public static int	ll_weather_details = 2131296915;
	public static int	mark_end = 2131296918;
	public static int	mark_start = 2131296919;
	public static int	met_content = 2131296948;
	public static int	met_date = 2131296949;
	public static int	met_entry = 2131296950;
	public static int	met_keyword = 2131296951;
	public static int	met_time = 2131296952;
	public static int	met_title = 2131296953;
	/**
	 * The nav_item_ names sort as strings, so nav_item_10 and nav_item_11 fall between nav_item_1
	 * and nav_item_2. The values are 2131296993, 2131296994, 2131296995 and then 2131296996 for
	 * nav_item_2, which means nav_item_0 plus a numeric suffix does not give the matching field.
	 * nav_item_4 (2131296998) and nav_item_6 (2131296999) have consecutive values, so the suffix
	 * numbers and the value steps do not line up.
	 */
	public static int	nav_item_0 = 2131296992;
	public static int	nav_item_1 = 2131296993;
	public static int	nav_item_10 = 2131296994;
	public static int	nav_item_11 = 2131296995;
	public static int	nav_item_2 = 2131296996;
	public static int	nav_item_3 = 2131296997;
	public static int	nav_item_4 = 2131296998;
	public static int	nav_item_6 = 2131296999;
	public static int	nav_item_7 = 2131297000;
	public static int	nav_item_8 = 2131297001;
	public static int	nav_item_9 = 2131297002;
	/**
	 * play (2131297119) is 117 above nav_item_9 (2131297002). This is the widest gap between
	 * neighboring fields in this part of the table.
	 */
	public static int	play = 2131297119;
	public static int	preview_color = 2131297125;
	public static int	qrcode = 2131297128;
	/**
	 * The 29 rb_ fields occupy 2131297131 to 2131297159 with no gaps. The weekday names fall in
	 * alphabetical order among them: rb_friday is 2131297138, which is below rb_monday at
	 * 2131297140, and other rb_ names sit in between. A day-of-week index therefore cannot be
	 * mapped to these values by arithmetic.
	 */
	public static int	rb_at_event_time = 2131297131;
	public static int	rb_butt = 2131297132;
	public static int	rb_daily = 2131297133;
	public static int	rb_default = 2131297134;
	public static int	rb_fill = 2131297135;
	public static int	rb_fill_stroke = 2131297136;
	public static int	rb_fort_night = 2131297137;
	public static int	rb_friday = 2131297138;
	public static int	rb_half_yearly = 2131297139;
	public static int	rb_monday = 2131297140;
	public static int	rb_monospace = 2131297141;
	public static int	rb_monthly = 2131297142;
	public static int	rb_one_day = 2131297143;
	public static int	rb_one_hour = 2131297144;
	public static int	rb_one_time = 2131297145;
	public static int	rb_quarterly = 2131297146;
	public static int	rb_round = 2131297147;
	public static int	rb_sans_serif = 2131297148;
	public static int	rb_saturday = 2131297149;
	public static int	rb_serif = 2131297150;
	public static int	rb_square = 2131297151;
	public static int	rb_stroke = 2131297152;
	public static int	rb_sunday = 2131297153;
	public static int	rb_ten_minutes = 2131297154;
	public static int	rb_thursday = 2131297155;
	public static int	rb_tuesday = 2131297156;
	public static int	rb_wednesday = 2131297157;
	public static int	rb_weekly = 2131297158;
	public static int	rb_yearly = 2131297159;
	/**
	 * The 25 rec_ fields run without gaps from 2131297160 to 2131297184. record_audio_timer then
	 * continues the sequence at 2131297185, because "rec_" sorts before "reco" ('_' is 95 and 'o'
	 * is 111).
	 */
	public static int	rec_add_people = 2131297160;
	public static int	rec_calendar_theme_list = 2131297161;
	public static int	rec_check_list = 2131297162;
	public static int	rec_check_list_all = 2131297163;
	public static int	rec_check_list_item = 2131297164;
	public static int	rec_contact = 2131297165;
	public static int	rec_country = 2131297166;
	public static int	rec_diary_list = 2131297167;
	public static int	rec_event_select_item = 2131297168;
	public static int	rec_list_events = 2131297169;
	public static int	rec_list_events_all = 2131297170;
	public static int	rec_list_holidays = 2131297171;
	public static int	rec_notes_list = 2131297172;
	public static int	rec_notes_list_all = 2131297173;
	public static int	rec_picture_list = 2131297174;
	public static int	rec_picture_list_all = 2131297175;
	public static int	rec_primary_calendar_select = 2131297176;
	public static int	rec_reminder_list = 2131297177;
	public static int	rec_reminder_list_all = 2131297178;
	public static int	rec_search_notes = 2131297179;
	public static int	rec_sync_google_event = 2131297180;
	public static int	rec_user_holiday_all = 2131297181;
	public static int	rec_user_holiday_list = 2131297182;
	public static int	rec_voice_notes = 2131297183;
	public static int	rec_voice_notes_all = 2131297184;
	public static int	record_audio_timer = 2131297185;
	public static int	recyclerView = 2131297188;
	public static int	rew = 2131297190;
	public static int	rg_daily_reminder = 2131297191;
	public static int	rg_reminder_choice = 2131297192;
	public static int	rg_week = 2131297193;
	public static int	ringtone_type = 2131297198;
	/**
	 * The rl_ fields fill 21 consecutive values, 2131297199 to 2131297217 for the dated and timed
	 * names and up to rl_translate at 2131297219. The hours and minutes add/minus pairs are
	 * adjacent: rl_hours_add is 2131297209 and rl_hours_minus is 2131297210.
	 */
	public static int	rl_account_select = 2131297199;
	public static int	rl_contact_select_parent = 2131297200;
	public static int	rl_country_select_parent = 2131297201;
	public static int	rl_end_date = 2131297202;
	public static int	rl_end_time = 2131297203;
	public static int	rl_event = 2131297204;
	public static int	rl_event_type = 2131297205;
	public static int	rl_event_type_container = 2131297206;
	public static int	rl_holiday = 2131297207;
	public static int	rl_holiday_select_parent = 2131297208;
	public static int	rl_hours_add = 2131297209;
	public static int	rl_hours_minus = 2131297210;
	public static int	rl_minutes_add = 2131297211;
	public static int	rl_minutes_minus = 2131297212;
	public static int	rl_notes_summary_parent = 2131297213;
	public static int	rl_reminder = 2131297214;
	public static int	rl_share_event_qr = 2131297215;
	public static int	rl_start_date = 2131297216;
	public static int	rl_start_time = 2131297217;
	public static int	rl_suggest = 2131297218;
	public static int	rl_translate = 2131297219;
	public static int	save = 2131297231;
	public static int	sb_play_voice = 2131297235;
	public static int	settings_toolbar = 2131297272;
	public static int	smile_rating = 2131297284;
	public static int	spinner_country = 2131297291;
	public static int	spinner_holidays = 2131297292;
	public static int	startmarker = 2131297306;
	public static int	starttext = 2131297307;
	/**
	 * The six switch_ fields hold 2131297318 to 2131297323, and tabs follows two later at
	 * 2131297325. That leaves 2131297324 held by no field in this class.
	 */
	public static int	switch_all_day_event = 2131297318;
	public static int	switch_check_list = 2131297319;
	public static int	switch_event_reminder = 2131297320;
	public static int	switch_notes = 2131297321;
	public static int	switch_picture = 2131297322;
	public static int	switch_repeat = 2131297323;
	public static int	tabs = 2131297325;
	/**
	 * The eleven tip_ fields take 2131297361 to 2131297371 in a single run. Several of their
	 * suffixes match et_ fields, for example tip_add_people and et_add_people, but their values
	 * are far apart and are not linked by a fixed offset.
	 */
	public static int	tip_add_people = 2131297361;
	public static int	tip_answer = 2131297362;
	public static int	tip_content = 2131297363;
	public static int	tip_english_word = 2131297364;
	public static int	tip_event_description = 2131297365;
	public static int	tip_event_name = 2131297366;
	public static int	tip_event_title = 2131297367;
	public static int	tip_location = 2131297368;
	public static int	tip_question = 2131297369;
	public static int	tip_title = 2131297370;
	public static int	tip_your_translate = 2131297371;
	/**
	 * The eight today fields hold 2131297375 to 2131297382 in name order: Description, Humidity,
	 * Icon, Pressure, Sunrise, Sunset, Temperature, Wind. The order follows ASCII sorting of the
	 * names, not any grouping of the fields' roles.
	 */
	public static int	todayDescription = 2131297375;
	public static int	todayHumidity = 2131297376;
	public static int	todayIcon = 2131297377;
	public static int	todayPressure = 2131297378;
	public static int	todaySunrise = 2131297379;
	public static int	todaySunset = 2131297380;
	public static int	todayTemperature = 2131297381;
	public static int	todayWind = 2131297382;
	public static int	tool_bar = 2131297384;
	public static int	toolbar = 2131297385;
	public static int	translate_tool_bar = 2131297396;
	/**
	 * Uppercase 'H' (72) sorts before lowercase 'a' (97), so tv_Holiday_title (2131297399) comes
	 * ahead of tv_account_name (2131297400) and has the lowest tv_ value. Renaming it to lowercase
	 * would move it elsewhere in the sort order.
	 */
	public static int	tv_Holiday_title = 2131297399;
	public static int	tv_account_name = 2131297400;
	public static int	tv_additional_notes = 2131297401;
	public static int	tv_all_contact_head = 2131297402;
	public static int	tv_apr = 2131297403;
	public static int	tv_aug = 2131297404;
	public static int	tv_before = 2131297405;
	public static int	tv_caption = 2131297406;
	public static int	tv_check_list = 2131297407;
	public static int	tv_check_list_description = 2131297408;
	public static int	tv_check_list_label = 2131297409;
	public static int	tv_checklist_name = 2131297410;
	public static int	tv_contact_list_name = 2131297411;
	public static int	tv_contact_name = 2131297412;
	public static int	tv_content = 2131297413;
	public static int	tv_country_name = 2131297414;
	public static int	tv_country_search_name = 2131297415;
	public static int	tv_create_profile = 2131297416;
	public static int	tv_current_blue = 2131297417;
	public static int	tv_current_duration = 2131297418;
	public static int	tv_current_green = 2131297419;
	public static int	tv_current_red = 2131297420;
	public static int	tv_date = 2131297421;
	public static int	tv_day = 2131297422;
	public static int	tv_day_date_month_year = 2131297423;
	public static int	tv_dec = 2131297424;
	public static int	tv_dialog_title = 2131297425;
	public static int	tv_doddle_time = 2131297426;
	public static int	tv_end_date = 2131297427;
	public static int	tv_end_time = 2131297428;
	public static int	tv_entry_note = 2131297429;
	public static int	tv_entry_time = 2131297430;
	public static int	tv_entry_title = 2131297431;
	public static int	tv_event = 2131297432;
	/**
	 * tv_event1 (2131297433) sorts before tv_event_details (2131297434) because the digit '1' (49)
	 * comes before '_' (95) in ASCII. It does not fall next to tv_event_name_1 (2131297436).
	 */
	public static int	tv_event1 = 2131297433;
	public static int	tv_event_details = 2131297434;
	public static int	tv_event_name = 2131297435;
	public static int	tv_event_name_1 = 2131297436;
	public static int	tv_event_name_2 = 2131297437;
	public static int	tv_event_organizer = 2131297438;
	public static int	tv_event_start_time = 2131297439;
	public static int	tv_event_text = 2131297440;
	public static int	tv_event_time_details = 2131297441;
	public static int	tv_event_time_details_1 = 2131297442;
	public static int	tv_event_time_details_2 = 2131297443;
	public static int	tv_event_title = 2131297444;
	public static int	tv_event_type_description = 2131297445;
	public static int	tv_event_type_name = 2131297446;
	public static int	tv_events_label = 2131297447;
	public static int	tv_feb = 2131297448;
	public static int	tv_font_size = 2131297449;
	public static int	tv_holiday_date = 2131297450;
	public static int	tv_holiday_english = 2131297451;
	public static int	tv_holiday_head = 2131297452;
	public static int	tv_holiday_name = 2131297453;
	public static int	tv_holiday_text = 2131297454;
	public static int	tv_hours = 2131297455;
	public static int	tv_hours_count = 2131297456;
	public static int	tv_item_count = 2131297457;
	public static int	tv_jan = 2131297458;
	public static int	tv_jul = 2131297459;
	public static int	tv_jun = 2131297460;
	public static int	tv_location = 2131297461;
	public static int	tv_location_people = 2131297462;
	public static int	tv_mar = 2131297463;
	public static int	tv_may = 2131297464;
	public static int	tv_minutes = 2131297465;
	public static int	tv_minutes_count = 2131297466;
	public static int	tv_month = 2131297467;
	public static int	tv_month_holidays = 2131297468;
	public static int	tv_month_name = 2131297469;
	public static int	tv_month_year = 2131297470;
	public static int	tv_more_checklist_count = 2131297471;
	public static int	tv_more_event_count = 2131297472;
	public static int	tv_more_holiday_count = 2131297473;
	public static int	tv_more_notes_count = 2131297474;
	public static int	tv_more_pic_notes_count = 2131297475;
	public static int	tv_more_reminder_count = 2131297476;
	public static int	tv_more_voice_notes_count = 2131297477;
	/**
	 * tv_no_user_holiday is 2131297479, two above tv_more_voice_notes_count (2131297477). No field
	 * here holds 2131297478, so the tv_ run is not fully contiguous.
	 */
	public static int	tv_no_user_holiday = 2131297479;
	public static int	tv_notes = 2131297480;
	public static int	tv_notes_label = 2131297481;
	public static int	tv_notes_name = 2131297482;
	public static int	tv_nov = 2131297483;
	public static int	tv_oct = 2131297484;
	public static int	tv_opacity = 2131297485;
	public static int	tv_pic_notes_name = 2131297486;
	public static int	tv_picture = 2131297487;
	public static int	tv_picture_label = 2131297488;
	public static int	tv_privacy_policy = 2131297489;
	public static int	tv_qr_event_share = 2131297490;
	public static int	tv_question = 2131297491;
	public static int	tv_rating_name = 2131297492;
	public static int	tv_rating_time = 2131297493;
	public static int	tv_rating_title = 2131297494;
	public static int	tv_recorded_duration = 2131297495;
	public static int	tv_reminder = 2131297496;
	public static int	tv_reminder_details = 2131297497;
	public static int	tv_reminder_function = 2131297498;
	public static int	tv_reminder_label = 2131297499;
	public static int	tv_reminder_name = 2131297500;
	public static int	tv_reminder_text = 2131297501;
	public static int	tv_sep = 2131297502;
	public static int	tv_start_date = 2131297503;
	public static int	tv_start_time = 2131297504;
	public static int	tv_start_year = 2131297505;
	public static int	tv_stop_time = 2131297506;
	public static int	tv_stroke_width = 2131297507;
	public static int	tv_time = 2131297508;
	public static int	tv_title = 2131297509;
	public static int	tv_user_name = 2131297510;
	public static int	tv_version = 2131297511;
	public static int	tv_voice_duration = 2131297512;
	public static int	tv_voice_label = 2131297513;
	public static int	tv_voice_notes_name = 2131297514;
	public static int	tv_weather_details = 2131297515;
	public static int	tv_weather_icon = 2131297516;
	public static int	tv_weather_location = 2131297517;
	public static int	tv_weather_temperature = 2131297518;
	public static int	tv_widget_date = 2131297519;
	public static int	tv_year = 2131297520;
	public static int	viewApp = 2131297531;
	public static int	viewPager = 2131297532;
	public static int	view_agenda_event_description_container = 2131297535;
	public static int	view_agenda_event_image = 2131297536;
	public static int	view_agenda_event_location = 2131297537;
	public static int	view_agenda_event_location_container = 2131297538;
	public static int	view_agenda_event_title = 2131297539;
	/**
	 * waveform holds the largest value, 2131297552, which leaves 2147483647 − 2131297552 =
	 * 16186095 of headroom below Integer.MAX_VALUE. Adding any two values from this table
	 * overflows int; for example, 2131296270 + 2131296270 wraps to a negative number. The gap
	 * between the largest and smallest values, however, is only 2131297552 − 2131296270 = 1282, so
	 * differences between two values are always small and exact.
	 */
	public static int	waveform = 2131297552;
	
}
