/*
 * Gives each drawable name a distinct int id and does nothing else: the class has no methods, and
 * its fields can only be read. Some fields carry their value on the declaration. The rest are
 * blank finals whose value sits in the static block at the end, so a name's id is found in one of
 * two places. Both kinds draw from one strictly rising sequence in declaration order, made of four
 * contiguous runs with unassigned ranges between them.
 */
package app.res;

/** application resource drawable class (auto-generated) */
public final class Drawable {
    /**
     * This field has no initializer, so it is read at run time and cannot be a switch case label.
     * The static block sets it to 0x7f080009, just below the 0x7f08000a of the next field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * This constant is copied into the classes that read it, so changing the number means
     * recompiling them. Every id in this class starts with 0x7f08, and the lower half rises with
     * the name order. For example, 0x7f08000a is entry 0x000a, which is 10.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000a;
    /**
     * Set to 0x7f08000b in the static block, the value after the inline 0x7f08000a above, and
     * starts a run of three blank finals ending at 0x7f08000d.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Inline constants and static-block fields alternate through the same rising sequence. Here
     * 0x7f08000e follows abc_btn_check_material_anim, which the static block sets to 0x7f08000d.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
    /**
     * Starts four blank finals, 0x7f080010 through 0x7f080013, which take the values right after
     * the inline 0x7f08000f.
     */
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    /**
     * Back to inline values for four fields, 0x7f080014 through 0x7f080017, continuing from the
     * 0x7f080013 set in the static block.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;
    /**
     * Three blank finals, 0x7f080018 through 0x7f08001a, fill the values between the inline
     * 0x7f080017 and 0x7f08001b.
     */
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    /**
     * A lone inline constant at 0x7f08001b, with the static-block values 0x7f08001a before it and
     * 0x7f08001c after it.
     */
    public static final int abc_control_background_material = 0x7f08001b;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    /**
     * The inline values 0x7f08001f and 0x7f080020 follow the three blank finals that end at
     * 0x7f08001e.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;
    public static final int abc_ic_clear_material = 0x7f080020;
    /**
     * Set to 0x7f080021 in the static block, between the inline 0x7f080020 and 0x7f080022.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7f080022;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    /**
     * The inline 0x7f080025 sits between the static-block values 0x7f080024 and 0x7f080026.
     */
    public static final int abc_ic_menu_overflow_material = 0x7f080025;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    /**
     * An inline run of eleven ids, 0x7f080029 through 0x7f080033, with no blank final among them.
     */
    public static final int abc_ic_search_api_material = 0x7f080029;
    public static final int abc_ic_star_black_16dp = 0x7f08002a;
    public static final int abc_ic_star_black_36dp = 0x7f08002b;
    public static final int abc_ic_star_black_48dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002d;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002e;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002f;
    public static final int abc_ic_voice_search_api_material = 0x7f080030;
    public static final int abc_item_background_holo_dark = 0x7f080031;
    public static final int abc_item_background_holo_light = 0x7f080032;
    public static final int abc_list_divider_material = 0x7f080033;
    /**
     * The only blank final between two inline runs, set to 0x7f080034.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7f080035;
    public static final int abc_list_longpressed_holo = 0x7f080036;
    public static final int abc_list_pressed_holo_dark = 0x7f080037;
    public static final int abc_list_pressed_holo_light = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;
    public static final int abc_list_selector_holo_dark = 0x7f08003d;
    public static final int abc_list_selector_holo_light = 0x7f08003e;
    /**
     * Five blank finals, 0x7f08003f through 0x7f080043, follow the inline run that ends at
     * 0x7f08003e.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    /**
     * Five inline ids, 0x7f080044 through 0x7f080048, sit between two static-block runs.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;
    /**
     * Eight blank finals, 0x7f080049 through 0x7f080050, all set in the static block.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    /**
     * The inline 0x7f080051 splits two static-block runs, one ending at 0x7f080050 and one
     * starting at 0x7f080052.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;
    /**
     * Twelve blank finals, 0x7f080052 through 0x7f08005d, form the longest run set in the static
     * block.
     */
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Ends the first contiguous run, 0x7f080009 through 0x7f08005e. Since 0x5e minus 0x09 plus 1
     * is 86, the run holds 86 ids: 46 from the static block and 40 inline.
     */
    public static final int abc_vector_test = 0x7f08005e;
    /**
     * The values jump from 0x7f08005e to 0x7f08008b, so the ids are not contiguous. An id cannot
     * be computed from a neighbour plus an offset.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08008b;
    /**
     * The gap before this run skips 0x7f08005f through 0x7f08008a, which is 44 values, because
     * 0x8b minus 0x5e is 45. From the run starting at 0x7f08008b to the last field, every id is
     * inline.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08008d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008e;
    public static final int btn_radio_off_mtrl = 0x7f08008f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080090;
    public static final int btn_radio_on_mtrl = 0x7f080091;
    /**
     * Ends the eight-id run 0x7f08008b through 0x7f080092.
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080092;
    /**
     * Another jump, from 0x7f080092 to 0x7f080178.
     */
    public static final int notification_action_background = 0x7f080178;
    /**
     * The gap before 0x7f080178 skips 229 values, 0x7f080093 through 0x7f080177. app.res2.Drawable
     * declares the same twelve names, from notification_action_background to
     * notify_panel_notification_icon_bg, with the same values 0x7f080178 through 0x7f080183.
     */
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
    /**
     * Another jump, from 0x7f080183 to 0x7f0801da.
     */
    public static final int tooltip_frame_dark = 0x7f0801da;
    /**
     * This is the highest id here. The gap before 0x7f0801da skips 86 values, 0x7f080184 through
     * 0x7f0801d9, so the class spans 0x7f080009 to 0x7f0801db.
     */
    public static final int tooltip_frame_light = 0x7f0801db;

