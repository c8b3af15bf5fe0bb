package com.bridelia.quota.lib;

public final class R {

    public static final class string {

        public static final int app_name = 2131427659;
    }

    public static final class id {

        public static final int custom_chart = 2131820917;
        public static final int tv_symbol_code = 2131821953;
        public static final int tv_symbol_name = 2131821952;
        public static final int tv_symbol_price = 2131821954;
        public static final int tv_symbol_raise = 2131821955;
        public static final int tv_symbol_volumn = 2131821956;
        public static final int tv_symbol_time = 2131821957;
        public static final int iv_symbol_close = 2131821958;
        public static final int kchart = 2131821959;
        public static final int mchart = 2131821960;
        public static final int tv_mchart = 2131821961;
        public static final int tv_mchart_line = 2131821962;
        public static final int tv_kchart_day = 2131821963;
        public static final int tv_kchart_day_line = 2131821964;
        public static final int tv_kchart_week = 2131821965;
        public static final int tv_kchart_week_line = 2131821966;
        public static final int tv_kchart_month = 2131821967;
        public static final int tv_kchart_month_line = 2131821968;
    }

    public static final class layout {

        public static final int activity_custom_chart = 2130968617;
        public static final int custom_chart = 2130968870;
    }

    public static final class style {

        public static final int AppBaseTheme = 2131492878;
        public static final int AppTheme = 2131492901;
        public static final int kchart = 2131493559;
        public static final int kchart_button_font = 2131493560;
        public static final int kchart_button_select_font = 2131493561;
        public static final int kchart_symbol_time_font = 2131493566;
        public static final int kchart_symbol_code_font = 2131493562;
        public static final int kchart_symbol_volumn_font = 2131493567;
        public static final int kchart_symbol_price_font = 2131493564;
        public static final int kchart_symbol_raise_font = 2131493565;
        public static final int kchart_symbol_name_font = 2131493563;
        public static final int mchart = 2131493582;
    }

    public static final class drawable {

        public static final int btn_chart_close = 2130838139;
    }

    public static final class color {

        public static final int kchart_button_bg = 2131690144;
        public static final int kchart_button_line = 2131690146;
        public static final int kchart_button_select_bg = 2131690148;
        public static final int kchart_button_textColor = 2131690150;
        public static final int kchart_fall_font = 2131690152;
        public static final int kchart_normal_font = 2131690154;
        public static final int kchart_rise_font = 2131690156;
        public static final int kchart_top_line = 2131690158;
    }
}
