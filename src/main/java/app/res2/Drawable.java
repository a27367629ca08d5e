/*
 * Pairs each name with a fixed int value as a static final constant, with no methods or state, so
 * the values are copied into callers at compile time just as the Dimen ones are. Names run in
 * alphabetical order and the values rise with them. Masking any of these values with 0xffff0000
 * gives 0x7f080000, while every Dimen value gives 0x7f070000, so one mask tells the two sets
 * apart.
 */
package app.res2;

public final class Drawable {
    /**
     * Fifty lb_ values run unbroken from 0x7f080140 to 0x7f080171 (0x171 - 0x140 + 1 = 50), the
     * last being lb_text_dot_two_small.
     */
    public static final int lb_action_bg = 0x7f080140;
    public static final int lb_action_bg_focused = 0x7f080141;
    public static final int lb_background = 0x7f080142;
    public static final int lb_card_foreground = 0x7f080143;
    public static final int lb_card_shadow_focused = 0x7f080144;
    public static final int lb_card_shadow_normal = 0x7f080145;
    public static final int lb_control_button_primary = 0x7f080146;
    public static final int lb_control_button_secondary = 0x7f080147;
    public static final int lb_headers_right_fading = 0x7f080148;
    public static final int lb_ic_actions_right_arrow = 0x7f080149;
    public static final int lb_ic_cc = 0x7f08014a;
    public static final int lb_ic_fast_forward = 0x7f08014b;
    public static final int lb_ic_fast_rewind = 0x7f08014c;
    public static final int lb_ic_guidedactions_item_chevron = 0x7f08014d;
    public static final int lb_ic_hq = 0x7f08014e;
    public static final int lb_ic_in_app_search = 0x7f08014f;
    public static final int lb_ic_loop = 0x7f080150;
    public static final int lb_ic_loop_one = 0x7f080151;
    public static final int lb_ic_more = 0x7f080152;
    public static final int lb_ic_nav_arrow = 0x7f080153;
    public static final int lb_ic_pause = 0x7f080154;
    public static final int lb_ic_pip = 0x7f080155;
    public static final int lb_ic_play = 0x7f080156;
    public static final int lb_ic_play_fit = 0x7f080157;
    public static final int lb_ic_playback_loop = 0x7f080158;
    public static final int lb_ic_replay = 0x7f080159;
    public static final int lb_ic_sad_cloud = 0x7f08015a;
    public static final int lb_ic_search_mic = 0x7f08015b;
    public static final int lb_ic_search_mic_out = 0x7f08015c;
    public static final int lb_ic_shuffle = 0x7f08015d;
    public static final int lb_ic_skip_next = 0x7f08015e;
    public static final int lb_ic_skip_previous = 0x7f08015f;
    public static final int lb_ic_stop = 0x7f080160;
    public static final int lb_ic_thumb_down = 0x7f080161;
    public static final int lb_ic_thumb_down_outline = 0x7f080162;
    public static final int lb_ic_thumb_up = 0x7f080163;
    public static final int lb_ic_thumb_up_outline = 0x7f080164;
    public static final int lb_in_app_search_bg = 0x7f080165;
    public static final int lb_in_app_search_shadow_focused = 0x7f080166;
    public static final int lb_in_app_search_shadow_normal = 0x7f080167;
    public static final int lb_onboarding_start_button_background = 0x7f080168;
    public static final int lb_playback_now_playing_bar = 0x7f080169;
    public static final int lb_playback_progress_bar = 0x7f08016a;
    public static final int lb_search_orb = 0x7f08016b;
    public static final int lb_selectable_item_rounded_rect = 0x7f08016c;
    public static final int lb_speech_orb = 0x7f08016d;
    public static final int lb_text_dot_one = 0x7f08016e;
    public static final int lb_text_dot_one_small = 0x7f08016f;
    public static final int lb_text_dot_two = 0x7f080170;
    public static final int lb_text_dot_two_small = 0x7f080171;
    /**
     * The run breaks here: after 0x7f080171 the next value is 0x7f080178, so 0x7f080172 to
     * 0x7f080177 match no field. The twelve notification entries then run to 0x7f080183.
     * notify_panel_notification_icon_bg comes last because 'i' sorts before 'y' after the shared
     * "notif".
     */
    public static final int notification_action_background = 0x7f080178;
    public static final int notification_bg = 0x7f080179;
    public static final int notification_bg_low = 0x7f08017a;
    public static final int notification_bg_low_normal = 0x7f08017b;
    public static final int notification_bg_low_pressed = 0x7f08017c;
    public static final int notification_bg_normal = 0x7f08017d;
    public static final int notification_bg_normal_pressed = 0x7f08017e;
    public static final int notification_icon_background = 0x7f08017f;
    public static final int notification_template_icon_bg = 0x7f080180;
    public static final int notification_template_icon_low_bg = 0x7f080181;
    public static final int notification_tile_bg = 0x7f080182;
    public static final int notify_panel_notification_icon_bg = 0x7f080183;
}
