package com.bridelia.mylibrary;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

// Nested classes that map resource names to their numeric identifiers for ids, drawables
// and dimensions.
public final class R2 {

    /**
     * Drawable resource type.
     */
    public static final class drawable {

        /**
         * Every field in R2 is a static final int with a literal initializer, so it is a
         * compile-time constant and javac copies its value into each class that reads it. Editing
         * a number here does not reach callers that are already compiled until they are rebuilt
         * too. The same holds for the id and dimen classes below.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
        /**
         * Because these are compile-time constants, they can be used as annotation arguments and
         * as switch case labels, which a field assigned at run time could not. Changing any field
         * to non-final, or giving it a computed initializer, would break such uses.
         */
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020001;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020002;
        /**
         * Each drawable value from 0x7f020000 through 0x7f0200c6 appears once. A lookup receives
         * only the int and cannot tell two names apart, so a new entry needs a value that is not
         * already listed here.
         */
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020003;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f020006;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020007;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f020008;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000a;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000b;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000c;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02000f;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f020010;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f020012;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f020013;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f020014;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020015;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020016;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f020017;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020019;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001a;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001b;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001c;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001e;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001f;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020025;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020026;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020027;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020028;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f020029;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f02002a;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f02002b;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02002c;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002d;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02002e;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f02002f;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020030;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020031;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020032;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020033;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020034;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f020035;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020036;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f020037;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020038;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020039;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003a;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003b;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003c;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f02003d;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f02003e;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f02003f;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020040;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020041;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020042;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020043;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020044;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f020045;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020046;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020047;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020048;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020049;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f02004a;
        @DrawableRes
        public static final int banner1 = 0x7f02004b;
        @DrawableRes
        public static final int banner2 = 0x7f02004c;
        @DrawableRes
        public static final int bannesr3 = 0x7f02004d;
        @DrawableRes
        public static final int bk_line_dlib = 0x7f02004e;
        @DrawableRes
        public static final int btn_chart_close = 0x7f02004f;
        @DrawableRes
        public static final int btn_copy_open = 0x7f020050;
        @DrawableRes
        public static final int buy_deal_old_dlib = 0x7f020051;
        @DrawableRes
        public static final int deal_buy_switch_down_dlib = 0x7f020052;
        @DrawableRes
        public static final int deal_buy_switch_up_dlib = 0x7f020053;
        @DrawableRes
        public static final int deal_login_anim_dlib = 0x7f020054;
        @DrawableRes
        public static final int ic_addstock_dlib = 0x7f020055;
        @DrawableRes
        public static final int ic_dzz_mrtx_nor_dlib = 0x7f020056;
        @DrawableRes
        public static final int ic_failedtogetdata_dlib = 0x7f020057;
        @DrawableRes
        public static final int ic_fh_nor_dlib = 0x7f020058;
        @DrawableRes
        public static final int ic_findstock_2_dlib = 0x7f020059;
        @DrawableRes
        public static final int ic_findstock_dlib = 0x7f02005a;
        @DrawableRes
        public static final int ic_jiaoyi_buy_nor_dlib = 0x7f02005b;
        @DrawableRes
        public static final int ic_jiaoyi_hangqing_nor_dlib = 0x7f02005c;
        @DrawableRes
        public static final int ic_jiaoyi_sell_nor_dlib = 0x7f02005d;
        @DrawableRes
        public static final int ic_network_failure_dlib = 0x7f02005e;
        @DrawableRes
        public static final int ic_noaperation_dlib = 0x7f02005f;
        @DrawableRes
        public static final int ic_nodata_dlib = 0x7f020060;
        @DrawableRes
        public static final int ic_nosever_dlib = 0x7f020061;
        @DrawableRes
        public static final int ic_prompt_transaction = 0x7f020062;
        @DrawableRes
        public static final int ic_subscribe_ballot_dlib = 0x7f020063;
        @DrawableRes
        public static final int ic_subscribe_no_ballot_dlib = 0x7f020064;
        @DrawableRes
        public static final int ic_tel_transaction_dlib = 0x7f020065;
        @DrawableRes
        public static final int ic_ts_dh_nor_dlib = 0x7f020066;
        @DrawableRes
        public static final int ic_ts_nyjz_nor_dlib = 0x7f020067;
        @DrawableRes
        public static final int ic_ts_tkjz_nor_dlib = 0x7f020068;
        @DrawableRes
        public static final int ic_ts_wsjjz_nor_dlib = 0x7f020069;
        @DrawableRes
        public static final int ic_wsy_jt_nor_dlib = 0x7f02006a;
        @DrawableRes
        public static final int icon_eagle_dlib = 0x7f02006b;
        @DrawableRes
        public static final int icon_move = 0x7f02006c;
        @DrawableRes
        public static final int icon_niudafa_dlib = 0x7f02006d;
        @DrawableRes
        public static final int icon_qq_dlib = 0x7f02006e;
        @DrawableRes
        public static final int icon_sx_dlib = 0x7f02006f;
        @DrawableRes
        public static final int icon_sxpic_dlib = 0x7f020070;
        @DrawableRes
        public static final int icon_weixin_dlib = 0x7f020071;
        @DrawableRes
        public static final int img_kaihu_transaction_dlib = 0x7f020072;
        @DrawableRes
        public static final int img_logo_login_transaction_dlib = 0x7f020073;
        @DrawableRes
        public static final int img_sy_zwsj_dlib = 0x7f020074;
        @DrawableRes
        public static final int indicator_arrow_dlib = 0x7f020075;
        @DrawableRes
        public static final int indicator_bg_bottom_dlib = 0x7f020076;
        @DrawableRes
        public static final int indicator_bg_top_dlib = 0x7f020077;
        @DrawableRes
        public static final int layout_border = 0x7f020078;
        /**
         * This value, 0x7f0200c6, is out of sequence: its neighbours are 0x7f020078 and
         * 0x7f020079, and it is the highest drawable value in the list. Values are not tied to
         * declaration position, so keep each number with its name when sorting or inserting
         * entries. Never compute one id from another by adding an offset.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0200c6;
        @DrawableRes
        public static final int pic_daigongbu = 0x7f020079;
        @DrawableRes
        public static final int pic_default = 0x7f02007a;
        @DrawableRes
        public static final int right_mark_dlib = 0x7f02007b;
        @DrawableRes
        public static final int rocket_1_dlib = 0x7f02007c;
        @DrawableRes
        public static final int rocket_2_dlib = 0x7f02007d;
        @DrawableRes
        public static final int rocket_3_dlib = 0x7f02007e;
        @DrawableRes
        public static final int rocket_4_dlib = 0x7f02007f;
        @DrawableRes
        public static final int rocket_5_dlib = 0x7f020080;
        @DrawableRes
        public static final int rocket_6_dlib = 0x7f020081;
        @DrawableRes
        public static final int rocket_7_dlib = 0x7f020082;
        @DrawableRes
        public static final int bridelia_bg_grzy_yyh_dlib = 0x7f020083;
        @DrawableRes
        public static final int bridelia_bg_grzy_yyl_dlib = 0x7f020084;
        @DrawableRes
        public static final int bridelia_ic_wsy_jt_nor_dlib = 0x7f020085;
        @DrawableRes
        public static final int bridelia_point_bg_dlib = 0x7f020086;
        @DrawableRes
        public static final int bridelia_point_foused_dlib = 0x7f020087;
        @DrawableRes
        public static final int bridelia_point_nomal_dlib = 0x7f020088;
        @DrawableRes
        public static final int bridelia_sl_tab_btn_dlib = 0x7f020089;
        @DrawableRes
        public static final int bridelia_sl_tab_text_color_dlib = 0x7f02008a;
        @DrawableRes
        public static final int s_tab_left_normal_dlib = 0x7f02008b;
        @DrawableRes
        public static final int s_tab_left_pressed_dlib = 0x7f02008c;
        @DrawableRes
        public static final int s_tab_right_normal_dlib = 0x7f02008d;
        @DrawableRes
        public static final int s_tab_right_pressed_dlib = 0x7f02008e;
        @DrawableRes
        public static final int selector_button_dlib = 0x7f02008f;
        @DrawableRes
        public static final int selector_text_state_dlib = 0x7f020090;
        @DrawableRes
        public static final int sell_deal_old_dlib = 0x7f020091;
        @DrawableRes
        public static final int shape_alertdialog_bg_dlib = 0x7f020092;
        @DrawableRes
        public static final int shape_big_btn_disabled_dlib = 0x7f020093;
        @DrawableRes
        public static final int shape_big_btn_down_dlib = 0x7f020094;
        @DrawableRes
        public static final int shape_big_btn_up_dlib = 0x7f020095;
        @DrawableRes
        public static final int shape_border_dlib = 0x7f020096;
        @DrawableRes
        public static final int shape_corner_loading_bg_dlib = 0x7f020097;
        @DrawableRes
        public static final int shape_corner_loading_no_bg_dlib = 0x7f020098;
        @DrawableRes
        public static final int shape_deal_buy_textview_down_dlib = 0x7f020099;
        @DrawableRes
        public static final int shape_deal_sell_textview_down_dlib = 0x7f02009a;
        @DrawableRes
        public static final int shape_divider_hline_dlib = 0x7f02009b;
        @DrawableRes
        public static final int shape_divider_sline_dlib = 0x7f02009c;
        @DrawableRes
        public static final int shape_edit_inquiry_dlib = 0x7f02009d;
        @DrawableRes
        public static final int shape_edit_text_noborder_dlib = 0x7f02009e;
        @DrawableRes
        public static final int shape_identifying_code_img_dlib = 0x7f02009f;
        @DrawableRes
        public static final int shape_login_border_dlib = 0x7f0200a0;
        @DrawableRes
        public static final int shape_nav_btn_down_dlib = 0x7f0200a1;
        @DrawableRes
        public static final int shape_nav_btn_up_dlib = 0x7f0200a2;
        @DrawableRes
        public static final int sl_big_btn_dlib = 0x7f0200a3;
        @DrawableRes
        public static final int sl_big_btn_text_dlib = 0x7f0200a4;
        @DrawableRes
        public static final int sl_nav_btn_dlib = 0x7f0200a5;
        @DrawableRes
        public static final int sl_nav_btn_text_dlib = 0x7f0200a6;
        @DrawableRes
        public static final int sl_return_text_color_dlib = 0x7f0200a7;
        @DrawableRes
        public static final int sp_drawable_b1_dlib = 0x7f0200a8;
        @DrawableRes
        public static final int sp_drawable_b2_dlib = 0x7f0200a9;
        @DrawableRes
        public static final int sp_drawable_b3_dlib = 0x7f0200aa;
        @DrawableRes
        public static final int sp_drawable_b4_dlib = 0x7f0200ab;
        @DrawableRes
        public static final int sp_drawable_b5_dlib = 0x7f0200ac;
        @DrawableRes
        public static final int sp_drawable_b6_1_dlib = 0x7f0200ad;
        @DrawableRes
        public static final int sp_drawable_b6_2_dlib = 0x7f0200ae;
        @DrawableRes
        public static final int sp_drawable_b7_1_dlib = 0x7f0200af;
        @DrawableRes
        public static final int sp_drawable_b7_2_dlib = 0x7f0200b0;
        @DrawableRes
        public static final int sp_drawable_b8_1_dlib = 0x7f0200b1;
        @DrawableRes
        public static final int sp_drawable_b8_2_dlib = 0x7f0200b2;
        @DrawableRes
        public static final int sp_drawable_t1_dlib = 0x7f0200b3;
        @DrawableRes
        public static final int sp_drawable_t2_dlib = 0x7f0200b4;
        @DrawableRes
        public static final int sp_drawable_t3_1_dlib = 0x7f0200b5;
        @DrawableRes
        public static final int sp_drawable_t3_2_dlib = 0x7f0200b6;
        @DrawableRes
        public static final int sp_drawable_t4_1_dlib = 0x7f0200b7;
        @DrawableRes
        public static final int sp_drawable_t4_2_dlib = 0x7f0200b8;
        @DrawableRes
        public static final int sp_drawable_t4_3_dlib = 0x7f0200b9;
        @DrawableRes
        public static final int sp_drawable_t4_dlib = 0x7f0200ba;
        @DrawableRes
        public static final int sp_drawable_text_color_b1_dlib = 0x7f0200bb;
        @DrawableRes
        public static final int sp_drawable_text_color_b2_dlib = 0x7f0200bc;
        @DrawableRes
        public static final int sp_drawable_text_color_b3_dlib = 0x7f0200bd;
        @DrawableRes
        public static final int sp_drawable_text_color_b4_dlib = 0x7f0200be;
        @DrawableRes
        public static final int sp_drawable_text_color_b7_1_dlib = 0x7f0200bf;
        @DrawableRes
        public static final int sp_drawable_text_color_b8_dlib = 0x7f0200c0;
        @DrawableRes
        public static final int st_agree_bg_popwindow = 0x7f0200c1;
        @DrawableRes
        public static final int stock_detail_tab_indicater_bg_dlib = 0x7f0200c2;
        @DrawableRes
        public static final int stock_detail_tab_indicater_dlib = 0x7f0200c3;
        @DrawableRes
        public static final int stockdetail_tab_left = 0x7f0200c4;
        @DrawableRes
        public static final int stockdetail_tab_right = 0x7f0200c5;
    }

    /**
     * This class holds one entry. Its name matches the layout keyword, but the value is the
     * resource id 0x7f0b001a, not the -2 of ViewGroup.LayoutParams.WRAP_CONTENT. Passing it as a
     * width or height would request a size of that id's magnitude.
     */
    public static final class id {

