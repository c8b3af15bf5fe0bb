package com.bridelia.mylibrary;
import android.support.annotation.DimenRes;

//指引layout配置的id指向
public final class R2 {

    /**
     * Every constant must be a compile-time final int so it can appear in annotation attributes
     * and switch cases. Each value must match the id generated for the same name, or the lookup
     * loads another dimension or throws Resources.NotFoundException.
     */
    public final static class dimen {
        /**
         * Ids follow the Android 0xPPTTEEEE layout of package, type and entry. For example,
         * 2131034876 is 0x7F0502FC: package 0x7F, type 0x05, entry 0x2FC (764).
         */
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131034876;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131034877;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131034878;
        @DimenRes
        public static final int abc_floating_window_z = 2131034879;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131034880;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131034881;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131034882;
        /**
         * This value is lower than the entries on either side, so ids do not rise in declaration
         * order and cannot be inferred from a neighbour.
         */
        @DimenRes
        public static final int abc_search_view_text_min_width = 2131034844;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131034883;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131034884;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131034885;
        /**
         * This is also out of sequence with its neighbours. Copy each value from the generated ids
         * instead of interpolating it.
         */
        @DimenRes
        public static final int abc_switch_padding = 2131034848;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131034886;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131034887;
        @DimenRes
        public static final int abc_text_size_button_material = 2131034888;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131034889;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131034890;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131034891;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131034892;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131034893;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131034894;
        @DimenRes
        public static final int abc_text_size_large_material = 2131034895;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131034896;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131034897;
        @DimenRes
        public static final int abc_text_size_small_material = 2131034898;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131034899;
        /**
         * This value and the next toolbar entry sit below the rest of the abc_ block, at entries
         * 0x2D3 and 0x2D4.
         */
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131034835;
        @DimenRes
        public static final int abc_text_size_title_material = 2131034900;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131034836;
        /**
         * This entry continues right after the abc_switch_padding value. It does not continue from
         * the entry declared just above it.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 2131034849;
        @DimenRes
        public static final int activity_horizontal_margin_dlib = 2131034850;
        @DimenRes
        public static final int activity_vertical_margin = 2131034901;
        /**
         * No two constants in this class share a value. A duplicate would make two names resolve
         * to one dimension.
         */
        @DimenRes
        public static final int activity_vertical_margin_dlib = 2131034902;
        //底部导航条的字体大小
        @DimenRes
        public static final int bottom_tab_font_size_dlib = 2131034903;
        //底部导航条icon和文字的间距margin
        @DimenRes
        public static final int bottom_tab_padding_drawable_dlib = 2131034904;
        //tabGroup上下padding
        @DimenRes
        public static final int bottom_tab_padding_up_dlib = 2131034905;
        /**
         * From here the values rise by one per declaration up to width_btn_special_dlib, because
         * these names are in string order.
         */
        @DimenRes
        public static final int corner_width_dlib = 2131034906;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131034907;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131034908;
        /**
         * A number inside a name is part of the name only. Read the dimension from resources
         * rather than from the name.
         */
        @DimenRes
        public static final int dp_12_dlib = 2131034909;
        @DimenRes
        public static final int dp_26_dlib = 2131034910;
        @DimenRes
        public static final int dp_6_dlib = 2131034911;
        @DimenRes
        public static final int gap_alert_dialog_dlib = 2131034912;
        @DimenRes
        public static final int gap_back_padding_dlib = 2131034913;
        @DimenRes
        public static final int gap_disscuss_return_dlib = 2131034914;
        @DimenRes
        public static final int gap_guide_top_dlib = 2131034915;
        @DimenRes
        public static final int gap_large_dlib = 2131034916;
        @DimenRes
        public static final int gap_largest_dlib = 2131034917;
        @DimenRes
        public static final int gap_message_dlib = 2131034918;
        @DimenRes
        public static final int gap_middle_dlib = 2131034919;
        @DimenRes
        public static final int gap_msmall_dlib = 2131034920;
        @DimenRes
        public static final int gap_mssmall_dlib = 2131034921;
        @DimenRes
        public static final int gap_small_dlib = 2131034922;
        @DimenRes
        public static final int gap_special_forget_dlib = 2131034923;
        @DimenRes
        public static final int gap_top_hei_dlib = 2131034924;
        @DimenRes
        public static final int gap_xlarge_dlib = 2131034925;
        @DimenRes
        public static final int gap_xxlarge_dlib = 2131034926;
        @DimenRes
        public static final int gap_xxxlarge_dlib = 2131034927;
        @DimenRes
        public static final int header_footer_left_right_padding_dlib = 2131034928;
        @DimenRes
        public static final int header_footer_top_bottom_padding_dlib = 2131034929;
        @DimenRes
        public static final int height_action_bar_dlib = 2131034930;
        @DimenRes
        public static final int height_btn_dlib = 2131034931;
        @DimenRes
        public static final int height_btn_edit_dlib = 2131034932;
        @DimenRes
        public static final int height_btn_special_dlib = 2131034933;
        @DimenRes
        public static final int height_discuss_assist_dlib = 2131034934;
        @DimenRes
        public static final int height_edit_row_dlib = 2131034935;
        @DimenRes
        public static final int height_explain_dlib = 2131034936;
        @DimenRes
        public static final int height_hold_list_header_dlib = 2131034937;
        @DimenRes
        public static final int height_hold_list_item_dlib = 2131034938;
        @DimenRes
        public static final int height_icon_header_dlib = 2131034939;
        @DimenRes
        public static final int height_icon_header_large_dlib = 2131034940;
        @DimenRes
        public static final int height_icon_header_middle_dlib = 2131034941;
        @DimenRes
        public static final int height_icon_header_small_dlib = 2131034942;
        @DimenRes
        public static final int height_icon_large_dlib = 2131034943;
        @DimenRes
        public static final int height_icon_middle_dlib = 2131034944;
        @DimenRes
        public static final int height_icon_midlarge_dlib = 2131034945;
        @DimenRes
        public static final int height_icon_normal_dlib = 2131034946;
        @DimenRes
        public static final int height_icon_small_dlib = 2131034947;
        @DimenRes
        public static final int height_icon_topday_dlib = 2131034948;
        @DimenRes
        public static final int height_icon_xlarge_dlib = 2131034949;
        @DimenRes
        public static final int height_icon_xxlarge_dlib = 2131034950;
        @DimenRes
        public static final int height_input_dlib = 2131034951;
        @DimenRes
        public static final int height_list_item_dlib = 2131034952;
        @DimenRes
        public static final int height_table_row_dlib = 2131034953;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131034954;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131034955;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131034956;
        @DimenRes
        public static final int indicator_corner_radius_dlib = 2131034957;
        @DimenRes
        public static final int indicator_internal_padding_dlib = 2131034958;
        @DimenRes
        public static final int indicator_right_padding_dlib = 2131034959;
        @DimenRes
        public static final int notification_large_icon_height = 2131034960;
        @DimenRes
        public static final int notification_large_icon_width = 2131034961;
        @DimenRes
        public static final int notification_subtext_size = 2131034962;
        /**
         * Entries outside the x series keep their names exactly as generated. Renaming one here
         * without renaming the resource breaks the lookup.
         */
        @DimenRes
        public static final int bridelia_height_btn_dlib = 2131034963;
        @DimenRes
        public static final int sp_10_dlib = 2131034964;
        /**
         * The sp_ names sort as strings, so sp_gap_105_dlib comes before sp_gap_12_dlib and takes
         * the lower id.
         */
        @DimenRes
        public static final int sp_gap_105_dlib = 2131034965;
        @DimenRes
        public static final int sp_gap_108_dlib = 2131034966;
        @DimenRes
        public static final int sp_gap_120_dlib = 2131034967;
        @DimenRes
        public static final int sp_gap_12_dlib = 2131034968;
        @DimenRes
        public static final int sp_gap_135_dlib = 2131034969;
        @DimenRes
        public static final int sp_gap_144_dlib = 2131034970;
        @DimenRes
        public static final int sp_gap_150_dlib = 2131034971;
        @DimenRes
        public static final int sp_gap_174_dlib = 2131034972;
        @DimenRes
        public static final int sp_gap_180_dlib = 2131034973;
        @DimenRes
        public static final int sp_gap_186_dlib = 2131034974;
        @DimenRes
        public static final int sp_gap_18_dlib = 2131034975;
        @DimenRes
        public static final int sp_gap_210_dlib = 2131034976;
        @DimenRes
        public static final int sp_gap_225_dlib = 2131034977;
        @DimenRes
        public static final int sp_gap_24_dlib = 2131034978;
        @DimenRes
        public static final int sp_gap_30_dlib = 2131034979;
        @DimenRes
        public static final int sp_gap_321_dlib = 2131034980;
        @DimenRes
        public static final int sp_gap_36_dlib = 2131034981;
        @DimenRes
        public static final int sp_gap_3_dlib = 2131034982;
        @DimenRes
        public static final int sp_gap_42_dlib = 2131034983;
        @DimenRes
        public static final int sp_gap_54_dlib = 2131034984;
        @DimenRes
        public static final int sp_gap_60_dlib = 2131034985;
        @DimenRes
        public static final int sp_gap_6_dlib = 2131034986;
        @DimenRes
        public static final int sp_gap_72_dlib = 2131034987;
        @DimenRes
        public static final int sp_gap_90_dlib = 2131034988;
        @DimenRes
        public static final int sp_gap_9_dlib = 2131034989;
        @DimenRes
        public static final int sp_height_108_dlib = 2131034990;
        @DimenRes
        public static final int sp_height_117_dlib = 2131034991;
        @DimenRes
        public static final int sp_height_132_dlib = 2131034992;
        @DimenRes
        public static final int sp_height_138_dlib = 2131034993;
        @DimenRes
        public static final int sp_height_150_dlib = 2131034994;
        @DimenRes
        public static final int sp_height_180_dlib = 2131034995;
        @DimenRes
        public static final int sp_height_216_dlib = 2131034996;
        @DimenRes
        public static final int sp_height_240_dlib = 2131034997;
        @DimenRes
        public static final int sp_height_24_dlib = 2131034998;
        @DimenRes
        public static final int sp_height_270_dlib = 2131034999;
        @DimenRes
        public static final int sp_height_303_dlib = 2131035000;
        @DimenRes
        public static final int sp_height_36_dlib = 2131035001;
        @DimenRes
        public static final int sp_height_372_dlib = 2131035002;
        @DimenRes
        public static final int sp_height_42_dlib = 2131035003;
        @DimenRes
        public static final int sp_height_450_dlib = 2131035004;
        @DimenRes
        public static final int sp_height_54_dlib = 2131035005;
        @DimenRes
        public static final int sp_height_600_dlib = 2131035006;
        @DimenRes
        public static final int sp_height_606_dlib = 2131035007;
        @DimenRes
        public static final int sp_height_60_dlib = 2131035008;
        @DimenRes
        public static final int sp_height_69_dlib = 2131035009;
        @DimenRes
        public static final int sp_height_735_dlib = 2131035010;
        @DimenRes
        public static final int sp_height_81_dlib = 2131035011;
        @DimenRes
        public static final int sp_height_84_dlib = 2131035012;
        @DimenRes
        public static final int sp_height_90_dlib = 2131035013;
        /**
         * This value continues the run directly after the last sp_height_ entry.
         */
        @DimenRes
        public static final int sp_line_1_5_dlib = 2131035014;
        @DimenRes
        public static final int sp_padding_12_dlib = 2131035015;
        @DimenRes
        public static final int sp_padding_18_dlib = 2131035016;
        @DimenRes
        public static final int sp_padding_24_dlib = 2131035017;
        @DimenRes
        public static final int sp_padding_30_dlib = 2131035018;
        @DimenRes
        public static final int sp_padding_36_dlib = 2131035019;
        @DimenRes
        public static final int sp_padding_3_dlib = 2131035020;
        @DimenRes
        public static final int sp_padding_45_dlib = 2131035021;
        @DimenRes
        public static final int sp_padding_60_dlib = 2131035022;
        @DimenRes
        public static final int sp_padding_6_dlib = 2131035023;
        @DimenRes
        public static final int sp_padding_72_dlib = 2131035024;
        @DimenRes
        public static final int sp_padding_81_dlib = 2131035025;
        @DimenRes
        public static final int sp_padding_9_dlib = 2131035026;
        @DimenRes
        public static final int sp_radius_12_dlib = 2131035027;
        @DimenRes
        public static final int sp_radius_45_dlib = 2131035028;
        @DimenRes
        public static final int sp_radius_6_dlib = 2131035029;
        @DimenRes
        public static final int sp_radius_75_dlib = 2131035030;
        @DimenRes
        public static final int sp_radius_9_dlib = 2131035031;
        @DimenRes
        public static final int sp_text_f0_dlib = 2131035032;
        @DimenRes
        public static final int sp_text_f1_dlib = 2131035033;
        @DimenRes
        public static final int sp_text_f2_dlib = 2131035034;
        @DimenRes
        public static final int sp_text_f3_dlib = 2131035035;
        @DimenRes
        public static final int sp_text_f4_dlib = 2131035036;
        @DimenRes
        public static final int sp_text_f5_dlib = 2131035037;
        @DimenRes
        public static final int sp_text_f6_dlib = 2131035038;
        @DimenRes
        public static final int sp_text_f7_dlib = 2131035039;
        @DimenRes
        public static final int sp_width_135_dlib = 2131035040;
        @DimenRes
        public static final int sp_width_150_dlib = 2131035041;
        @DimenRes
        public static final int sp_width_180_dlib = 2131035042;
        @DimenRes
        public static final int sp_width_201_dlib = 2131035043;
        @DimenRes
        public static final int sp_width_240_dlib = 2131035044;
        @DimenRes
        public static final int sp_width_432_dlib = 2131035045;
        @DimenRes
        public static final int sp_width_45_dlib = 2131035046;
        @DimenRes
        public static final int sp_width_606_dlib = 2131035047;
        @DimenRes
        public static final int sp_width_624_dlib = 2131035048;
        @DimenRes
        public static final int sp_width_81_dlib = 2131035049;
        @DimenRes
        public static final int sp_width_90_dlib = 2131035050;
        @DimenRes
        public static final int text_large_dlib = 2131035051;
        @DimenRes
        public static final int text_middle_dlib = 2131035052;
        @DimenRes
        public static final int text_normal_dlib = 2131035053;
        @DimenRes
        public static final int text_small_dlib = 2131035054;
        @DimenRes
        public static final int text_xlarge_dlib = 2131035055;
        @DimenRes
        public static final int text_xxlarge_dlib = 2131035056;
        @DimenRes
        public static final int text_xxxlarge_dlib = 2131035057;
        @DimenRes
        public static final int text_xxxxlarge_dlib = 2131035058;
        @DimenRes
        public static final int width_btn_middle_dlib = 2131035059;
        @DimenRes
        public static final int width_btn_small_dlib = 2131035060;
        /**
         * 2131035061 is 0x7F0503B5, entry 949, the highest value in this class.
         */
        @DimenRes
        public static final int width_btn_special_dlib = 2131035061;
        /**
         * This block starts at entry 0, 2131034112 or 0x7F050000, the lowest id in this class. It
         * rises by one per name in string order, so a name ending in 10 sits directly after one
         * ending in 1.
         */
        @DimenRes
        public static final int x1 = 2131034112;
        @DimenRes
        public static final int x10 = 2131034113;
        @DimenRes
        public static final int x100 = 2131034114;
        @DimenRes
        public static final int x101 = 2131034115;
        @DimenRes
        public static final int x102 = 2131034116;
        @DimenRes
        public static final int x103 = 2131034117;
        @DimenRes
        public static final int x104 = 2131034118;
        @DimenRes
        public static final int x105 = 2131034119;
        @DimenRes
        public static final int x106 = 2131034120;
        @DimenRes
        public static final int x107 = 2131034121;
        @DimenRes
        public static final int x108 = 2131034122;
        @DimenRes
        public static final int x109 = 2131034123;
        /**
         * String order puts this name after all the three-digit names that share its prefix, so
         * its id is entry 0x0C, not entry 0x0A.
         */
        @DimenRes
        public static final int x11 = 2131034124;
        @DimenRes
        public static final int x110 = 2131034125;
        @DimenRes
        public static final int x111 = 2131034126;
        @DimenRes
        public static final int x112 = 2131034127;
        @DimenRes
        public static final int x113 = 2131034128;
        @DimenRes
        public static final int x114 = 2131034129;
        @DimenRes
        public static final int x115 = 2131034130;
        @DimenRes
        public static final int x116 = 2131034131;
        @DimenRes
        public static final int x117 = 2131034132;
        @DimenRes
        public static final int x118 = 2131034133;
        @DimenRes
        public static final int x119 = 2131034134;
        /**
         * The same string ordering applies again here, after the run ending at entry 0x16.
         */
        @DimenRes
        public static final int x12 = 2131034135;
        @DimenRes
        public static final int x120 = 2131034136;
        @DimenRes
        public static final int x121 = 2131034137;
        @DimenRes
        public static final int x122 = 2131034138;
        @DimenRes
        public static final int x123 = 2131034139;
        @DimenRes
        public static final int x124 = 2131034140;
        @DimenRes
        public static final int x125 = 2131034141;
        @DimenRes
        public static final int x126 = 2131034142;
        @DimenRes
        public static final int x127 = 2131034143;
        @DimenRes
        public static final int x128 = 2131034144;
        @DimenRes
        public static final int x129 = 2131034145;
        @DimenRes
        public static final int x13 = 2131034146;
        @DimenRes
        public static final int x130 = 2131034147;
        @DimenRes
        public static final int x131 = 2131034148;
        @DimenRes
        public static final int x132 = 2131034149;
        @DimenRes
        public static final int x133 = 2131034150;
        @DimenRes
        public static final int x134 = 2131034151;
        @DimenRes
        public static final int x135 = 2131034152;
        @DimenRes
        public static final int x136 = 2131034153;
        @DimenRes
        public static final int x137 = 2131034154;
        @DimenRes
        public static final int x138 = 2131034155;
        @DimenRes
        public static final int x139 = 2131034156;
        @DimenRes
        public static final int x14 = 2131034157;
        @DimenRes
        public static final int x140 = 2131034158;
        @DimenRes
        public static final int x141 = 2131034159;
        @DimenRes
        public static final int x142 = 2131034160;
        @DimenRes
        public static final int x143 = 2131034161;
        @DimenRes
        public static final int x144 = 2131034162;
        @DimenRes
        public static final int x145 = 2131034163;
        @DimenRes
        public static final int x146 = 2131034164;
        @DimenRes
        public static final int x147 = 2131034165;
        @DimenRes
        public static final int x148 = 2131034166;
        @DimenRes
        public static final int x149 = 2131034167;
        @DimenRes
        public static final int x15 = 2131034168;
        @DimenRes
        public static final int x150 = 2131034169;
        @DimenRes
        public static final int x151 = 2131034170;
        @DimenRes
        public static final int x152 = 2131034171;
        @DimenRes
        public static final int x153 = 2131034172;
        @DimenRes
        public static final int x154 = 2131034173;
        @DimenRes
        public static final int x155 = 2131034174;
        @DimenRes
        public static final int x156 = 2131034175;
        @DimenRes
        public static final int x157 = 2131034176;
        @DimenRes
        public static final int x158 = 2131034177;
        @DimenRes
        public static final int x159 = 2131034178;
        @DimenRes
        public static final int x16 = 2131034179;
        @DimenRes
        public static final int x160 = 2131034180;
        @DimenRes
        public static final int x161 = 2131034181;
        @DimenRes
        public static final int x162 = 2131034182;
        @DimenRes
        public static final int x163 = 2131034183;
        @DimenRes
        public static final int x164 = 2131034184;
        @DimenRes
        public static final int x165 = 2131034185;
        @DimenRes
        public static final int x166 = 2131034186;
        @DimenRes
        public static final int x167 = 2131034187;
        @DimenRes
        public static final int x168 = 2131034188;
        @DimenRes
        public static final int x169 = 2131034189;
        @DimenRes
        public static final int x17 = 2131034190;
        @DimenRes
        public static final int x170 = 2131034191;
        @DimenRes
        public static final int x171 = 2131034192;
        @DimenRes
        public static final int x172 = 2131034193;
        @DimenRes
        public static final int x173 = 2131034194;
        @DimenRes
        public static final int x174 = 2131034195;
        @DimenRes
        public static final int x175 = 2131034196;
        @DimenRes
        public static final int x176 = 2131034197;
        @DimenRes
        public static final int x177 = 2131034198;
        @DimenRes
        public static final int x178 = 2131034199;
        @DimenRes
        public static final int x179 = 2131034200;
        @DimenRes
        public static final int x18 = 2131034201;
        @DimenRes
        public static final int x180 = 2131034202;
        @DimenRes
        public static final int x181 = 2131034203;
        @DimenRes
        public static final int x182 = 2131034204;
        @DimenRes
        public static final int x183 = 2131034205;
        @DimenRes
        public static final int x184 = 2131034206;
        @DimenRes
        public static final int x185 = 2131034207;
        @DimenRes
        public static final int x186 = 2131034208;
        @DimenRes
        public static final int x187 = 2131034209;
        @DimenRes
        public static final int x188 = 2131034210;
        @DimenRes
        public static final int x189 = 2131034211;
        @DimenRes
        public static final int x19 = 2131034212;
        /**
         * 2131034213 is 0x7F050065, entry 101. Entries 0 through 101 of this block are consecutive
         * with no gaps.
         */
        @DimenRes
        public static final int x190 = 2131034213;
    }
}
