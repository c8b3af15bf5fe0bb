package com.bridelia.mylibrary;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds resource identifiers as compile-time constants. Every field is static final and set from a
 * literal, so javac copies the number into each class that reads it. A class compiled against one
 * value keeps that value until it is recompiled, so any change here has to be followed by
 * rebuilding every user. Because the fields are constants, they can also appear in switch case
 * labels and annotation attributes, which non-final fields cannot. The class and its nested
 * classes hold no instance state; callers only read the static fields.
 */
public final class R2 {
  /**
   * Every value in this class has the form 0x7f0bXXXX. The top byte is the package (0x7f), the
   * second byte is the resource type (0x0b, shared by every entry here), and the low 16 bits are
   * the entry index. Fields are listed by name, not by value, so a field's position says nothing
   * about its number or its neighbours' numbers. Two names holding the same value would find the
   * same view.
   */
  public static final class id {
    @IdRes
    public static final int ab_deal_detail_actionbar = 0x7f0b016b;
    @IdRes
    public static final int ab_old_deal_actionbar = 0x7f0b007b;
    @IdRes
    public static final int ab_today_deal_actionbar = 0x7f0b016e;
    @IdRes
    public static final int ab_today_entrust_actionbar_view = 0x7f0b0086;
    @IdRes
    public static final int ab_transfer_accounts_actionbar = 0x7f0b008e;
    @IdRes
    public static final int action0 = 0x7f0b01f6;
    @IdRes
    public static final int action_bar = 0x7f0b0055;
    /**
     * This is entry 0x0000, the lowest index in this class, yet the full value 0x7f0b0000 is not
     * zero. A test for "no id" must compare the whole int, never only the low 16 bits.
     */
    @IdRes
    public static final int action_bar_activity_content = 0x7f0b0000;
    @IdRes
    public static final int action_bar_container = 0x7f0b0054;
    @IdRes
    public static final int action_bar_root = 0x7f0b0050;
    @IdRes
    public static final int action_bar_spinner = 0x7f0b0001;
    @IdRes
    public static final int action_bar_subtitle = 0x7f0b0036;
    @IdRes
    public static final int action_bar_title = 0x7f0b0035;
    @IdRes
    public static final int action_context_bar = 0x7f0b0056;
    @IdRes
    public static final int action_divider = 0x7f0b01fa;
    @IdRes
    public static final int action_menu_divider = 0x7f0b0002;
    @IdRes
    public static final int action_menu_presenter = 0x7f0b0003;
    @IdRes
    public static final int action_mode_bar = 0x7f0b0052;
    @IdRes
    public static final int action_mode_bar_stub = 0x7f0b0051;
    @IdRes
    public static final int action_mode_close_button = 0x7f0b0037;
    @IdRes
    public static final int actionbar = 0x7f0b0064;
    @IdRes
    public static final int activity_chooser_view_content = 0x7f0b0038;
    @IdRes
    public static final int activity_deal_entrust_lv_tv = 0x7f0b006a;
    @IdRes
    public static final int activity_deal_entrust_tv = 0x7f0b0069;
    @IdRes
    public static final int activity_deal_item_ll_xiakuang = 0x7f0b006f;
    @IdRes
    public static final int activity_deal_item_tv_gushu = 0x7f0b006b;
    @IdRes
    public static final int activity_deal_item_tv_kanhangqing = 0x7f0b0072;
    @IdRes
    public static final int activity_deal_item_tv_keyong = 0x7f0b006c;
    @IdRes
    public static final int activity_deal_item_tv_maichu = 0x7f0b0071;
    @IdRes
    public static final int activity_deal_item_tv_mairu = 0x7f0b0070;
    @IdRes
    public static final int activity_deal_item_tv_shichanggangchengben = 0x7f0b006d;
    @IdRes
    public static final int activity_deal_item_tv_shizhi = 0x7f0b0068;
    @IdRes
    public static final int activity_deal_stock_name = 0x7f0b0067;
    @IdRes
    public static final int activity_bridelia_clearance_stock = 0x7f0b00a5;
    @IdRes
    public static final int activity_bridelia_clearance_stock_detail = 0x7f0b0093;
    @IdRes
    public static final int activity_bridelia_history_record_libe = 0x7f0b00c1;
    @IdRes
    public static final int alertTitle = 0x7f0b0044;
    /**
     * This name has double underscores, while alert_dialog_buy_sell_title and its siblings use
     * single ones. References must match each spelling exactly, or they will not compile.
     */
    @IdRes
    public static final int alert_dialog__buy_sell__message2 = 0x7f0b00cd;
    @IdRes
    public static final int alert_dialog__buy_sell__message3 = 0x7f0b00ce;
    @IdRes
    public static final int alert_dialog__buy_sell__message4 = 0x7f0b00cf;
    @IdRes
    public static final int alert_dialog__buy_sell__message5 = 0x7f0b00d0;
    @IdRes
    public static final int alert_dialog__buy_sell__message6 = 0x7f0b00d1;
    @IdRes
    public static final int alert_dialog_buttonLayout = 0x7f0b00d8;
    @IdRes
    public static final int alert_dialog_buy_sell_buttonLayout = 0x7f0b00d2;
    @IdRes
    public static final int alert_dialog_buy_sell_cancel = 0x7f0b00d3;
    @IdRes
    public static final int alert_dialog_buy_sell_ok = 0x7f0b00d5;
    @IdRes
    public static final int alert_dialog_buy_sell_space = 0x7f0b00d4;
    @IdRes
    public static final int alert_dialog_buy_sell_title = 0x7f0b00cc;
    @IdRes
    public static final int alert_dialog_cancel = 0x7f0b00d9;
    @IdRes
    public static final int alert_dialog_message = 0x7f0b00d7;
    @IdRes
    public static final int alert_dialog_ok = 0x7f0b00db;
    @IdRes
    public static final int alert_dialog_password_buttonLayout = 0x7f0b00c8;
    @IdRes
    public static final int alert_dialog_password_cancel = 0x7f0b00c9;
    @IdRes
    public static final int alert_dialog_password_ok = 0x7f0b00cb;
    @IdRes
    public static final int alert_dialog_password_space = 0x7f0b00ca;
    @IdRes
    public static final int alert_dialog_password_title = 0x7f0b00c6;
    @IdRes
    public static final int alert_dialog_space = 0x7f0b00da;
    @IdRes
    public static final int alert_dialog_title = 0x7f0b00d6;
    @IdRes
    public static final int all = 0x7f0b0162;
    @IdRes
    public static final int all_view = 0x7f0b01a4;
    @IdRes
    public static final int always = 0x7f0b0023;
    @IdRes
    public static final int article_content = 0x7f0b021c;
    @IdRes
    public static final int article_pubtime = 0x7f0b021b;
    @IdRes
    public static final int article_title = 0x7f0b021a;
    @IdRes
    public static final int auto_reminder_name_textView = 0x7f0b0208;
    @IdRes
    public static final int auto_reminder_stock_textView = 0x7f0b0209;
    @IdRes
    public static final int baseactionbar = 0x7f0b0091;
    @IdRes
    public static final int beginning = 0x7f0b0020;
    @IdRes
    public static final int both = 0x7f0b0028;
    @IdRes
    public static final int btn_action_bar_left = 0x7f0b01d7;
    @IdRes
    public static final int btn_action_bar_right = 0x7f0b01db;
    @IdRes
    public static final int btn_actionbar_return = 0x7f0b01d5;
    @IdRes
    public static final int btn_add = 0x7f0b0205;
    @IdRes
    public static final int btn_deal_tracsfer_account = 0x7f0b01c4;
    @IdRes
    public static final int btn_payin_transfer_accounts = 0x7f0b017b;
    @IdRes
    public static final int btn_qq_open = 0x7f0b00b8;
    @IdRes
    public static final int btn_query_data = 0x7f0b0179;
    @IdRes
    public static final int btn_stay_subscribe = 0x7f0b0197;
    @IdRes
    public static final int btn_stay_subscribe_item = 0x7f0b01a3;
    @IdRes
    public static final int btn_sub = 0x7f0b0203;
    @IdRes
    public static final int btn_weixin_public_number_open = 0x7f0b00be;
    @IdRes
    public static final int btn_weixin_service_open = 0x7f0b00b4;
    @IdRes
    public static final int buttonPanel = 0x7f0b003f;
    @IdRes
    public static final int buy_sell_pic = 0x7f0b0126;
    @IdRes
    public static final int cancel_action = 0x7f0b01f7;
    @IdRes
    public static final int checkbox = 0x7f0b004d;
    @IdRes
    public static final int chedan_no_data_img = 0x7f0b0154;
    @IdRes
    public static final int chedan_no_data_rl_view = 0x7f0b0153;
    @IdRes
    public static final int chronometer = 0x7f0b01fd;
    @IdRes
    public static final int clearance_action = 0x7f0b00a6;
    @IdRes
    public static final int clearance_detail_amount = 0x7f0b0095;
    @IdRes
    public static final int clearance_detail_basebar = 0x7f0b0094;
    @IdRes
    public static final int clearance_detail_cgts = 0x7f0b0099;
    @IdRes
    public static final int clearance_detail_cgts_days = 0x7f0b009a;
    @IdRes
    public static final int clearance_detail_jyfy = 0x7f0b009b;
    @IdRes
    public static final int clearance_detail_jyfy_cost = 0x7f0b009c;
    @IdRes
    public static final int clearance_detail_line = 0x7f0b00a1;
    @IdRes
    public static final int clearance_detail_ljsr = 0x7f0b009f;
    @IdRes
    public static final int clearance_detail_ljsr_num = 0x7f0b00a0;
    @IdRes
    public static final int clearance_detail_ljtr = 0x7f0b009d;
    @IdRes
    public static final int clearance_detail_ljtr_num = 0x7f0b009e;
    @IdRes
    public static final int clearance_detail_ljyk = 0x7f0b0097;
    @IdRes
    public static final int clearance_detail_ljyk_header_num = 0x7f0b0098;
    @IdRes
    public static final int clearance_detail_nodatatipview = 0x7f0b00a4;
    @IdRes
    public static final int clearance_detail_percentage = 0x7f0b0096;
    @IdRes
    public static final int clearance_detail_pulltorefresh = 0x7f0b00a3;
    @IdRes
    public static final int clearance_line = 0x7f0b00a8;
    @IdRes
    public static final int clearance_listview = 0x7f0b00a9;
    @IdRes
    public static final int clearance_nodatatipview = 0x7f0b00aa;
    @IdRes
    public static final int clearance_stock_days = 0x7f0b00de;
    @IdRes
    public static final int clearance_stock_detail_name = 0x7f0b00e1;
    @IdRes
    public static final int clearance_stock_detail_time = 0x7f0b00e2;
    @IdRes
    public static final int clearance_stock_detail_transaction_price = 0x7f0b00e3;
    @IdRes
    public static final int clearance_stock_detail_turnover = 0x7f0b00e5;
    @IdRes
    public static final int clearance_stock_detail_volume = 0x7f0b00e4;
    @IdRes
    public static final int clearance_stock_name = 0x7f0b00dc;
    @IdRes
    public static final int clearance_stock_percentage = 0x7f0b00e0;
    @IdRes
    public static final int clearance_stock_price = 0x7f0b00df;
    @IdRes
    public static final int clearance_stock_time = 0x7f0b00dd;
    @IdRes
    public static final int clearance_title = 0x7f0b00a7;
    @IdRes
    public static final int collapseActionView = 0x7f0b0024;
    @IdRes
    public static final int common_problem = 0x7f0b007a;
    @IdRes
    public static final int contentPanel = 0x7f0b0045;
    @IdRes
    public static final int custom = 0x7f0b004b;
    @IdRes
    public static final int customPanel = 0x7f0b004a;
    @IdRes
    public static final int custom_chart = 0x7f0b0065;
    @IdRes
    public static final int customer_call = 0x7f0b00bf;
    @IdRes
    public static final int customer_detail_actionbar = 0x7f0b00ab;
    @IdRes
    public static final int customer_detail_title = 0x7f0b00ac;
    @IdRes
    public static final int customer_service = 0x7f0b00c0;
    @IdRes
    public static final int deal_all_view_rl = 0x7f0b0132;
    @IdRes
    public static final int deal_btns = 0x7f0b0122;
    @IdRes
    public static final int deal_buy_selling_ok_btn = 0x7f0b014a;
    @IdRes
    public static final int deal_buy_switch_view_line = 0x7f0b014b;
    @IdRes
    public static final int deal_chedan_give_up_info_tv = 0x7f0b014f;
    @IdRes
    public static final int deal_chedan_lv = 0x7f0b0151;
    @IdRes
    public static final int deal_chedan_no_data_ll = 0x7f0b0152;
    @IdRes
    public static final int deal_chedan_position_index = 0x7f0b014e;
    @IdRes
    public static final int deal_day_entrust_position_index_view = 0x7f0b0088;
    @IdRes
    public static final int deal_entrust_content_lv_nodata_view = 0x7f0b008a;
    @IdRes
    public static final int deal_entrust_content_lv_view = 0x7f0b0089;
    @IdRes
    public static final int deal_five_sell = 0x7f0b00fb;
    @IdRes
    public static final int deal_fraglayout = 0x7f0b0176;
    @IdRes
    public static final int deal_fragment_hold_profit_and_loss_tv_info = 0x7f0b01c9;
    @IdRes
    public static final int deal_hold_get_money_tv_data = 0x7f0b01ca;
    @IdRes
    public static final int deal_hold_market_value_tv_data = 0x7f0b01cd;
    @IdRes
    public static final int deal_hold_money_tv_data = 0x7f0b01cc;
    @IdRes
    public static final int deal_hold_position_head_view = 0x7f0b0160;
    @IdRes
    public static final int deal_hold_position_index = 0x7f0b0220;
    @IdRes
    public static final int deal_hold_profit_and_loss_tv_data = 0x7f0b01c8;
    @IdRes
    public static final int deal_hold_ptf_lv = 0x7f0b01d2;
    @IdRes
    public static final int deal_hold_total_assets_tv_data = 0x7f0b01c7;
    @IdRes
    public static final int deal_hold_tv_zhuanzhang = 0x7f0b01ce;
    @IdRes
    public static final int deal_input_money_add_btn = 0x7f0b0137;
    @IdRes
    public static final int deal_input_money_add_btn_dwon_line = 0x7f0b0139;
    @IdRes
    public static final int deal_input_money_add_btn_up_line = 0x7f0b0138;
    @IdRes
    public static final int deal_input_money_et = 0x7f0b0135;
    @IdRes
    public static final int deal_input_money_subtract_btn = 0x7f0b0136;
    @IdRes
    public static final int deal_input_num_add_btn = 0x7f0b0141;
    @IdRes
    public static final int deal_input_num_et = 0x7f0b013f;
    @IdRes
    public static final int deal_input_num_subtract_btn = 0x7f0b0140;
    @IdRes
    public static final int deal_input_num_view = 0x7f0b0143;
    @IdRes
    public static final int deal_input_num_view_up = 0x7f0b0142;
    @IdRes
    public static final int deal_input_word_or_num_et = 0x7f0b0134;
    @IdRes
    public static final int deal_login_num_edt = 0x7f0b0164;
    @IdRes
    public static final int deal_login_ok_btn = 0x7f0b0168;
    @IdRes
    public static final int deal_login_open_btn = 0x7f0b0169;
    @IdRes
    public static final int deal_login_password_edt = 0x7f0b0165;
    @IdRes
    public static final int deal_now_lv = 0x7f0b0170;
    @IdRes
    public static final int deal_now_lv_nodata = 0x7f0b0171;
    @IdRes
    public static final int deal_num_info_tv = 0x7f0b0146;
    @IdRes
    public static final int deal_old_lv = 0x7f0b0082;
    @IdRes
    public static final int deal_old_lv_nodata = 0x7f0b0083;
    @IdRes
    public static final int deal_old_rl_arrow = 0x7f0b0080;
    @IdRes
    public static final int deal_single_chat = 0x7f0b00af;
    @IdRes
    public static final int deal_swith_shijia_tv = 0x7f0b013a;
    @IdRes
    public static final int deal_toda_entrust_symbol_name = 0x7f0b0127;
    @IdRes
    public static final int deal_toda_entrust_time = 0x7f0b0128;
    @IdRes
    public static final int deal_today_entrust_deal_money = 0x7f0b012a;
    @IdRes
    public static final int deal_today_entrust_deal_num = 0x7f0b012c;
    @IdRes
    public static final int deal_today_entrust_entrust_money = 0x7f0b0129;
    @IdRes
    public static final int deal_today_entrust_entrust_num = 0x7f0b012b;
    @IdRes
    public static final int deal_today_entrust_type = 0x7f0b012d;
    @IdRes
    public static final int deal_top = 0x7f0b011b;
    @IdRes
    public static final int decor_content_parent = 0x7f0b0053;
    @IdRes
    public static final int default_activity_button = 0x7f0b003b;
    @IdRes
    public static final int disableHome = 0x7f0b0013;
    @IdRes
    public static final int disabled = 0x7f0b0029;
    @IdRes
    public static final int down_price = 0x7f0b013c;
    @IdRes
    public static final int down_price_tv = 0x7f0b013b;
    @IdRes
    public static final int edit_query = 0x7f0b0057;
    @IdRes
    public static final int end = 0x7f0b0021;
    @IdRes
    public static final int end_padder = 0x7f0b0202;
    @IdRes
    public static final int entrust_amount_data = 0x7f0b015b;
    @IdRes
    public static final int entrust_jiaoyi_money = 0x7f0b015a;
    @IdRes
    public static final int entrust_last_num = 0x7f0b015c;
    @IdRes
    public static final int entrust_ll_no_data_view = 0x7f0b008b;
    @IdRes
    public static final int entrust_price_data = 0x7f0b0159;
    @IdRes
    public static final int entrust_status_data = 0x7f0b015d;
    @IdRes
    public static final int entrust_time_data = 0x7f0b0158;
    @IdRes
    public static final int et_deal_tracsfer_account_count = 0x7f0b01b6;
    @IdRes
    public static final int et_deal_tracsfer_account_password = 0x7f0b01be;
    @IdRes
    public static final int exit_login = 0x7f0b0079;
    @IdRes
    public static final int expand_activities_button = 0x7f0b0039;
    @IdRes
    public static final int expand_collapse = 0x7f0b0004;
    @IdRes
    public static final int expandable = 0x7f0b0005;
    @IdRes
    public static final int expandable_text = 0x7f0b0006;
    @IdRes
    public static final int expandable_toggle_button = 0x7f0b0007;
    @IdRes
    public static final int expanded_menu = 0x7f0b004c;
    @IdRes
    public static final int fg_deal_buy = 0x7f0b0131;
    @IdRes
    public static final int fg_deal_selling = 0x7f0b0175;
    @IdRes
    public static final int first_call = 0x7f0b011d;
    @IdRes
    public static final int first_level_return = 0x7f0b011c;
    @IdRes
    public static final int fl_inner = 0x7f0b0214;
    @IdRes
    public static final int flip = 0x7f0b002f;
    @IdRes
    public static final int fragment = 0x7f0b0066;
    @IdRes
    public static final int fragment_sg = 0x7f0b0092;
    @IdRes
    public static final int fragment_subscribe__time_line = 0x7f0b0184;
    @IdRes
    public static final int futureList = 0x7f0b0196;
    @IdRes
    public static final int give_up_type = 0x7f0b0150;
    @IdRes
    public static final int gpv_normal = 0x7f0b00c7;
    @IdRes
    public static final int gridview = 0x7f0b0008;
    @IdRes
    public static final int historical_transfer_record = 0x7f0b012e;
    @IdRes
    public static final int history_record_fenge = 0x7f0b00c3;
    @IdRes
    public static final int history_record_nodatatipview = 0x7f0b00c5;
    @IdRes
    public static final int history_record_pulltorefresh = 0x7f0b00c4;
    @IdRes
    public static final int history_record_time_selector = 0x7f0b00c2;
    @IdRes
    public static final int hold_can_use = 0x7f0b0222;
    @IdRes
    public static final int hold_get_pay_money_info_tv = 0x7f0b0221;
    @IdRes
    public static final int hold_view = 0x7f0b0161;
    @IdRes
    public static final int hold_views = 0x7f0b0133;
    @IdRes
    public static final int home = 0x7f0b0009;
    @IdRes
    public static final int homeAsUp = 0x7f0b0014;
    @IdRes
    public static final int icon = 0x7f0b003d;
    @IdRes
    public static final int id_fragment = 0x7f0b016d;
    @IdRes
    public static final int ifRoom = 0x7f0b0025;
    @IdRes
    public static final int im_buy_sell = 0x7f0b0156;
    @IdRes
    public static final int im_buy_sell_view = 0x7f0b01ef;
    @IdRes
    public static final int image = 0x7f0b003a;
    @IdRes
    public static final int include_five_step = 0x7f0b014c;
    @IdRes
    public static final int info = 0x7f0b0201;
    @IdRes
    public static final int inputView = 0x7f0b01c5;
    @IdRes
    public static final int inquir_ndt_list_nodata = 0x7f0b0188;
    @IdRes
    public static final int item_deal_search_entrust_amount_data = 0x7f0b01e9;
    @IdRes
    public static final int item_deal_search_entrust_amount_data_view = 0x7f0b01f3;
    @IdRes
    public static final int item_deal_search_entrust_bs = 0x7f0b01ea;
    @IdRes
    public static final int item_deal_search_entrust_poundage = 0x7f0b01eb;
    @IdRes
    public static final int item_deal_search_entrust_price_data = 0x7f0b01e8;
  }