        @IdRes
        public static final int wrap_content = 0x7f0b001a;
    }


    /**
     * Dimension resource type.
     */
    public static final class dimen {

        /**
         * A dimen constant names a size but is not one. Callers must resolve it through Resources,
         * for example getDimension or getDimensionPixelSize, to get the density-scaled value.
         * Using the int directly as pixels gives a number in the billions.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f0502dd;
        /**
         * Declarations follow name order, but the values do not: this entry is 0x7f0502d1, while
         * its neighbours are 0x7f0502dd and 0x7f0502de. Keep each number with its name when
         * reordering.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f0502d1;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f0502de;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f0502df;
        /**
         * Values jump from 0x7f0502df on the previous entry to 0x7f0502e3 here. Not every number
         * between the lowest and highest dimen value is used in this class, so the range cannot be
         * assumed to be continuous. Don't fill the gaps or renumber.
         */
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0502e3;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f0502e4;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f0502e5;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f0502d2;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f0502e6;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f0502e7;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0502e8;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0502e9;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f0502ea;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f0502eb;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f0502ec;
        /**
         * This entry holds the lowest dimen value, 0x7f0502d0, although it is declared in the
         * middle of the list. Position says nothing about magnitude, so range checks must use the
         * actual values.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f0502d0;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f0502ed;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f0502ee;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f0502ef;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f0502f0;
        /**
         * From here on, values jump between the 0x7f0502d5–0x7f0502db block and the
         * 0x7f0502ed–0x7f0502fb block as the names alternate. No two dimen entries share a value,
         * and a new entry must keep that, since lookups see only the int.
         */
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f0502d5;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f0502f1;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f0502f2;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f0502f3;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f0502d6;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f0502d7;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f0502d8;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f0502d9;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 0x7f0502f4;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f0502da;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f0502db;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f0502f5;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f0502f6;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f0502f7;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f0502f8;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f0502f9;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f0502fa;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f0502fb;
    }
}
