/*
 * Maps forty names to int values for other code to use by name instead of by raw number. There are
 * only fields here and no behaviour, so nothing depends on the order of calls.
 */
package app.res2;

/**
 * Final and made up only of static fields, so callers reach every value through the class name and
 * never need an instance.
 */
public final class LeanbackStrings {
    /**
     * The first thirty-eight entries, from here to lb_search_bar_hint_with_title_speech, count up
     * by one per line from 2131886351 to 2131886388 in the names' alphabetical order. So
     * 2131886351 + 37 gives the last value of that run.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131886351;
    public static final int lb_control_display_rewind_multiplier = 2131886352;
    public static final int lb_guidedaction_continue_title = 2131886353;
    public static final int lb_guidedaction_finish_title = 2131886354;
    public static final int lb_media_player_error = 2131886355;
    public static final int lb_navigation_menu_contentDescription = 2131886356;
    public static final int lb_onboarding_accessibility_next = 2131886357;
    public static final int lb_onboarding_get_started = 2131886358;
    /**
     * Paired toggle entries sit on adjacent values with disable before enable. For example, closed
     * captioning is 2131886359 and 2131886360, high quality is 2131886364 and 2131886365, and
     * shuffle is 2131886376 and 2131886377.
     */
    public static final int lb_playback_controls_closed_captioning_disable = 2131886359;
    public static final int lb_playback_controls_closed_captioning_enable = 2131886360;
    public static final int lb_playback_controls_fast_forward = 2131886361;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131886362;
    public static final int lb_playback_controls_hidden = 2131886363;
    public static final int lb_playback_controls_high_quality_disable = 2131886364;
    public static final int lb_playback_controls_high_quality_enable = 2131886365;
    public static final int lb_playback_controls_more_actions = 2131886366;
    public static final int lb_playback_controls_pause = 2131886367;
    public static final int lb_playback_controls_picture_in_picture = 2131886368;
    public static final int lb_playback_controls_play = 2131886369;
    public static final int lb_playback_controls_repeat_all = 2131886370;
    public static final int lb_playback_controls_repeat_none = 2131886371;
    public static final int lb_playback_controls_repeat_one = 2131886372;
    public static final int lb_playback_controls_rewind = 2131886373;
    public static final int lb_playback_controls_rewind_multiplier = 2131886374;
    public static final int lb_playback_controls_shown = 2131886375;
    public static final int lb_playback_controls_shuffle_disable = 2131886376;
    public static final int lb_playback_controls_shuffle_enable = 2131886377;
    public static final int lb_playback_controls_skip_next = 2131886378;
    public static final int lb_playback_controls_skip_previous = 2131886379;
    public static final int lb_playback_controls_thumb_down = 2131886380;
    public static final int lb_playback_controls_thumb_down_outline = 2131886381;
    public static final int lb_playback_controls_thumb_up = 2131886382;
    public static final int lb_playback_controls_thumb_up_outline = 2131886383;
    public static final int lb_playback_time_separator = 2131886384;
    public static final int lb_search_bar_hint = 2131886385;
    public static final int lb_search_bar_hint_speech = 2131886386;
    public static final int lb_search_bar_hint_with_title = 2131886387;
    public static final int lb_search_bar_hint_with_title_speech = 2131886388;
    /**
     * The last two entries leave the run and drop the lb_ prefix. 2131886467 is 79 above the
     * previous value, and 2131886576 is a further 109 above that, so the numbers in between belong
     * to no name in this class.
     */
    public static final int orb_search_action = 2131886467;
    public static final int status_bar_notification_info_overflow = 2131886576;
}