    static {
        // This block gives each blank final in this class its only value. Each field needs exactly
        // one assignment, or compilation fails. The first read of any of these fields from outside
        // the class triggers this block. Reads of the inline constants do not, because those
        // values are already copied into the reading class.
        abc_ab_share_pack_mtrl_alpha = 0x7f080009;
        // Assignments follow the field declaration order. Each value here is one above the
        // previous line's value unless inline constants sit between them, as 0x7f08000a does here.
        abc_btn_borderless_material = 0x7f08000b;
        abc_btn_check_material = 0x7f08000c;
        abc_btn_check_material_anim = 0x7f08000d;
        // The values 0x7f08000e and 0x7f08000f are skipped here because the inline
        // abc_btn_check_to_on_mtrl_ constants hold them.
        abc_btn_colored_material = 0x7f080010;
        abc_btn_default_mtrl_shape = 0x7f080011;
        abc_btn_radio_material = 0x7f080012;
        abc_btn_radio_material_anim = 0x7f080013;
        abc_cab_background_internal_bg = 0x7f080018;
        abc_cab_background_top_material = 0x7f080019;
        abc_cab_background_top_mtrl_alpha = 0x7f08001a;
        abc_dialog_material_background = 0x7f08001c;
        abc_edit_text_material = 0x7f08001d;
        abc_ic_ab_back_material = 0x7f08001e;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;
        abc_ic_menu_cut_mtrl_alpha = 0x7f080024;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;
        abc_ic_menu_share_mtrl_alpha = 0x7f080028;
        // This is the only value set here between 0x7f080028 and 0x7f08003f, because the ids on
        // both sides of it are inline.
        abc_list_divider_mtrl_alpha = 0x7f080034;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;
        abc_popup_background_mtrl_mult = 0x7f080040;
        abc_ratingbar_indicator_material = 0x7f080041;
        abc_ratingbar_material = 0x7f080042;
        abc_ratingbar_small_material = 0x7f080043;
        abc_seekbar_thumb_material = 0x7f080049;
        abc_seekbar_tick_mark_material = 0x7f08004a;
        abc_seekbar_track_material = 0x7f08004b;
        abc_spinner_mtrl_am_alpha = 0x7f08004c;
        abc_spinner_textfield_background_material = 0x7f08004d;
        abc_switch_thumb_material = 0x7f08004e;
        abc_switch_track_mtrl_alpha = 0x7f08004f;
        abc_tab_indicator_material = 0x7f080050;
        // The value 0x7f080051 is skipped here because abc_tab_indicator_mtrl_alpha holds it
        // inline.
        abc_text_cursor_material = 0x7f080052;
        abc_text_select_handle_left_mtrl_dark = 0x7f080053;
        abc_text_select_handle_left_mtrl_light = 0x7f080054;
        abc_text_select_handle_middle_mtrl_dark = 0x7f080055;
        abc_text_select_handle_middle_mtrl_light = 0x7f080056;
        abc_text_select_handle_right_mtrl_dark = 0x7f080057;
        abc_text_select_handle_right_mtrl_light = 0x7f080058;
        abc_textfield_activated_mtrl_alpha = 0x7f080059;
        abc_textfield_default_mtrl_alpha = 0x7f08005a;
        abc_textfield_search_activated_mtrl_alpha = 0x7f08005b;
        abc_textfield_search_default_mtrl_alpha = 0x7f08005c;
        // This is the last assignment, 0x7f08005d, and the next id, 0x7f08005e, is the inline
        // abc_vector_test.
        abc_textfield_search_material = 0x7f08005d;
    }
}
