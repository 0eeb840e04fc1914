/*
 * Holds integer identifiers for drawable resources as compile-time constants, one public static
 * final int per drawable name. Code passes a name such as ic_camera_easy_photos to
 * resource-loading calls instead of a raw number. The class keeps no state and has no behavior
 * beyond these constants, and its private constructor blocks instantiation. Each field is a
 * constant set from a literal, so Java inlines its value into every class that reads it. A class
 * already compiled against this one keeps the old number if a value here later changes, until that
 * class is recompiled.
 */
package com.huantansheng.easyphotos;

/**
 * The dollar sign is part of the class name as written, so Java source must use R$drawable
 * literally. Fields appear in alphabetical order of name, and each value is strictly larger than
 * the one above it, from the first field to the last. That ordering means no two fields share a
 * number.
 */
public final class R$drawable {
    /**
     * Each value is distinct, so one identifier maps to exactly one field name. If two fields held
     * the same number, lookups by either name would reach the same resource. Reverse lookups from
     * a number back to a name would also become ambiguous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The _anim variant has its own identifier, one above abc_btn_check_material (2131230731
     * versus 2131230730). Swapping the two in calling code therefore selects a different drawable
     * rather than failing.
     */
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The sequence jumps here from 2131230789 to 2131230792, and no field holds the two numbers
     * between. Code must not derive one identifier from another by arithmetic. For example,
     * abc_switch_thumb_material minus abc_spinner_textfield_background_material is 3, not 1.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another jump, from 2131230796 on the line above to 2131230800, leaves three unassigned
     * numbers. A loop that counts upward from one field would hit values that match no name in
     * this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The hide and show variants sit on adjacent values, 2131230807 and 2131230808. Even so, each
     * must be referenced by name, because adjacency in this list is a side effect of alphabetical
     * order.
     */
    public static final int avd_hide_password = 2131230807;
    public static final int avd_show_password = 2131230808;
    /**
     * The group of names ending in easy_photos begins here and runs down to the btn_ fields. These
     * identifiers are used exactly like the others; only the field name tells them apart.
     */
    public static final int bg_dialog_album_items_background_easy_photos = 2131230811;
    public static final int bg_dialog_loading_easy_photos = 2131230812;
    public static final int bg_menu_done_easy_photos = 2131230813;
    public static final int bg_second_level_menu_easy_photos = 2131230814;
    public static final int bg_seek_bar_alpha_easy_photos = 2131230815;
    public static final int bg_select_false_easy_photos = 2131230816;
    public static final int bg_select_false_unable_easy_photos = 2131230817;
    public static final int bg_select_true_easy_photos = 2131230818;
    public static final int bg_selected_frame_easy_photos = 2131230819;
    public static final int bg_selected_frame_puzzle_easy_photos = 2131230820;
    public static final int bg_text_sticker_editor_easy_photos = 2131230821;
    public static final int btn_checkbox_checked_mtrl = 2131230822;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230823;
    public static final int btn_checkbox_unchecked_mtrl = 2131230824;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230825;
    public static final int btn_radio_off_mtrl = 2131230826;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230827;
    public static final int btn_radio_on_mtrl = 2131230828;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230829;
    public static final int design_fab_background = 2131230832;
    public static final int design_ic_visibility = 2131230833;
    public static final int design_ic_visibility_off = 2131230834;
    public static final int design_password_eye = 2131230835;
    public static final int design_snackbar_background = 2131230836;
    /**
     * The value leaps from 2131230836 to 2131230958, a gap of 122 numbers. Any range check such as
     * "between the first and last field" would therefore accept many numbers that no field holds.
     */
    public static final int ic_album_item_choose_easy_photos = 2131230958;
    public static final int ic_album_items_name_easy_photos = 2131230959;
    public static final int ic_arrow_back_easy_photos = 2131230960;
    public static final int ic_arrow_down_easy_photos = 2131230961;
    public static final int ic_arrow_up_easy_photos = 2131230962;
    /**
     * The colour-named fields are not contiguous: ic_black is 2131230971, ic_blue is 2131230972,
     * but ic_cyan is 2131230978. Code that walks through them must list each field explicitly
     * rather than step by one.
     */
    public static final int ic_black_easy_photos = 2131230971;
    public static final int ic_blue_easy_photos = 2131230972;
    public static final int ic_camera_easy_photos = 2131230975;
    public static final int ic_clear_easy_photos = 2131230976;
    public static final int ic_cyan_easy_photos = 2131230978;
    /**
     * The name is used exactly as it stands, with the doubled y. A reference spelled any other way
     * fails to compile, since no field with that spelling exists here.
     */
    public static final int ic_delete_easyy_photos = 2131230979;
    public static final int ic_edit_easy_photos = 2131230980;
    public static final int ic_gray_easy_photos = 2131230981;
    public static final int ic_green_easy_photos = 2131230982;
    public static final int ic_mtrl_checked_circle = 2131230991;
    public static final int ic_mtrl_chip_checked_black = 2131230992;
    public static final int ic_mtrl_chip_checked_circle = 2131230993;
    public static final int ic_mtrl_chip_close_circle = 2131230994;
    public static final int ic_notifications_easy_photos = 2131230996;
    public static final int ic_orange_easy_photos = 2131230997;
    public static final int ic_play_easy_photos = 2131230998;
    public static final int ic_purple_easy_photos = 2131230999;
    public static final int ic_puzzle_corner_easy_photos = 2131231000;
    public static final int ic_puzzle_flip_easy_photos = 2131231001;
    public static final int ic_puzzle_mirror_easy_photos = 2131231002;
    public static final int ic_puzzle_padding_easy_photos = 2131231003;
    public static final int ic_puzzle_replace_easy_photos = 2131231004;
    public static final int ic_puzzle_rotate_easy_photos = 2131231005;
    public static final int ic_red_easy_photos = 2131231006;
    public static final int ic_selector_easy_photos = 2131231007;
    public static final int ic_selector_true_easy_photos = 2131231008;
    public static final int ic_settings_easy_photos = 2131231009;
    public static final int ic_white_easy_photos = 2131231010;
    /**
     * As with ic_delete_easyy_photos, callers must match this spelling exactly. It also ends the
     * ic_ block at 2131231011.
     */
    public static final int ic_yelow_easy_photos = 2131231011;
    /**
     * The value jumps from 2131231011 to 2131231259, skipping 247 numbers before the mtrl_ group
     * starts.
     */
    public static final int mtrl_dialog_background = 2131231259;
    public static final int mtrl_dropdown_arrow = 2131231260;
    public static final int mtrl_ic_arrow_drop_down = 2131231261;
    public static final int mtrl_ic_arrow_drop_up = 2131231262;
    public static final int mtrl_ic_cancel = 2131231263;
    public static final int mtrl_ic_error = 2131231264;
    public static final int mtrl_popupmenu_background = 2131231266;
    public static final int mtrl_tabs_default_indicator = 2131231268;
    public static final int navigation_empty_icon = 2131231269;
    public static final int notification_action_background = 2131231270;
    public static final int notification_bg = 2131231271;
    public static final int notification_bg_low = 2131231272;
    public static final int notification_bg_low_normal = 2131231273;
    public static final int notification_bg_low_pressed = 2131231274;
    public static final int notification_bg_normal = 2131231275;
    public static final int notification_bg_normal_pressed = 2131231276;
    public static final int notification_icon_background = 2131231277;
    public static final int notification_template_icon_bg = 2131231278;
    public static final int notification_template_icon_low_bg = 2131231279;
    public static final int notification_tile_bg = 2131231280;
    public static final int notify_panel_notification_icon_bg = 2131231281;
    public static final int progress_bar_easy_photos = 2131231283;
    /**
     * The sequence jumps again, from 2131231283 to 2131231410. The last four fields therefore sit
     * far above progress_bar_easy_photos, even though they follow it directly in alphabetical
     * order.
     */
    public static final int test_custom_background = 2131231410;
    public static final int thumb_seek_bar_alpha_easy_photos = 2131231414;
    public static final int tooltip_frame_dark = 2131231415;
    public static final int tooltip_frame_light = 2131231416;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance
     * with new. Every field is static and is read through the class name.
     */
    private R$drawable() {
    }
}
