/*
 * Defines a flat table of named int values that other code reads as static fields, for example
 * ViewIds.title. There are no methods and no state that changes after class initialization. The
 * 1066 fields are declared in character-code order of their names, and each holds exactly one more
 * than the field declared before it, so the values run from 2131427328 up to 2131428393 with no
 * gaps or repeats. All fields except next_button, timerProgressBar and timerText get their value
 * in the declaration and are therefore compile-time constants. Those three are blank finals
 * assigned in the static block at the end, which changes how and when they are read, as noted at
 * their declarations.
 */
package com.quanoza.tv.vootkids;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java gives it a
 * default public no-argument one, but an instance would carry no fields of its own and every use
 * goes through the class name. The compiler cannot tell one field from another because every value
 * is a plain int. Any field can be passed wherever an int is accepted, and a wrong name shows up
 * only as a different number, never as a type error.
 */
public final class ViewIds {
    /**
     * ALT opens the run, so any field's value equals 2131427328 plus its position counted from
     * zero. For example, all is 95 declarations further down and holds 2131427423. Inserting a new
     * name at its sorted place while keeping the one-apart pattern would shift every later value
     * by one. Constant fields are copied into the class files of their readers at compile time, so
     * every class that uses a shifted field must be recompiled, or it keeps the old number.
     */
    public static final int ALT = 2131427328;
    /**
     * ARGB_4444 and ARGB_8888 are ordered by their digits compared as characters, '4' before '8',
     * which gives them 2131427329 and 2131427330. Both sort before CTRL because 'A' precedes 'C'.
     */
    public static final int ARGB_4444 = 2131427329;
    public static final int ARGB_8888 = 2131427330;
    public static final int CTRL = 2131427331;
    /**
     * Java names are case-sensitive, so Content and the lowercase content further down are
     * separate fields. Content holds 2131427332 and content holds 2131427565, 233 apart. Writing
     * one for the other compiles without complaint and quietly yields the other number.
     */
    public static final int Content = 2131427332;
    public static final int FUNCTION = 2131427333;
    public static final int IconOnLeft = 2131427334;
    public static final int IconOnRight = 2131427335;
    public static final int ImageOnly = 2131427336;
    public static final int META = 2131427337;
    public static final int RGB_565 = 2131427338;
    public static final int SHIFT = 2131427339;
    public static final int SYM = 2131427340;
    /**
     * Title (2131427341) is the last name here that begins with a capital letter. Capitals have
     * character codes 65 to 90, below every lowercase letter, which is why ALT through Title take
     * the first 14 values before any lowercase name. Like Content, it has a lowercase twin, title,
     * which holds 2131428258, 917 higher.
     */
    public static final int Title = 2131427341;
    /**
     * A leading underscore is a legal start for a Java identifier. The underscore's character
     * code, 95, falls between the capitals and the lowercase letters. That places this field and
     * _subscription_expired_tv, at 2131427342 and 2131427343, between Title and
     * accessibility_action_clickable_span (2131427344).
     */
    public static final int _premium_title_first = 2131427342;
    public static final int _subscription_expired_tv = 2131427343;
    public static final int accessibility_action_clickable_span = 2131427344;
    /**
     * The numeric suffixes in this group are compared as text, not as numbers, so the declared
     * order is 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. A suffix therefore cannot be
     * turned into a value by adding it to accessibility_custom_action_0 (2131427345). Adding 2
     * gives 2131427347, which is accessibility_custom_action_10, while
     * accessibility_custom_action_2 holds 2131427357. Each field has to be chosen by name.
     */
    public static final int accessibility_custom_action_0 = 2131427345;
    public static final int accessibility_custom_action_1 = 2131427346;
    public static final int accessibility_custom_action_10 = 2131427347;
    public static final int accessibility_custom_action_11 = 2131427348;
    public static final int accessibility_custom_action_12 = 2131427349;
    public static final int accessibility_custom_action_13 = 2131427350;
    public static final int accessibility_custom_action_14 = 2131427351;
    public static final int accessibility_custom_action_15 = 2131427352;
    public static final int accessibility_custom_action_16 = 2131427353;
    public static final int accessibility_custom_action_17 = 2131427354;
    public static final int accessibility_custom_action_18 = 2131427355;
    public static final int accessibility_custom_action_19 = 2131427356;
    public static final int accessibility_custom_action_2 = 2131427357;
    public static final int accessibility_custom_action_20 = 2131427358;
    public static final int accessibility_custom_action_21 = 2131427359;
    public static final int accessibility_custom_action_22 = 2131427360;
    public static final int accessibility_custom_action_23 = 2131427361;
    public static final int accessibility_custom_action_24 = 2131427362;
    public static final int accessibility_custom_action_25 = 2131427363;
    public static final int accessibility_custom_action_26 = 2131427364;
    public static final int accessibility_custom_action_27 = 2131427365;
    public static final int accessibility_custom_action_28 = 2131427366;
    public static final int accessibility_custom_action_29 = 2131427367;
    public static final int accessibility_custom_action_3 = 2131427368;
    public static final int accessibility_custom_action_30 = 2131427369;
    public static final int accessibility_custom_action_31 = 2131427370;
    public static final int accessibility_custom_action_4 = 2131427371;
    public static final int accessibility_custom_action_5 = 2131427372;
    public static final int accessibility_custom_action_6 = 2131427373;
    public static final int accessibility_custom_action_7 = 2131427374;
    public static final int accessibility_custom_action_8 = 2131427375;
    /**
     * accessibility_custom_action_9 closes the group of 32 suffixes, 0 through 31, with
     * 2131427376, which is 31 above accessibility_custom_action_0. The group's values are
     * contiguous even though its internal order is textual.
     */
    public static final int accessibility_custom_action_9 = 2131427376;
    public static final int account = 2131427377;
    public static final int account_text = 2131427378;
    /**
     * action0 comes before actionIcon, which comes before action_bar. The digit '0' (code 48)
     * precedes 'I' (73), which precedes '_' (95). The three fields hold 2131427379, 2131427380 and
     * 2131427381 in that order.
     */
    public static final int action0 = 2131427379;
    public static final int actionIcon = 2131427380;
    public static final int action_bar = 2131427381;
    public static final int action_bar_activity_content = 2131427382;
    public static final int action_bar_container = 2131427383;
    public static final int action_bar_root = 2131427384;
    public static final int action_bar_spinner = 2131427385;
    public static final int action_bar_subtitle = 2131427386;
    public static final int action_bar_title = 2131427387;
    public static final int action_button = 2131427388;
    public static final int action_container = 2131427389;
    public static final int action_context_bar = 2131427390;
    public static final int action_divider = 2131427391;
    public static final int action_fragment = 2131427392;
    public static final int action_fragment_background = 2131427393;
    public static final int action_fragment_root = 2131427394;
    public static final int action_image = 2131427395;
    public static final int action_menu_divider = 2131427396;
    public static final int action_menu_presenter = 2131427397;
    public static final int action_mode_bar = 2131427398;
    public static final int action_mode_bar_stub = 2131427399;
    public static final int action_mode_close_button = 2131427400;
    public static final int action_text = 2131427401;
    public static final int actions = 2131427402;
    public static final int activated = 2131427403;
    public static final int active_text = 2131427404;
    public static final int activity_chooser_view_content = 2131427405;
    public static final int add = 2131427406;
    public static final int age = 2131427407;
    public static final int age_group = 2131427408;
    /**
     * age_group_2_4, age_group_5_7, age_group_5_7_container and age_group_8 take 2131427409 to
     * 2131427412 in that order. A name that is a prefix of another sorts first, so the _container
     * variant directly follows its shorter form. The age_group_text_ variants land later, after
     * age_group_root_view, because 't' sorts after 'r'.
     */
    public static final int age_group_2_4 = 2131427409;
    public static final int age_group_5_7 = 2131427410;
    public static final int age_group_5_7_container = 2131427411;
    public static final int age_group_8 = 2131427412;
    public static final int age_group_background = 2131427413;
    public static final int age_group_image = 2131427414;
    public static final int age_group_name = 2131427415;
    public static final int age_group_root_view = 2131427416;
    public static final int age_group_text_2_4 = 2131427417;
    public static final int age_group_text_5_7 = 2131427418;
    public static final int age_group_text_8 = 2131427419;
    public static final int age_group_tick_mark_container = 2131427420;
    public static final int age_rating_desc = 2131427421;
    public static final int alertTitle = 2131427422;
    public static final int all = 2131427423;
    public static final int always = 2131427424;
    public static final int animaion_container = 2131427425;
    public static final int animation_view = 2131427426;
    public static final int app_version_tv = 2131427427;
    public static final int async = 2131427428;
    public static final int auto = 2131427429;
    /**
     * back, back_btn and back_button hold 2131427430, 2131427431 and 2131427432, and btn_back
     * further down holds 2131427478. Nothing in this class links the four; each is a separate
     * number. The one to use is whichever value the reading code compares against, not whichever
     * name reads best.
     */
    public static final int back = 2131427430;
    public static final int back_btn = 2131427431;
    public static final int back_button = 2131427432;
    public static final int background = 2131427433;
    public static final int background_container = 2131427434;
    public static final int background_imagein = 2131427435;
    public static final int background_imageout = 2131427436;
    public static final int background_overlay = 2131427437;
    public static final int badtime_preference = 2131427438;
    public static final int banner_blur_image_vew = 2131427439;
    public static final int banner_header_container = 2131427440;
    public static final int banner_inner_container = 2131427441;
    public static final int banner_small_image_view = 2131427442;
    /**
     * bar1, bar2 and bar3 take the consecutive values 2131427443 to 2131427445. There is no bar0
     * or unsuffixed bar, so these values are not offsets from any base field of that name.
     */
    public static final int bar1 = 2131427443;
    public static final int bar2 = 2131427444;
    public static final int bar3 = 2131427445;
    public static final int barrier = 2131427446;
    public static final int baseline = 2131427447;
    public static final int bed_prefarance_tv = 2131427448;
    public static final int bed_time_container = 2131427449;
    public static final int bed_time_fagment = 2131427450;
    public static final int bed_title = 2131427451;
    public static final int bedtime_ams_tv = 2131427452;
    public static final int bedtime_hr_ev = 2131427453;
    public static final int bedtime_min_ev = 2131427454;
    public static final int beginning = 2131427455;
    /**
     * Capital letters sort before lowercase ones inside a name as well. So bg_Preferences
     * (2131427456) and bg_Rewards (2131427457) come before bg_activities (2131427458). The same
     * rule puts row_Preferences and row_Rewards ahead of row_activities further down.
     */
    public static final int bg_Preferences = 2131427456;
    public static final int bg_Rewards = 2131427457;
    public static final int bg_activities = 2131427458;
    public static final int bg_music = 2131427459;
    public static final int bg_recent_activity = 2131427460;
    public static final int bg_time_spent = 2131427461;
    public static final int blocking = 2131427462;
    public static final int both = 2131427463;
    public static final int bottom = 2131427464;
    public static final int bottom_control_lyt = 2131427465;
    public static final int bottom_left = 2131427466;
    public static final int bottom_right = 2131427467;
    public static final int bottom_spacer = 2131427468;
    public static final int browse_container_dock = 2131427469;
    public static final int browse_dummy = 2131427470;
    public static final int browse_frame = 2131427471;
    public static final int browse_grid = 2131427472;
    public static final int browse_grid_dock = 2131427473;
    public static final int browse_headers = 2131427474;
    public static final int browse_headers_dock = 2131427475;
    public static final int browse_headers_root = 2131427476;
    public static final int browse_title_group = 2131427477;
    public static final int btn_back = 2131427478;
    public static final int btn_cancel = 2131427479;
    public static final int btn_clear_recents = 2131427480;
    public static final int btn_current_sticker_info = 2131427481;
    public static final int btn_done = 2131427482;
    /**
     * btn_enjoy (2131427483) directly precedes btn_enjoy_vk (2131427484) because a name that is a
     * prefix of a longer one always sorts first. These are still two unrelated values.
     */
    public static final int btn_enjoy = 2131427483;
    public static final int btn_enjoy_vk = 2131427484;
    public static final int btn_erase = 2131427485;
    public static final int btn_fav_playback = 2131427486;
    public static final int btn_got_it = 2131427487;
    public static final int btn_info = 2131427488;
    public static final int btn_level_info = 2131427489;
    public static final int btn_no = 2131427490;
    public static final int btn_play = 2131427491;
    public static final int btn_play_pause = 2131427492;
    public static final int btn_progress = 2131427493;
    public static final int btn_prvs_sticker_info = 2131427494;
    public static final int btn_restore_settings = 2131427495;
    public static final int btn_retry = 2131427496;
    public static final int btn_save = 2131427497;
    public static final int btn_setting_playback = 2131427498;
    public static final int btn_subscribe = 2131427499;
    public static final int btn_surprise_me = 2131427500;
    public static final int btn_update = 2131427501;
    public static final int btn_yes = 2131427502;
    public static final int buddy_arrow = 2131427503;
    public static final int buddy_color_background = 2131427504;
    public static final int buddy_color_container = 2131427505;
    public static final int buddy_color_image = 2131427506;
    public static final int buddy_image = 2131427507;
    public static final int buddy_image_background = 2131427508;
    public static final int button = 2131427509;
    public static final int buttonPanel = 2131427510;
    public static final int button_container = 2131427511;
    public static final int button_start = 2131427512;
    public static final int cancel_action = 2131427513;
    public static final int cancel_btn = 2131427514;
    public static final int card_subsc_container = 2131427515;
    public static final int center = 2131427516;
    /**
     * centerCrop (2131427517) lands between center (2131427516) and center_horizontal
     * (2131427518). The bare name is a prefix of both, and 'C' (67) sorts before '_' (95).
     */
    public static final int centerCrop = 2131427517;
    public static final int center_horizontal = 2131427518;
    public static final int center_vertical = 2131427519;
    public static final int central_control_layout = 2131427520;
    public static final int chains = 2131427521;
    public static final int channel_action_button = 2131427522;
    public static final int channel_disc_text_view = 2131427523;
    public static final int channel_icon_container = 2131427524;
    public static final int channel_linearLayout = 2131427525;
    public static final int channel_logo_image_view = 2131427526;
    public static final int channel_show_timings_text_view = 2131427527;
    public static final int channel_title_text = 2131427528;
    public static final int channel_watched_duration_progress_bar = 2131427529;
    public static final int character_image = 2131427530;
    public static final int character_image_background = 2131427531;
    public static final int character_name = 2131427532;
    public static final int character_root_view = 2131427533;
    public static final int checkbox = 2131427534;
    public static final int checkbox_filter = 2131427535;
    public static final int checkbox_filter_text = 2131427536;
    /**
     * checked (2131427537) and unchecked near the end (2131428343) are 806 apart, with unrelated
     * names between them, so neither value can be derived from the other.
     */
    public static final int checked = 2131427537;
    public static final int choose_favourite_show_text = 2131427538;
    public static final int chronometer = 2131427539;
    public static final int cl_progress = 2131427540;
    public static final int clamp = 2131427541;
    public static final int clicked_border = 2131427542;
    public static final int clicked_border_img = 2131427543;
    public static final int clip_horizontal = 2131427544;
    public static final int clip_vertical = 2131427545;
    public static final int clock_image = 2131427546;
    public static final int coach_mark_dialog = 2131427547;
    public static final int collapseActionView = 2131427548;
    /**
     * column (2131427549) and column_reverse (2131427550) are neighbours. The similar pair row and
     * row_reverse, at 2131428115 and 2131428133, is 18 apart, because other row_ names such as
     * row_recent_activity and row_reset_parent_pin sort between them. Adding one to a base field
     * gives its _reverse partner only for column.
     */
    public static final int column = 2131427549;
    public static final int column_reverse = 2131427550;
    public static final int com_mixpanel_android_button_exit_wrapper = 2131427551;
    public static final int com_mixpanel_android_image_close = 2131427552;
    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131427553;
    public static final int com_mixpanel_android_notification_button = 2131427554;
    public static final int com_mixpanel_android_notification_gradient = 2131427555;
    public static final int com_mixpanel_android_notification_image = 2131427556;
    public static final int com_mixpanel_android_notification_second_button = 2131427557;
    public static final int com_mixpanel_android_notification_subtext = 2131427558;
    public static final int com_mixpanel_android_notification_title = 2131427559;
    public static final int complete_button = 2131427560;
    public static final int conform_new_password = 2131427561;
    public static final int constraintLayout = 2131427562;
    public static final int container = 2131427563;
    public static final int container_list = 2131427564;
    public static final int content = 2131427565;
    public static final int contentPanel = 2131427566;
    public static final int content_complaints_lyt = 2131427567;
    public static final int content_container = 2131427568;
    public static final int content_fragment = 2131427569;
    public static final int content_frame = 2131427570;
    public static final int content_text = 2131427571;
    public static final int control_bar = 2131427572;
    public static final int controls_card = 2131427573;
    public static final int controls_card_right_panel = 2131427574;
    public static final int controls_container = 2131427575;
    public static final int controls_dock = 2131427576;
    public static final int correct_score_tv = 2131427577;
    public static final int create_your_buddy_text = 2131427578;
    public static final int cropInside = 2131427579;
    public static final int cropOutside = 2131427580;
    public static final int current_password = 2131427581;
    public static final int current_time = 2131427582;
    public static final int custom = 2131427583;
    public static final int customPanel = 2131427584;
    public static final int daily_limit_container = 2131427585;
    public static final int daily_prefarance_tv = 2131427586;
    public static final int daily_title = 2131427587;
    /**
     * dataBinding (2131427588) precedes day_btn (2131427589) on the third letter, 't' before 'y'.
     * Being adjacent reflects only that ordering.
     */
    public static final int dataBinding = 2131427588;
    public static final int day_btn = 2131427589;
    public static final int decor_content_parent = 2131427590;
    public static final int deep_link_progress_image = 2131427591;
    public static final int default_activity_button = 2131427592;
    public static final int delete_button = 2131427593;
    public static final int description = 2131427594;
    public static final int description_dock = 2131427595;
    public static final int details_background_view = 2131427596;
    public static final int details_fragment_root = 2131427597;
    public static final int details_frame = 2131427598;
    public static final int details_overview = 2131427599;
    public static final int details_overview_actions = 2131427600;
    public static final int details_overview_actions_background = 2131427601;
    public static final int details_overview_description = 2131427602;
    public static final int details_overview_image = 2131427603;
    public static final int details_overview_right_panel = 2131427604;
    public static final int details_root = 2131427605;
    public static final int details_rows_dock = 2131427606;
    public static final int device = 2131427607;
    public static final int device_text = 2131427608;
    public static final int dimensions = 2131427609;
    public static final int direct = 2131427610;
    public static final int disableHome = 2131427611;
    public static final int dob_container = 2131427612;
    public static final int dob_text = 2131427613;
    public static final int done_button = 2131427614;
    /**
     * There is no droozerTextView1. The bare droozerTextView holds 2131427615, and
     * droozerTextView2 through droozerTextView7 hold 2131427616 to 2131427621. So droozerTextViewN
     * equals 2131427614 + N for N from 2 to 7. The bare name occupies the slot that N = 1 would
     * give.
     */
    public static final int droozerTextView = 2131427615;
    public static final int droozerTextView2 = 2131427616;
    public static final int droozerTextView3 = 2131427617;
    public static final int droozerTextView4 = 2131427618;
    public static final int droozerTextView5 = 2131427619;
    public static final int droozerTextView6 = 2131427620;
    public static final int droozerTextView7 = 2131427621;
    public static final int dummy = 2131427622;
    public static final int dummy_hiden_view_aftv = 2131427623;
    public static final int duration_linearLayout = 2131427624;
    /**
     * editProfileName (2131427625) comes before edit_email (2131427626) because the capital 'P'
     * sorts before '_'. For the same reason, camelCase names in this class generally precede
     * snake_case names that share their opening letters.
     */
    public static final int editProfileName = 2131427625;
    public static final int edit_email = 2131427626;
    public static final int edit_profile = 2131427627;
    public static final int edit_query = 2131427628;
    public static final int edit_search = 2131427629;
    public static final int edit_your_buddy_container = 2131427630;
    public static final int edit_your_buddy_text = 2131427631;
    public static final int edit_your_favourites_container = 2131427632;
    public static final int edit_your_favourites_text = 2131427633;
    public static final int email = 2131427634;
    public static final int email_day_btn = 2131427635;
    public static final int email_lyt = 2131427636;
    public static final int email_month_btn = 2131427637;
    public static final int email_prefarance_tv = 2131427638;
    public static final int email_title = 2131427639;
    public static final int email_week_btn = 2131427640;
    public static final int empty = 2131427641;
    public static final int enable_otp = 2131427642;
    public static final int end = 2131427643;
    public static final int end_padder = 2131427644;
    public static final int episode_title = 2131427645;
    public static final int error_frame = 2131427646;
    public static final int error_pin_text = 2131427647;
    public static final int error_text = 2131427648;
    public static final int exo_ad_overlay = 2131427649;
    public static final int exo_artwork = 2131427650;
    public static final int exo_buffering = 2131427651;
    public static final int exo_content_frame = 2131427652;
    public static final int exo_controller = 2131427653;
    public static final int exo_controller_placeholder = 2131427654;
    public static final int exo_duration = 2131427655;
    public static final int exo_error_message = 2131427656;
    public static final int exo_ffwd = 2131427657;
    public static final int exo_next = 2131427658;
    public static final int exo_overlay = 2131427659;
    public static final int exo_pause = 2131427660;
    public static final int exo_play = 2131427661;
    public static final int exo_position = 2131427662;
    public static final int exo_prev = 2131427663;
    public static final int exo_progress = 2131427664;
    public static final int exo_progress_placeholder = 2131427665;
    public static final int exo_repeat_toggle = 2131427666;
    public static final int exo_rew = 2131427667;
    public static final int exo_shuffle = 2131427668;
    public static final int exo_shutter = 2131427669;
    public static final int exo_subtitles = 2131427670;
    public static final int exo_track_selection_view = 2131427671;
    public static final int exo_vr = 2131427672;
    public static final int expand_activities_button = 2131427673;
    public static final int expanded_menu = 2131427674;
    public static final int expiry_background = 2131427675;
    public static final int extra = 2131427676;
    public static final int extra_badge = 2131427677;
    public static final int fade_out_edge = 2131427678;
    public static final int faq_lyt = 2131427679;
    public static final int faq_title = 2131427680;
    public static final int faq_url_lyt = 2131427681;
    public static final int fav = 2131427682;
    public static final int favourite_arrow = 2131427683;
    public static final int fill = 2131427684;
    public static final int fill_horizontal = 2131427685;
    public static final int fill_vertical = 2131427686;
    public static final int filter_container = 2131427687;
    public static final int fit = 2131427688;
    public static final int fitCenter = 2131427689;
    public static final int fitXY = 2131427690;
    public static final int fixed_height = 2131427691;
    public static final int fixed_width = 2131427692;
    public static final int fl_bottom_main_container = 2131427693;
    public static final int fl_you_might_like = 2131427694;
    public static final int flex_end = 2131427695;
    public static final int flex_start = 2131427696;
    public static final int flipViewController = 2131427697;
    public static final int focus_circle = 2131427698;
    public static final int focus_circle_completed = 2131427699;
    public static final int focuse_view = 2131427700;
    public static final int foreground_container = 2131427701;
    public static final int forever = 2131427702;
    public static final int fragment_container_view_tag = 2131427703;
    public static final int fragment_player_root = 2131427704;
    /**
     * frameLayout (2131427705) and frame_layout (2131427706) differ only in how the second word is
     * joined, yet they are separate fields. They are adjacent because 'L' sorts before '_'.
     * scrollView and scroll_view, and linearLayout and linear_layout, form similar pairs with
     * different gaps.
     */
    public static final int frameLayout = 2131427705;
    public static final int frame_layout = 2131427706;
    public static final int frequency_tv = 2131427707;
    public static final int fri_btn = 2131427708;
    public static final int game_act = 2131427709;
    public static final int game_coach_amrk_dialog = 2131427710;
    public static final int glide_custom_view_target_tag = 2131427711;
    public static final int gone = 2131427712;
    public static final int grid_frame = 2131427713;
    public static final int group_divider = 2131427714;
    public static final int groups = 2131427715;
    public static final int guidance_breadcrumb = 2131427716;
    public static final int guidance_container = 2131427717;
    public static final int guidance_description = 2131427718;
    public static final int guidance_icon = 2131427719;
    public static final int guidance_title = 2131427720;
    public static final int guidedactions_activator_item = 2131427721;
    public static final int guidedactions_content = 2131427722;
    public static final int guidedactions_content2 = 2131427723;
    public static final int guidedactions_item_checkmark = 2131427724;
    public static final int guidedactions_item_chevron = 2131427725;
    public static final int guidedactions_item_content = 2131427726;
    public static final int guidedactions_item_description = 2131427727;
    public static final int guidedactions_item_icon = 2131427728;
    public static final int guidedactions_item_title = 2131427729;
    public static final int guidedactions_list = 2131427730;
    public static final int guidedactions_list2 = 2131427731;
    public static final int guidedactions_list_background = 2131427732;
    public static final int guidedactions_list_background2 = 2131427733;
    public static final int guidedactions_root = 2131427734;
    public static final int guidedactions_root2 = 2131427735;
    public static final int guidedactions_sub_list = 2131427736;
    public static final int guidedactions_sub_list_background = 2131427737;
    public static final int guidedstep_background = 2131427738;
    public static final int guidedstep_background_view_root = 2131427739;
    public static final int guidedstep_root = 2131427740;
    public static final int header_icon_container = 2131427741;
    public static final int header_icon_recyclerView = 2131427742;
    public static final int header_text = 2131427743;
    /**
     * heder_icon_holder (2131427744) sorts after header_text (2131427743) because their third
     * letters compare 'a' before 'd'. Readers must use the name exactly as declared.
     */
    public static final int heder_icon_holder = 2131427744;
    public static final int help = 2131427745;
    public static final int help_and_support_layout = 2131427746;
    public static final int help_text = 2131427747;
    public static final int highlight_button = 2131427748;
    public static final int home = 2131427749;
    public static final int homeAsUp = 2131427750;
    public static final int horizontal = 2131427751;
    public static final int hour_disc_tv = 2131427752;
    public static final int hour_tv = 2131427753;
    public static final int hovercard_panel = 2131427754;
    public static final int icon = 2131427755;
    public static final int icon_group = 2131427756;
    public static final int ifRoom = 2131427757;
    /**
     * This stretch shows the ordering rule on one stem: im_wtick (2131427758), image (2131427759),
     * imgGreenTick (2131427760), then img_audio_album (2131427761). '_' (95) beats 'a' (97), 'a'
     * beats 'g', and 'G' (71) beats '_'.
     */
    public static final int im_wtick = 2131427758;
    public static final int image = 2131427759;
    public static final int imgGreenTick = 2131427760;
    public static final int img_audio_album = 2131427761;
    public static final int img_avatar = 2131427762;
    public static final int img_background = 2131427763;
    public static final int img_blur_background = 2131427764;
    public static final int img_bottom_link = 2131427765;
    public static final int img_buddy = 2131427766;
    public static final int img_channel = 2131427767;
    public static final int img_character = 2131427768;
    public static final int img_character_background = 2131427769;
    public static final int img_crown = 2131427770;
    public static final int img_current_sticker_locked = 2131427771;
    public static final int img_current_sticker_unlocked = 2131427772;
    public static final int img_focus_background = 2131427773;
    public static final int img_icon = 2131427774;
    public static final int img_light_rays = 2131427775;
    public static final int img_media_type_icon = 2131427776;
    public static final int img_option = 2131427777;
    public static final int img_poster = 2131427778;
    public static final int img_prvs_sticker = 2131427779;
    public static final int img_qr_code = 2131427780;
    public static final int img_resolved = 2131427781;
    public static final int img_sticker = 2131427782;
    public static final int img_top_link = 2131427783;
    public static final int img_trophy = 2131427784;
    public static final int img_unresolved = 2131427785;
    public static final int img_voice_search = 2131427786;
    public static final int info = 2131427787;
    public static final int infoOver = 2131427788;
    public static final int infoUnder = 2131427789;
    public static final int infoUnderWithExtra = 2131427790;
    public static final int info_field = 2131427791;
    public static final int info_text = 2131427792;
    public static final int initial = 2131427793;
    public static final int invisible = 2131427794;
    public static final int italic = 2131427795;
    /**
     * item_touch_helper_previous_elevation (2131427796) follows italic (2131427795) because at the
     * third letter 'a' precedes 'e'.
     */
    public static final int item_touch_helper_previous_elevation = 2131427796;
    public static final int iv_channel_logo = 2131427797;
    public static final int iv_left = 2131427798;
    public static final int iv_narration = 2131427799;
    public static final int iv_right = 2131427800;
    public static final int iv_settings = 2131427801;
    public static final int iv_video_preview = 2131427802;
    public static final int jio_subcribed = 2131427803;
    public static final int jio_upsell_heading_qrcode = 2131427804;
    public static final int jio_upsell_heading_textview = 2131427805;
    public static final int jio_upsell_or_textview = 2131427806;
    public static final int jio_upsell_scan_message = 2131427807;
    public static final int jio_upsell_url_text = 2131427808;
    /**
     * kexo_ad_overlay through kexo_vr form an unbroken block of 48 fields holding 2131427809 to
     * 2131427856. Inside it the prefix rule holds again: kexo_ffwd (2131427825) directly precedes
     * kexo_ffwd_with_amount (2131427826), and kexo_pause, kexo_play and kexo_play_pause run
     * 2131427836 to 2131427838.
     */
    public static final int kexo_ad_overlay = 2131427809;
    public static final int kexo_artwork = 2131427810;
    public static final int kexo_audio_track = 2131427811;
    public static final int kexo_basic_controls = 2131427812;
    public static final int kexo_bottom_bar = 2131427813;
    public static final int kexo_buffering = 2131427814;
    public static final int kexo_center_controls = 2131427815;
    public static final int kexo_check = 2131427816;
    public static final int kexo_content_frame = 2131427817;
    public static final int kexo_controller = 2131427818;
    public static final int kexo_controller_placeholder = 2131427819;
    public static final int kexo_controls_background = 2131427820;
    public static final int kexo_duration = 2131427821;
    public static final int kexo_error_message = 2131427822;
    public static final int kexo_extra_controls = 2131427823;
    public static final int kexo_extra_controls_scroll_view = 2131427824;
    public static final int kexo_ffwd = 2131427825;
    public static final int kexo_ffwd_with_amount = 2131427826;
    public static final int kexo_fullscreen = 2131427827;
    public static final int kexo_icon = 2131427828;
    public static final int kexo_main_text = 2131427829;
    public static final int kexo_minimal_controls = 2131427830;
    public static final int kexo_minimal_fullscreen = 2131427831;
    public static final int kexo_next = 2131427832;
    public static final int kexo_overflow_hide = 2131427833;
    public static final int kexo_overflow_show = 2131427834;
    public static final int kexo_overlay = 2131427835;
    public static final int kexo_pause = 2131427836;
    public static final int kexo_play = 2131427837;
    public static final int kexo_play_pause = 2131427838;
    public static final int kexo_playback_speed = 2131427839;
    public static final int kexo_position = 2131427840;
    public static final int kexo_prev = 2131427841;
    public static final int kexo_progress = 2131427842;
    public static final int kexo_progress_placeholder = 2131427843;
    public static final int kexo_repeat_toggle = 2131427844;
    public static final int kexo_rew = 2131427845;
    public static final int kexo_rew_with_amount = 2131427846;
    public static final int kexo_settings = 2131427847;
    public static final int kexo_settings_listview = 2131427848;
    public static final int kexo_shuffle = 2131427849;
    public static final int kexo_shutter = 2131427850;
    public static final int kexo_sub_text = 2131427851;
    public static final int kexo_subtitle = 2131427852;
    public static final int kexo_subtitles = 2131427853;
    public static final int kexo_text = 2131427854;
    public static final int kexo_time = 2131427855;
    public static final int kexo_vr = 2131427856;
    public static final int label = 2131427857;
    public static final int layout_bottom_controls = 2131427858;
    public static final int layout_content = 2131427859;
    /**
     * The lb_ names form a block of 32 fields, 2131427860 to 2131427891. The lb_control_ entries
     * are ordered by the word after that prefix, from closed_captioning to thumbs_up, so their
     * values imply no pairing or sequence among them.
     */
    public static final int lb_action_button = 2131427860;
    public static final int lb_control_closed_captioning = 2131427861;
    public static final int lb_control_fast_forward = 2131427862;
    public static final int lb_control_fast_rewind = 2131427863;
    public static final int lb_control_high_quality = 2131427864;
    public static final int lb_control_more_actions = 2131427865;
    public static final int lb_control_picture_in_picture = 2131427866;
    public static final int lb_control_play_pause = 2131427867;
    public static final int lb_control_repeat = 2131427868;
    public static final int lb_control_shuffle = 2131427869;
    public static final int lb_control_skip_next = 2131427870;
    public static final int lb_control_skip_previous = 2131427871;
    public static final int lb_control_thumbs_down = 2131427872;
    public static final int lb_control_thumbs_up = 2131427873;
    public static final int lb_details_description_body = 2131427874;
    public static final int lb_details_description_subtitle = 2131427875;
    public static final int lb_details_description_title = 2131427876;
    public static final int lb_focus_animator = 2131427877;
    public static final int lb_guidedstep_background = 2131427878;
    public static final int lb_parallax_source = 2131427879;
    public static final int lb_results_frame = 2131427880;
    public static final int lb_row_container_header_dock = 2131427881;
    public static final int lb_search_bar = 2131427882;
    public static final int lb_search_bar_badge = 2131427883;
    public static final int lb_search_bar_items = 2131427884;
    public static final int lb_search_bar_speech_orb = 2131427885;
    public static final int lb_search_frame = 2131427886;
    public static final int lb_search_text_editor = 2131427887;
    public static final int lb_shadow_focused = 2131427888;
    public static final int lb_shadow_impl = 2131427889;
    public static final int lb_shadow_normal = 2131427890;
    public static final int lb_slide_transition_value = 2131427891;
    public static final int left = 2131427892;
    public static final int left_right = 2131427893;
    public static final int lets_go_button = 2131427894;
    public static final int line1 = 2131427895;
    public static final int line3 = 2131427896;
    public static final int line_view = 2131427897;
    /**
     * linearLayout (2131427898) is followed by linearLayout2 through linearLayout8, then
     * linear_layout (2131427906). As with droozerTextView there is no suffix 1, so linearLayoutN
     * equals 2131427897 + N for N from 2 to 8.
     */
    public static final int linearLayout = 2131427898;
    public static final int linearLayout2 = 2131427899;
    public static final int linearLayout3 = 2131427900;
    public static final int linearLayout4 = 2131427901;
    public static final int linearLayout5 = 2131427902;
    public static final int linearLayout6 = 2131427903;
    public static final int linearLayout7 = 2131427904;
    public static final int linearLayout8 = 2131427905;
    public static final int linear_layout = 2131427906;
    public static final int listMode = 2131427907;
    public static final int listView = 2131427908;
    public static final int list_item = 2131427909;
    /**
     * listen_Type (2131427910) comes before listen_count (2131427911) because 'T' (84) is below
     * 'c' (99). play_Type and read_Type follow the same pattern, while the lowercase watch_type
     * sorts last in its group.
     */
    public static final int listen_Type = 2131427910;
    public static final int listen_count = 2131427911;
    public static final int listen_img = 2131427912;
    public static final int listen_title = 2131427913;
    public static final int ll_book_detail = 2131427914;
    public static final int ll_bottom_controls = 2131427915;
    public static final int ll_btns = 2131427916;
    public static final int ll_center = 2131427917;
    public static final int ll_center_controls_audio = 2131427918;
    public static final int ll_chapter_box = 2131427919;
    public static final int ll_fav = 2131427920;
    public static final int ll_left = 2131427921;
    public static final int ll_narrate = 2131427922;
    public static final int ll_opt_icons = 2131427923;
    public static final int ll_option_item = 2131427924;
    public static final int ll_page_no = 2131427925;
    public static final int ll_play = 2131427926;
    public static final int ll_right = 2131427927;
    public static final int ll_seek_bar_parent = 2131427928;
    public static final int ll_settings = 2131427929;
    public static final int ll_settings_option = 2131427930;
    /**
     * logo (2131427931) precedes logo_max (2131427932) under the prefix rule. logout follows at
     * 2131427933 because '_' (95) is below 'u' (117).
     */
    public static final int logo = 2131427931;
    public static final int logo_max = 2131427932;
    public static final int logout = 2131427933;
    public static final int logout_text = 2131427934;
    public static final int lottie_layer_name = 2131427935;
    public static final int lottie_star_burst_left = 2131427936;
    public static final int lottie_star_burst_right = 2131427937;
    public static final int lyt_answer_container = 2131427938;
    public static final int lyt_buttons_container = 2131427939;
    public static final int lyt_center_control = 2131427940;
    public static final int lyt_circle = 2131427941;
    public static final int lyt_container = 2131427942;
    public static final int lyt_container_image = 2131427943;
    public static final int lyt_contents = 2131427944;
    public static final int lyt_deeplink_progress = 2131427945;
    public static final int lyt_fav = 2131427946;
    public static final int lyt_icon = 2131427947;
    public static final int lyt_image_container = 2131427948;
    public static final int lyt_img_container = 2131427949;
    public static final int lyt_inner_container = 2131427950;
    public static final int lyt_inner_container_game = 2131427951;
    public static final int lyt_lap_indicator_container = 2131427952;
    public static final int lyt_level_container = 2131427953;
    public static final int lyt_listening = 2131427954;
    public static final int lyt_live_now_badge = 2131427955;
    public static final int lyt_main = 2131427956;
    public static final int lyt_main_container = 2131427957;
    public static final int lyt_options_container = 2131427958;
    public static final int lyt_play_control = 2131427959;
    public static final int lyt_player_controls = 2131427960;
    public static final int lyt_playpause = 2131427961;
    public static final int lyt_profile_name = 2131427962;
    public static final int lyt_progress_container = 2131427963;
    public static final int lyt_question_container = 2131427964;
    public static final int lyt_receiving_search_query = 2131427965;
    public static final int lyt_rewards_skill = 2131427966;
    public static final int lyt_searching = 2131427967;
    public static final int lyt_selection_row = 2131427968;
    public static final int lyt_setting = 2131427969;
    public static final int lyt_skill_name_container = 2131427970;
    public static final int lyt_sticker_container = 2131427971;
    public static final int lyt_text_container = 2131427972;
    public static final int lyt_title = 2131427973;
    public static final int lyt_voice_search = 2131427974;
    public static final int main = 2131427975;
    public static final int mainOnly = 2131427976;
    public static final int main_icon = 2131427977;
    public static final int main_image = 2131427978;
    /**
     * maxLines (2131427979) precedes maxProfileCount (2131427980) because 'L' precedes 'P'.
     * maxProfileCountList (2131427981) follows as the longer name sharing that prefix.
     */
    public static final int maxLines = 2131427979;
    public static final int maxProfileCount = 2131427980;
    public static final int maxProfileCountList = 2131427981;
    /**
     * The camelCase names starting mediaItem, mediaListHeader and mediaRow hold 2131427982 to
     * 2131427990. They come before media_actions (2131427991) and media_controller_compat_view_tag
     * because the capitals I, L and R all sort ahead of '_'.
     */
    public static final int mediaItemActionsContainer = 2131427982;
    public static final int mediaItemDetails = 2131427983;
    public static final int mediaItemDuration = 2131427984;
    public static final int mediaItemName = 2131427985;
    public static final int mediaItemNumberViewFlipper = 2131427986;
    public static final int mediaItemRow = 2131427987;
    public static final int mediaListHeader = 2131427988;
    public static final int mediaRowSelector = 2131427989;
    public static final int mediaRowSeparator = 2131427990;
    public static final int media_actions = 2131427991;
    public static final int media_controller_compat_view_tag = 2131427992;
    public static final int message = 2131427993;
    public static final int middle = 2131427994;
    public static final int mirror = 2131427995;
    public static final int mobile_link_arrow = 2131427996;
    public static final int mon_btn = 2131427997;
    public static final int month_btn = 2131427998;
    public static final int more_actions_dock = 2131427999;
    public static final int multiply = 2131428000;
    public static final int name = 2131428001;
    public static final int name_text = 2131428002;
    public static final int navigator_container = 2131428003;
    public static final int never = 2131428004;
    public static final int new_password = 2131428005;
    public static final int new_profile_button = 2131428006;
    public static final int new_profile_text = 2131428007;
    public static final int next_background_overlay = 2131428008;
    /**
     * next_button is declared without a value and is assigned 2131428009 in the static block,
     * filling the slot between next_background_overlay (2131428008) and no_items_selected_text
     * (2131428010). Without an initializer it is not a constant variable, which has three
     * consequences. It cannot serve as a switch case label. Reading it from another class goes
     * through the field at run time and triggers initialization of ViewIds. Callers also see a
     * changed value without being recompiled.
     */
    public static final int next_button;
    public static final int no_items_selected_text = 2131428010;
    public static final int non_row_container = 2131428011;
    public static final int nonchannel_linearLayout = 2131428012;
    public static final int none = 2131428013;
    public static final int normal = 2131428014;
    public static final int notification_background = 2131428015;
    public static final int notification_main_column = 2131428016;
    public static final int notification_main_column_container = 2131428017;
    public static final int nowrap = 2131428018;
    public static final int off = 2131428019;
    public static final int ok_button = 2131428020;
    public static final int on = 2131428021;
    /**
     * onAttachStateChangeListener (2131428022) and onDateChanged (2131428023) come before
     * onboarding_fragment_root (2131428024). Their third letters, the capitals 'A' and 'D', sort
     * below the lowercase 'b'.
     */
    public static final int onAttachStateChangeListener = 2131428022;
    public static final int onDateChanged = 2131428023;
    public static final int onboarding_fragment_root = 2131428024;
    public static final int one = 2131428025;
    public static final int outer_circle = 2131428026;
    public static final int packed = 2131428027;
    public static final int page_container = 2131428028;
    public static final int page_indicator = 2131428029;
    public static final int pare = 2131428030;
    public static final int parent = 2131428031;
    public static final int parentPanel = 2131428032;
    public static final int parent_zone = 2131428033;
    public static final int parent_zone_button = 2131428034;
    public static final int parent_zone_container = 2131428035;
    public static final int parent_zone_mainLayout = 2131428036;
    public static final int password = 2131428037;
    public static final int paused = 2131428038;
    public static final int percent = 2131428039;
    public static final int picker = 2131428040;
    /**
     * pin_1 to pin_4 hold 2131428041 to 2131428044, so pin_k equals 2131428040 + k for k from 1 to
     * 4. pin_layout follows because digits sort before letters. The base 2131428040 belongs to
     * picker, which sits directly before them.
     */
    public static final int pin_1 = 2131428041;
    public static final int pin_2 = 2131428042;
    public static final int pin_3 = 2131428043;
    public static final int pin_4 = 2131428044;
    public static final int pin_layout = 2131428045;
    public static final int pin_lyt = 2131428046;
    public static final int pin_number = 2131428047;
    public static final int play_Type = 2131428048;
    public static final int play_count = 2131428049;
    public static final int play_img = 2131428050;
    public static final int play_title = 2131428051;
    public static final int playback_controls_dock = 2131428052;
    public static final int playback_fragment_background = 2131428053;
    public static final int playback_fragment_root = 2131428054;
    public static final int playback_progress = 2131428055;
    public static final int player_container = 2131428056;
    public static final int player_root_container = 2131428057;
    public static final int player_seekbar = 2131428058;
    public static final int player_setting = 2131428059;
    public static final int player_setting_container = 2131428060;
    public static final int playing = 2131428061;
    public static final int preemium_logo_container = 2131428062;
    public static final int preemium_text_container = 2131428063;
    public static final int preference_parent_zone = 2131428064;
    public static final int preferred_lang = 2131428065;
    public static final int prefix_text = 2131428066;
    public static final int price_image_view = 2131428067;
    public static final int privacy_policy_lty = 2131428068;
    public static final int profile_buddy_recycler_view = 2131428069;
    public static final int profile_buddy_root_view = 2131428070;
    public static final int profile_container = 2131428071;
    /**
     * profile_imag (2131428072) and profile_image (2131428073) are distinct fields one apart.
     * settings_imag and settings_image, at 2131428176 and 2131428177, repeat the pattern, with
     * each pair's shorter name first as a prefix of the longer.
     */
    public static final int profile_imag = 2131428072;
    public static final int profile_image = 2131428073;
    public static final int profile_image_background = 2131428074;
    public static final int profile_image_background_isparent = 2131428075;
    public static final int profile_lable = 2131428076;
    public static final int profile_name = 2131428077;
    public static final int profile_name_parent_zone = 2131428078;
    public static final int profile_pin_recycler_view = 2131428079;
    public static final int profile_rootview = 2131428080;
    public static final int profile_text = 2131428081;
    public static final int profiles = 2131428082;
    public static final int progress_bar = 2131428083;
    public static final int progress_circular = 2131428084;
    public static final int progress_horizontal = 2131428085;
    public static final int progress_image = 2131428086;
    public static final int progress_img = 2131428087;
    public static final int progressshape = 2131428088;
    public static final int radio = 2131428089;
    public static final int rc_bottom = 2131428090;
    public static final int rc_options_container = 2131428091;
    public static final int rc_top = 2131428092;
    public static final int read_Type = 2131428093;
    public static final int read_count = 2131428094;
    public static final int read_img = 2131428095;
    public static final int read_title = 2131428096;
    public static final int recycler_view = 2131428097;
    public static final int recycler_view_progress = 2131428098;
    public static final int related_videos_container = 2131428099;
    public static final int repeat = 2131428100;
    public static final int restart = 2131428101;
    public static final int reverse = 2131428102;
    public static final int reward_img = 2131428103;
    public static final int rewards_card_container = 2131428104;
    public static final int rewards_container_without_focus = 2131428105;
    public static final int right = 2131428106;
    public static final int right_icon = 2131428107;
    public static final int right_side = 2131428108;
    public static final int rl_layout = 2131428109;
    public static final int root_container = 2131428110;
    public static final int root_lyt_option = 2131428111;
    public static final int root_lyt_subscription = 2131428112;
    public static final int round_layout = 2131428113;
    public static final int rounded = 2131428114;
    public static final int row = 2131428115;
    public static final int row_Preferences = 2131428116;
    public static final int row_Rewards = 2131428117;
    public static final int row_activities = 2131428118;
    public static final int row_bg_music = 2131428119;
    public static final int row_container = 2131428120;
    public static final int row_content = 2131428121;
    public static final int row_email = 2131428122;
    public static final int row_fragment_container = 2131428123;
    public static final int row_header = 2131428124;
    public static final int row_header_description = 2131428125;
    public static final int row_icon_img = 2131428126;
    public static final int row_label = 2131428127;
    public static final int row_phone_number = 2131428128;
    public static final int row_preferred_language = 2131428129;
    public static final int row_profile = 2131428130;
    public static final int row_recent_activity = 2131428131;
    public static final int row_reset_parent_pin = 2131428132;
    public static final int row_reverse = 2131428133;
    public static final int row_stream_quality = 2131428134;
    public static final int row_subscription_info = 2131428135;
    public static final int row_time_spent = 2131428136;
    public static final int row_title = 2131428137;
    public static final int row_title_image = 2131428138;
    public static final int row_ui_language = 2131428139;
    public static final int rows_container = 2131428140;
    public static final int rv_reader_option_setting = 2131428141;
    public static final int sat_btn = 2131428142;
    /**
     * save_btn (2131428143) and save_button (2131428144) are separate adjacent values. They split
     * at their sixth character, where 't' (116) precedes 'u' (117).
     */
    public static final int save_btn = 2131428143;
    public static final int save_button = 2131428144;
    public static final int scale_frame = 2131428145;
    public static final int screen = 2131428146;
    public static final int scrollIndicatorDown = 2131428147;
    public static final int scrollIndicatorUp = 2131428148;
    /**
     * scrollView (2131428149) and scroll_view (2131428150) are another camelCase and snake_case
     * pair, placed side by side because 'V' sorts before '_'.
     */
    public static final int scrollView = 2131428149;
    public static final int scroll_view = 2131428150;
    public static final int search_badge = 2131428151;
    public static final int search_bar = 2131428152;
    public static final int search_button = 2131428153;
    public static final int search_close_btn = 2131428154;
    public static final int search_edit_frame = 2131428155;
    public static final int search_go_btn = 2131428156;
    public static final int search_header = 2131428157;
    public static final int search_mag_icon = 2131428158;
    public static final int search_orb = 2131428159;
    public static final int search_plate = 2131428160;
    public static final int search_src_text = 2131428161;
    public static final int search_voice_btn = 2131428162;
    public static final int season_arrow = 2131428163;
    public static final int season_selector = 2131428164;
    public static final int season_selector_container = 2131428165;
    public static final int secondary_controls_dock = 2131428166;
    public static final int seek_bar = 2131428167;
    public static final int select_dialog_listview = 2131428168;
    public static final int select_profile_container = 2131428169;
    public static final int selected = 2131428170;
    public static final int selector_list = 2131428171;
    public static final int separate_time = 2131428172;
    public static final int separator = 2131428173;
    public static final int settings_container = 2131428174;
    public static final int settings_fragment = 2131428175;
    public static final int settings_imag = 2131428176;
    public static final int settings_image = 2131428177;
    public static final int settings_lable = 2131428178;
    public static final int settings_profile_container = 2131428179;
    public static final int sharp = 2131428180;
    public static final int shortcut = 2131428181;
    public static final int showCustom = 2131428182;
    public static final int showHome = 2131428183;
    public static final int showTitle = 2131428184;
    public static final int show_image = 2131428185;
    public static final int show_name_text = 2131428186;
    public static final int show_timings_text = 2131428187;
    public static final int show_title = 2131428188;
    public static final int sign_in_button = 2131428189;
    public static final int sign_in_via_qr_code = 2131428190;
    public static final int space_around = 2131428191;
    public static final int space_between = 2131428192;
    public static final int space_evenly = 2131428193;
    public static final int spacer = 2131428194;
    public static final int spherical_gl_surface_view = 2131428195;
    public static final int split_action_bar = 2131428196;
    public static final int spread = 2131428197;
    public static final int spread_inside = 2131428198;
    public static final int src_atop = 2131428199;
    public static final int src_in = 2131428200;
    public static final int src_over = 2131428201;
    public static final int standard = 2131428202;
    public static final int start = 2131428203;
    public static final int status_bar_latest_event_content = 2131428204;
    public static final int stretch = 2131428205;
    /**
     * subTitle (2131428206) precedes sub_title_text_view (2131428207) because 'T' sorts before
     * '_'. Despite the shared letters they are different fields with different values.
     */
    public static final int subTitle = 2131428206;
    public static final int sub_title_text_view = 2131428207;
    public static final int submenuarrow = 2131428208;
    public static final int submit_area = 2131428209;
    public static final int subscription_error = 2131428210;
    public static final int subscription_error_back_btn = 2131428211;
    public static final int subscription_expired_title = 2131428212;
    public static final int subscription_free_limit = 2131428213;
    public static final int subscription_free_limit_background = 2131428214;
    public static final int subscription_list = 2131428215;
    public static final int sun_btn = 2131428216;
    public static final int surface_view = 2131428217;
    public static final int switch_profile_row_fragment = 2131428218;
    public static final int tabMode = 2131428219;
    /**
     * tag_accessibility_actions through tag_window_insets_animation_callback hold 13 consecutive
     * values, 2131428220 to 2131428232, in the same character-code order as the rest of the class.
     */
    public static final int tag_accessibility_actions = 2131428220;
    public static final int tag_accessibility_clickable_spans = 2131428221;
    public static final int tag_accessibility_heading = 2131428222;
    public static final int tag_accessibility_pane_title = 2131428223;
    public static final int tag_on_apply_window_listener = 2131428224;
    public static final int tag_on_receive_content_listener = 2131428225;
    public static final int tag_on_receive_content_mime_types = 2131428226;
    public static final int tag_screen_reader_focusable = 2131428227;
    public static final int tag_state_description = 2131428228;
    public static final int tag_transition_group = 2131428229;
    public static final int tag_unhandled_key_event_manager = 2131428230;
    public static final int tag_unhandled_key_listeners = 2131428231;
    public static final int tag_window_insets_animation_callback = 2131428232;
    public static final int terms_back_btn = 2131428233;
    public static final int terms_condition_lyt = 2131428234;
    public static final int terms_condition_title = 2131428235;
    public static final int terms_condition_tv = 2131428236;
    public static final int text = 2131428237;
    public static final int text2 = 2131428238;
    public static final int textSpacerNoButtons = 2131428239;
    public static final int textSpacerNoTitle = 2131428240;
    public static final int textWatcher = 2131428241;
    public static final int text_container = 2131428242;
    public static final int text_container_parent_zone = 2131428243;
    public static final int text_expiry_date = 2131428244;
    public static final int text_hour = 2131428245;
    public static final int text_mgs_tv = 2131428246;
    public static final int text_txn = 2131428247;
    public static final int texture_view = 2131428248;
    public static final int thes_btn = 2131428249;
    public static final int thumbs_row = 2131428250;
    public static final int tick_mark_container = 2131428251;
    public static final int tick_mark_container_parent_zone = 2131428252;
    public static final int time = 2131428253;
    public static final int timer = 2131428254;
    /**
     * timerProgressBar, like timerText below and next_button above, has no initializer. The static
     * block assigns it 2131428255, one above timer (2131428254). Java's definite-assignment rules
     * require each blank final to be assigned exactly once during class initialization. Deleting
     * or duplicating its assignment therefore fails compilation rather than leaving a default in
     * place.
     */
    public static final int timerProgressBar;
    /**
     * timerText receives 2131428256, so timer, timerProgressBar, timerText and timerView read
     * 2131428254 through 2131428257 once initialization finishes. Until the static block runs, the
     * two blank fields hold the int default 0. That would be visible only to code reading them
     * during ViewIds' own initialization.
     */
    public static final int timerText;
    public static final int timerView = 2131428257;
    public static final int title = 2131428258;
    public static final int titleDividerNoCustom = 2131428259;
    public static final int title_badge = 2131428260;
    public static final int title_orb = 2131428261;
    public static final int title_template = 2131428262;
    public static final int title_text = 2131428263;
    public static final int title_tv = 2131428264;
    public static final int top = 2131428265;
    public static final int topPanel = 2131428266;
    public static final int top_left = 2131428267;
    public static final int top_right = 2131428268;
    public static final int total_score_tv = 2131428269;
    public static final int total_time = 2131428270;
    public static final int transitionPosition = 2131428271;
    public static final int transport_row = 2131428272;
    public static final int tue_btn = 2131428273;
    public static final int tv_book_narrator = 2131428274;
    public static final int tv_book_title = 2131428275;
    public static final int tv_cc = 2131428276;
    public static final int tv_chapter_number = 2131428277;
    public static final int tv_current_time = 2131428278;
    public static final int tv_dir_msg = 2131428279;
    public static final int tv_failure = 2131428280;
    public static final int tv_faq = 2131428281;
    public static final int tv_info_one = 2131428282;
    public static final int tv_info_two = 2131428283;
    public static final int tv_live_text = 2131428284;
    public static final int tv_nav_guide_info = 2131428285;
    public static final int tv_option_status = 2131428286;
    public static final int tv_option_title = 2131428287;
    public static final int tv_or = 2131428288;
    public static final int tv_page_number_dialog = 2131428289;
    public static final int tv_pp = 2131428290;
    public static final int tv_preview_seek_time = 2131428291;
    public static final int tv_query_on = 2131428292;
    public static final int tv_seek_progress = 2131428293;
    public static final int tv_settings = 2131428294;
    public static final int tv_subsc_url = 2131428295;
    public static final int tv_subscribe = 2131428296;
    public static final int tv_tc = 2131428297;
    /**
     * tv_transFail (2131428298) and tv_transSuccess (2131428299) precede tv_trans_detail
     * (2131428300) because 'F' and 'S' both sort ahead of '_'.
     */
    public static final int tv_transFail = 2131428298;
    public static final int tv_transSuccess = 2131428299;
    public static final int tv_trans_detail = 2131428300;
    /**
     * txt (2131428301) is a prefix of every txt_ name and so comes first. txt__phone_number_label,
     * with two underscores, follows at 2131428302. After the first underscore its next character
     * is '_' (95), which sorts below the 'a' (97) of txt_audio_preview_player.
     */
    public static final int txt = 2131428301;
    public static final int txt__phone_number_label = 2131428302;
    public static final int txt_audio_preview_player = 2131428303;
    public static final int txt_bg_music = 2131428304;
    public static final int txt_character_name = 2131428305;
    public static final int txt_email = 2131428306;
    public static final int txt_email_label = 2131428307;
    public static final int txt_episode_title = 2131428308;
    public static final int txt_error = 2131428309;
    public static final int txt_label = 2131428310;
    public static final int txt_level_name = 2131428311;
    public static final int txt_no_results = 2131428312;
    public static final int txt_num_key = 2131428313;
    public static final int txt_option_name = 2131428314;
    public static final int txt_phone_number = 2131428315;
    public static final int txt_playback_subtitle = 2131428316;
    public static final int txt_playback_title = 2131428317;
    public static final int txt_preferred_lang = 2131428318;
    public static final int txt_profile = 2131428319;
    public static final int txt_profile_label = 2131428320;
    public static final int txt_qr_code = 2131428321;
    public static final int txt_qr_code_info = 2131428322;
    public static final int txt_question = 2131428323;
    public static final int txt_receiving_search_query = 2131428324;
    public static final int txt_rewards = 2131428325;
    public static final int txt_searching_search_query = 2131428326;
    public static final int txt_setting_heading = 2131428327;
    public static final int txt_setting_name = 2131428328;
    public static final int txt_setting_value = 2131428329;
    public static final int txt_show_title = 2131428330;
    public static final int txt_skill_description = 2131428331;
    public static final int txt_skill_info = 2131428332;
    public static final int txt_skill_name = 2131428333;
    public static final int txt_sticker_description = 2131428334;
    public static final int txt_sticker_name = 2131428335;
    public static final int txt_stream_quality = 2131428336;
    public static final int txt_sub_title = 2131428337;
    public static final int txt_subscription_name = 2131428338;
    public static final int txt_title = 2131428339;
    public static final int txt_title_disc = 2131428340;
    public static final int txt_ui_language = 2131428341;
    public static final int ui_language = 2131428342;
    public static final int unchecked = 2131428343;
    public static final int uniform = 2131428344;
    public static final int up = 2131428345;
    public static final int upnext_card_container = 2131428346;
    public static final int upnext_video = 2131428347;
    public static final int url_code_button = 2131428348;
    public static final int useLogo = 2131428349;
    public static final int vertical = 2131428350;
    public static final int videoView = 2131428351;
    public static final int video_decoder_gl_surface_view = 2131428352;
    public static final int video_preview_layout = 2131428353;
    public static final int video_root_container = 2131428354;
    public static final int video_surface = 2131428355;
    public static final int video_surface_container = 2131428356;
    /**
     * view1, view2 and view3 hold 2131428357 to 2131428359. view_line and the other view_ names
     * follow because digits (48 to 57) sort below '_'.
     */
    public static final int view1 = 2131428357;
    public static final int view2 = 2131428358;
    public static final int view3 = 2131428359;
    public static final int view_line = 2131428360;
    public static final int view_line_down = 2131428361;
    public static final int view_line_up = 2131428362;
    public static final int view_link = 2131428363;
    public static final int view_link_selected = 2131428364;
    public static final int visible_removing_fragment_view_tag = 2131428365;
    public static final int watch_count = 2131428366;
    public static final int watch_image = 2131428367;
    public static final int watch_title = 2131428368;
    /**
     * watch_type holds 2131428369. Unlike play_Type, listen_Type and read_Type, it comes after its
     * group's count, image and title fields, because its 't' is lowercase and "ty" follows "ti".
     */
    public static final int watch_type = 2131428369;
    /**
     * The three weakuptime_ fields (2131428370 to 2131428372) repeat the suffixes of the three
     * bedtime_ fields (2131427452 to 2131427454) in the same order: ams, hr, min. The groups are
     * 918 apart only because of the names between them, so one group's values cannot be computed
     * from the other's.
     */
    public static final int weakuptime_ams_tv = 2131428370;
    public static final int weakuptime_hr_ev = 2131428371;
    public static final int weakuptime_min_ev = 2131428372;
    public static final int wed_btn = 2131428373;
    public static final int week_btn = 2131428374;
    public static final int when_playing = 2131428375;
    public static final int withText = 2131428376;
    public static final int wrap = 2131428377;
    public static final int wrap_content = 2131428378;
    public static final int wrap_reverse = 2131428379;
    /**
     * zoom (2131428380) comes just before the block of names beginning with zx because 'o' sorts
     * below 'x'.
     */
    public static final int zoom = 2131428380;
    public static final int zxing_back_button = 2131428381;
    public static final int zxing_barcode_scanner = 2131428382;
    public static final int zxing_barcode_surface = 2131428383;
    public static final int zxing_camera_closed = 2131428384;
    public static final int zxing_camera_error = 2131428385;
    public static final int zxing_decode = 2131428386;
    public static final int zxing_decode_failed = 2131428387;
    public static final int zxing_decode_succeeded = 2131428388;
    public static final int zxing_possible_result_points = 2131428389;
    public static final int zxing_preview_failed = 2131428390;
    public static final int zxing_prewiew_size_ready = 2131428391;
    public static final int zxing_status_view = 2131428392;
    /**
     * The final field holds 2131428393, the largest value in the class. It is 16055254 below
     * Integer.MAX_VALUE (2147483647), so no value overflows int. A field added after it in the
     * same one-apart pattern would hold 2131428394.
     */
    public static final int zxing_viewfinder_view = 2131428393;

    static {
        // The static block runs once, when the class is initialized, after every field initializer
        // above it in textual order. It is the only place next_button, timerProgressBar and
        // timerText receive values. The numbers it assigns keep the one-apart sequence of the
        // initialized fields, so nothing in the run is repeated or skipped.
        next_button = 2131428009;
        timerProgressBar = 2131428255;
        timerText = 2131428256;
    }
}
