package com.obrito.module.anychat;

public final class R {
    public static final class color {
        public static final int gray = 2131690093;
        public static final int green = 2131690096;
        public static final int white = 2131690608;
    }

    public static final class drawable {
        public static final int anychat_crh_back = 2130838012;
        public static final int anychat_crh_blue_stroke = 2130838013;
        public static final int crh_anychat_icon = 2130838247;
        public static final int stroke_shape = 2130839304;
        public static final int switchvideo = 2130839306;
    }

    public static final class id {
        public static final int iv_change_camera = 2131822844;
        public static final int iv_scanline = 2131821789;
        public static final int ll_video = 2131822840;
        public static final int surface_his_video = 2131822842;
        public static final int surface_my_video = 2131822843;
        public static final int tv_back = 2131820968;
        public static final int tv_head_tip = 2131822845;
        public static final int tv_video_text = 2131822841;
    }

    public static final class layout {
        public static final int layout_anychat_view = 2130969061;
        public static final int layout_anychat_view_2 = 2130969062;
        public static final int layout_anychat_view_3 = 2130969063;
    }

    public static final class string {
        public static final int app_name = 2131427659;
    }

    public static final class style {
        public static final int NoDisplay = 2131493161;
    }
}