  /**
   * Every value here has type byte 0x09, from 0x7f090000 to 0x7f090004. Each field is the id of an
   * integer resource, not the integer itself. The actual number has to be read at runtime through
   * Resources.getInteger with this id.
   */
  public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 0x7f090001;
    @IntegerRes
    public static final int abc_config_activityShortDur = 0x7f090002;
    /**
     * This is entry 0x0000 of the integer type even though it is listed third. Ordering is
     * alphabetical, so a new field's place in the list tells nothing about its value.
     */
    @IntegerRes
    public static final int abc_max_action_buttons = 0x7f090000;
    @IntegerRes
    public static final int cancel_button_image_alpha = 0x7f090003;
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 0x7f090004;
  }

  /**
   * Every value here has type byte 0x06. The low 16 bits run from 0x0000 to 0x0021, with every
   * index in that range used exactly once: 34 fields. The fields are ids of string resources, not
   * text. Resources.getString or Context.getString turns one into the string for the current
   * configuration. Passing one of these ints to a method that takes a CharSequence would show the
   * number, not the text.
   */
  public static final class string {
    @StringRes
    public static final int abc_action_bar_home_description = 0x7f060000;
    @StringRes
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    @StringRes
    public static final int abc_action_bar_up_description = 0x7f060003;
    @StringRes
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    @StringRes
    public static final int abc_action_mode_done = 0x7f060005;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    @StringRes
    public static final int abc_capital_off = 0x7f060008;
    @StringRes
    public static final int abc_capital_on = 0x7f060009;
    @StringRes
    public static final int abc_search_hint = 0x7f06000a;
    @StringRes
    public static final int abc_searchview_description_clear = 0x7f06000b;
    @StringRes
    public static final int abc_searchview_description_query = 0x7f06000c;
    @StringRes
    public static final int abc_searchview_description_search = 0x7f06000d;
    @StringRes
    public static final int abc_searchview_description_submit = 0x7f06000e;
    @StringRes
    public static final int abc_searchview_description_voice = 0x7f06000f;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    @StringRes
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * Entry 0x0014 follows directly on 0x0013. Checking the sequence by value, not by position in
     * this list, is the way to confirm there is no gap or repeat after an edit.
     */
    @StringRes
    public static final int app_name = 0x7f060014;
    @StringRes
    public static final int deal_st_agreement_dlib = 0x7f060015;
    @StringRes
    public static final int deal_st_agreement_ensure = 0x7f060016;
    @StringRes
    public static final int donot_need_refresh_dlib = 0x7f060017;
    @StringRes
    public static final int main_list_name_dlib = 0x7f060018;
    @StringRes
    public static final int pull_to_refresh_pull_label_dlib = 0x7f060019;
    @StringRes
    public static final int pull_to_refresh_refreshing_dlib = 0x7f06001a;
    @StringRes
    public static final int pull_to_refresh_refreshing_label_dlib = 0x7f06001b;
    @StringRes
    public static final int pull_to_refresh_release_label_dlib = 0x7f06001c;
    @StringRes
    public static final int pull_to_refresh_tap_label_dlib = 0x7f06001d;
    @StringRes
    public static final int release_to_refresh_dlib = 0x7f06001e;
    /**
     * By value this entry, 0x7f060013, sits between abc_toolbar_collapse_description (0x12) and
     * app_name (0x14). It appears near the end only because the list is in name order.
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    @StringRes
    public static final int tip_fault_dlib = 0x7f06001f;
    @StringRes
    public static final int tip_load_fault_dlib = 0x7f060020;
    @StringRes
    public static final int tip_loading_dlib = 0x7f060021;
  }
}
