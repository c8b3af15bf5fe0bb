package com.bridelia.mylibrary;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;


/**
 * Has no fields or methods of its own, so every handle is reached through a nested class, as in
 * R2.id.deal_buy_all or R2.string.app_name. Because of that, one simple name can live in two
 * holders without clashing: icon is 0x7f0b003d in id and 2130771977 (0x7f010009) in attr.
 */
public final class R2 {
  /**
   * View identifiers, ranging from 0x7f0b0000 (action_bar_activity_content) up to 0x7f0b0f7c
   * (sell_sell_select_switch_iv). The class opens with three blocks whose values step by one in
   * declaration order, then turns into a mostly alphabetical list whose values jump about, so a
   * field's position there says nothing about its number.
   */
  public static final class id {
    @IdRes
    public static final int deal_addmoney_tv = 0x7f0b0f64;
    /**
     * Sits one above deal_addmoney_tv (0x7f0b0f64 + 1 = 0x7f0b0f65). The names first differ at tv
     * against up_tv, and t sorts before u, so deal_addmoney_tv gets the lower value.
     */
    @IdRes
    public static final int deal_addmoney_up_tv = 0x7f0b0f65;
    /**
     * deal_bug_ sorts before deal_buy_ because g comes before y, which is why this handle
     * (0x7f0b0f66) sits between the deal_addmoney_ pair and deal_buy_all (0x7f0b0f67).
     */
    @IdRes
    public static final int deal_bug_list_view = 0x7f0b0f66;
    @IdRes
    public static final int deal_buy_all = 0x7f0b0f67;
    @IdRes
    public static final int deal_buy_can_num_tv = 0x7f0b0f68;
    /**
     * Holds 0x7f0b0f69, one above deal_buy_can_num_tv (0x7f0b0f68) and one below
     * deal_buy_deal_addnum_tv (0x7f0b0f6a). The digit 5 (code 0x35) sorts before the underscore
     * (0x5f), so deal5 lands ahead of deal_ in the run.
     */
    @IdRes
    public static final int deal_buy_deal5dataview = 0x7f0b0f69;
    @IdRes
    public static final int deal_buy_deal_addnum_tv = 0x7f0b0f6a;
    @IdRes
    public static final int deal_buy_deal_subtractnum_tv = 0x7f0b0f6b;
    @IdRes
    public static final int deal_buy_down_view = 0x7f0b0f6c;
    /**
     * The deal_buy_input_ handles continue the one-step run: et_view 0x7f0b0f6d, money_et
     * 0x7f0b0f6e, num_et 0x7f0b0f6f and up_view 0x7f0b0f70. Within that stretch et_view sorts
     * first because e precedes m, n and u.
     */
    @IdRes
    public static final int deal_buy_input_et_view = 0x7f0b0f6d;
    @IdRes
    public static final int deal_buy_input_money_et = 0x7f0b0f6e;
    @IdRes
    public static final int deal_buy_input_num_et = 0x7f0b0f6f;
    @IdRes
    public static final int deal_buy_input_up_view = 0x7f0b0f70;
    /**
     * deal_buy_sell_select_switch_tv (0x7f0b0f71), deal_buy_sell_stock_name_et (0x7f0b0f72) and
     * deal_buy_sell_switch_tv (0x7f0b0f73) follow text order. sel comes before sto, and sto comes
     * before sw.
     */
    @IdRes
    public static final int deal_buy_sell_select_switch_tv = 0x7f0b0f71;
    @IdRes
    public static final int deal_buy_sell_stock_name_et = 0x7f0b0f72;
    @IdRes
    public static final int deal_buy_sell_switch_tv = 0x7f0b0f73;
    @IdRes
    public static final int deal_buy_set_hand_detail_tv = 0x7f0b0f74;
    @IdRes
    public static final int deal_buy_show_num = 0x7f0b0f75;
    /**
     * The run carries on across the change of prefix from deal_buy_ to deal_sell_.
     * deal_buy_show_num is 0x7f0b0f75 and this handle is 0x7f0b0f76, because e sorts before u.
     */
    @IdRes
    public static final int deal_sell_down_price_tv = 0x7f0b0f76;
    @IdRes
    public static final int deal_sell_sell_ok_tv = 0x7f0b0f77;
    /**
     * deal_sell_up_price_tv is 0x7f0b0f78, two above deal_sell_down_price_tv (0x7f0b0f76), with
     * deal_sell_sell_ok_tv (0x7f0b0f77) between them in text order d, s, u.
     */
    @IdRes
    public static final int deal_sell_up_price_tv = 0x7f0b0f78;
    /**
     * Holds 0x7f0b0f79, one below deal_subtractmoney_tv (0x7f0b0f7a). The names split at down_tv
     * against tv and d comes before t, the same rule that put deal_addmoney_tv below
     * deal_addmoney_up_tv.
     */
    @IdRes
    public static final int deal_subtractmoney_down_tv = 0x7f0b0f79;
    @IdRes
    public static final int deal_subtractmoney_tv = 0x7f0b0f7a;
    /**
     * Opens 30 five_step_ handles that take 0x7f0b0f3b through 0x7f0b0f58 one step apart: 15 buy_
     * handles, then 15 sell_ handles. The number words sort as text, not by value, so the order is
     * five, four, num_, one, three, two.
     */
    @IdRes
    public static final int five_step_buy_five_ll = 0x7f0b0f3b;
    @IdRes
    public static final int five_step_buy_five_tv = 0x7f0b0f3c;
    @IdRes
    public static final int five_step_buy_four_ll = 0x7f0b0f3d;
    @IdRes
    public static final int five_step_buy_four_tv = 0x7f0b0f3e;
    /**
     * The five num_ handles fall between five_step_buy_four_tv (0x7f0b0f3e) and
     * five_step_buy_one_ll (0x7f0b0f44) because num sorts after four and before one. Inside the
     * group, five_tv 0x7f0b0f3f comes first and two_tv 0x7f0b0f43 comes last.
     */
    @IdRes
    public static final int five_step_buy_num_five_tv = 0x7f0b0f3f;
    @IdRes
    public static final int five_step_buy_num_four_tv = 0x7f0b0f40;
    @IdRes
    public static final int five_step_buy_num_one_tv = 0x7f0b0f41;
    @IdRes
    public static final int five_step_buy_num_three_tv = 0x7f0b0f42;
    @IdRes
    public static final int five_step_buy_num_two_tv = 0x7f0b0f43;
    /**
     * Each ll handle sits one below the tv handle with the same number word, because l sorts
     * before t. For example, five_step_buy_one_ll is 0x7f0b0f44 and five_step_buy_one_tv is
     * 0x7f0b0f45.
     */
    @IdRes
    public static final int five_step_buy_one_ll = 0x7f0b0f44;
    @IdRes
    public static final int five_step_buy_one_tv = 0x7f0b0f45;
    @IdRes
    public static final int five_step_buy_three_ll = 0x7f0b0f46;
    @IdRes
    public static final int five_step_buy_three_tv = 0x7f0b0f47;
    @IdRes
    public static final int five_step_buy_two_ll = 0x7f0b0f48;
    @IdRes
    public static final int five_step_buy_two_tv = 0x7f0b0f49;
    /**
     * The sell_ half starts one past five_step_buy_two_tv (0x7f0b0f49) and repeats the same 15
     * suffixes in the same order. A sell_ handle is therefore the buy_ handle with the same suffix
     * plus 15. For example, five_step_buy_five_ll 0x7f0b0f3b + 0xf = 0x7f0b0f4a here, and
     * five_step_buy_num_one_tv 0x7f0b0f41 + 0xf = 0x7f0b0f50.
     */
    @IdRes
    public static final int five_step_sell_five_ll = 0x7f0b0f4a;
    @IdRes
    public static final int five_step_sell_five_tv = 0x7f0b0f4b;
    @IdRes
    public static final int five_step_sell_four_ll = 0x7f0b0f4c;
    @IdRes
    public static final int five_step_sell_four_tv = 0x7f0b0f4d;
    @IdRes
    public static final int five_step_sell_num_five_tv = 0x7f0b0f4e;
    @IdRes
    public static final int five_step_sell_num_four_tv = 0x7f0b0f4f;
    @IdRes
    public static final int five_step_sell_num_one_tv = 0x7f0b0f50;
    @IdRes
    public static final int five_step_sell_num_three_tv = 0x7f0b0f51;
    /**
     * Last of the sell_ num_ group at 0x7f0b0f52, which is five_step_buy_num_two_tv (0x7f0b0f43)
     * plus 15.
     */
    @IdRes
    public static final int five_step_sell_num_two_tv = 0x7f0b0f52;
    @IdRes
    public static final int five_step_sell_one_ll = 0x7f0b0f53;
    @IdRes
    public static final int five_step_sell_one_tv = 0x7f0b0f54;
    @IdRes
    public static final int five_step_sell_three_ll = 0x7f0b0f55;
    @IdRes
    public static final int five_step_sell_three_tv = 0x7f0b0f56;
    @IdRes
    public static final int five_step_sell_two_ll = 0x7f0b0f57;
    /**
     * Closes the five_step_ block at 0x7f0b0f58, which is five_step_buy_two_tv (0x7f0b0f49) plus
     * 15.
     */
    @IdRes
    public static final int five_step_sell_two_tv = 0x7f0b0f58;
    /**
     * Opens 15 fragment_accounts_ handles taking 0x7f0b0f2c through 0x7f0b0f3a one step apart in
     * name order. The last one, fragment_accounts_transfer_accounts_Tv, sits just below
     * five_step_buy_five_ll (0x7f0b0f3b), so this block and the five_step_ block together run
     * without a break. bank_rel comes before bank_tv because r precedes t.
     */
    @IdRes
    public static final int fragment_accounts_bank_rel = 0x7f0b0f2c;
    @IdRes
    public static final int fragment_accounts_bank_tv = 0x7f0b0f2d;
    /**
     * Uppercase T (code 0x54) sorts before the underscore (0x5f), so canTancer lands ahead of
     * can_. That gives this handle 0x7f0b0f2e and fragment_accounts_can_money_tv 0x7f0b0f2f.
     */
    @IdRes
    public static final int fragment_accounts_canTancer_money_tv = 0x7f0b0f2e;
    @IdRes
    public static final int fragment_accounts_can_money_tv = 0x7f0b0f2f;
    /**
     * can_tranace_lin (0x7f0b0f30) follows can_money_tv (0x7f0b0f2f) because m precedes t after
     * the shared can_.
     */
    @IdRes
    public static final int fragment_accounts_can_tranace_lin = 0x7f0b0f30;
    @IdRes
    public static final int fragment_accounts_direction_iv = 0x7f0b0f31;
    @IdRes
    public static final int fragment_accounts_input_money = 0x7f0b0f32;
    @IdRes
    public static final int fragment_accounts_input_password = 0x7f0b0f33;
    /**
     * A shorter name that is a prefix of a longer one sorts first. fragment_accounts_inquiry_money
     * is 0x7f0b0f34 and fragment_accounts_inquiry_money_tv is 0x7f0b0f35.
     */
    @IdRes
    public static final int fragment_accounts_inquiry_money = 0x7f0b0f34;
    @IdRes
    public static final int fragment_accounts_inquiry_money_tv = 0x7f0b0f35;
    @IdRes
    public static final int fragment_accounts_left_lin = 0x7f0b0f36;
    @IdRes
    public static final int fragment_accounts_ok_tv = 0x7f0b0f37;
    @IdRes
    public static final int fragment_accounts_password_tv = 0x7f0b0f38;
    @IdRes
    public static final int fragment_accounts_root_lin = 0x7f0b0f39;
    /**
     * Highest of the fragment_accounts_ run at 0x7f0b0f3a. Its name ends in an uppercase T, but
     * ordering within the run is already decided earlier in the name, at transfer.
     */
    @IdRes
    public static final int fragment_accounts_transfer_accounts_Tv = 0x7f0b0f3a;
    /**
     * Declared away from the deal_ run yet numbered one past its end: deal_subtractmoney_tv is
     * 0x7f0b0f7a and this is 0x7f0b0f7b. sell_sell_select_switch_iv follows at 0x7f0b0f7c, the
     * highest id in the class.
     */
    @IdRes
    public static final int left_hidden = 0x7f0b0f7b;
    /**
     * open_forget_account and open_forget_password are adjacent at 0x7f0b0686 and 0x7f0b0687, far
     * below the 0x7f0b0f.. handles declared around them.
     */
    @IdRes
    public static final int open_forget_account = 0x7f0b0686;
    @IdRes
    public static final int open_forget_password = 0x7f0b0687;
    @IdRes
    public static final int sell_sell_select_switch_iv = 0x7f0b0f7c;
    /**
     * Stands alone at 0x7f0b084b, neither next to the 0x7f0b0f.. blocks above nor to the ab_
     * handles that follow.
     */
    @IdRes
    public static final int tell_tv = 0x7f0b084b;
    /**
     * From here to the end of the class, names run in roughly alphabetical order, but values jump.
     * This handle is 0x7f0b016b while the next one, ab_old_deal_actionbar, is lower at 0x7f0b007b,
     * so a value can't be inferred from its neighbour.
     */
    @IdRes
    public static final int ab_deal_detail_actionbar = 0x7f0b016b;
    @IdRes
    public static final int ab_old_deal_actionbar = 0x7f0b007b;
    /**
     * ab_today_deal_actionbar (0x7f0b016e) and ab_today_entrust_actionbar_view (0x7f0b0086) share
     * a prefix but lie far apart. ab_transfer_accounts_actionbar is 0x7f0b008e.
     */
    @IdRes
    public static final int ab_today_deal_actionbar = 0x7f0b016e;
    @IdRes
    public static final int ab_today_entrust_actionbar_view = 0x7f0b0086;
    @IdRes
    public static final int ab_transfer_accounts_actionbar = 0x7f0b008e;
    /**
     * action0 (0x7f0b01f6) and cancel_action (0x7f0b01f7) are adjacent values though declared far
     * apart. action_divider 0x7f0b01fa, chronometer 0x7f0b01fd, info 0x7f0b0201 and end_padder
     * 0x7f0b0202 lie close by.
     */
    @IdRes
    public static final int action0 = 0x7f0b01f6;
    @IdRes
    public static final int action_bar = 0x7f0b0055;
    /**
     * The lowest id here, 0x7f0b0000. action_bar_spinner, action_menu_divider,
     * action_menu_presenter, expand_collapse, expandable, expandable_text,
     * expandable_toggle_button, gridview and home take 0x7f0b0001 through 0x7f0b0009 in that name
     * order, though they are declared in scattered places.
     */
    @IdRes
    public static final int action_bar_activity_content = 0x7f0b0000;
    @IdRes
    public static final int action_bar_container = 0x7f0b0054;
    /**
     * action_bar_root (0x7f0b0050), action_mode_bar_stub, action_mode_bar, decor_content_parent,
     * action_bar_container, action_bar, action_context_bar and edit_query take 0x7f0b0050 through
     * 0x7f0b0057 in that order, which is not alphabetical. Sorting them by name will not reproduce
     * their values.
     */
    @IdRes
    public static final int action_bar_root = 0x7f0b0050;
    @IdRes
    public static final int action_bar_spinner = 0x7f0b0001;
    /**
     * Declared ahead of action_bar_title but one higher: this is 0x7f0b0036 and the title handle
     * is 0x7f0b0035.
     */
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
    /**
     * The stub handle is one below the bar it names: action_mode_bar_stub is 0x7f0b0051 and
     * action_mode_bar is 0x7f0b0052.
     */
    @IdRes
    public static final int action_mode_bar_stub = 0x7f0b0051;
    /**
     * The values 0x7f0b0035 to 0x7f0b003f belong to action_bar_title, action_bar_subtitle, this
     * handle (0x7f0b0037), activity_chooser_view_content 0x38, expand_activities_button 0x39,
     * image 0x3a, default_activity_button 0x3b, icon 0x3d and buttonPanel 0x3f.
     */
    @IdRes
    public static final int action_mode_close_button = 0x7f0b0037;
    /**
     * Separate from action_bar (0x7f0b0055) despite the near-identical name. This one is
     * 0x7f0b0064, and custom_chart, fragment and activity_deal_stock_name continue at 0x65, 0x66
     * and 0x67.
     */
    @IdRes
    public static final int actionbar = 0x7f0b0064;
    @IdRes
    public static final int activity_chooser_view_content = 0x7f0b0038;
    /**
     * Declared before activity_deal_entrust_tv but one higher: this is 0x7f0b006a and the other is
     * 0x7f0b0069.
     */
    @IdRes
    public static final int activity_deal_entrust_lv_tv = 0x7f0b006a;
    @IdRes
    public static final int activity_deal_entrust_tv = 0x7f0b0069;
    /**
     * The activity_deal_item_ handles are declared alphabetically but valued in another order.
     * tv_shizhi 0x7f0b0068 is lowest, followed by tv_gushu 0x6b, tv_keyong 0x6c,
     * tv_shichanggangchengben 0x6d, this handle at 0x6f, tv_mairu 0x70, tv_maichu 0x71 and
     * tv_kanhangqing 0x72.
     */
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
    /**
     * The two activity_bridelia_clearance_ handles are far apart: clearance_stock is 0x7f0b00a5
     * and clearance_stock_detail is 0x7f0b0093. history_record_libe is 0x7f0b00c1.
     */
    @IdRes
    public static final int activity_bridelia_clearance_stock = 0x7f0b00a5;
    @IdRes
    public static final int activity_bridelia_clearance_stock_detail = 0x7f0b0093;
    @IdRes
    public static final int activity_bridelia_history_record_libe = 0x7f0b00c1;
    /**
     * alertTitle 0x7f0b0044, contentPanel 0x45, customPanel 0x4a, custom 0x4b, expanded_menu 0x4c
     * and checkbox 0x4d form a group whose values ignore the alphabetical positions where the
     * fields are declared.
     */
    @IdRes
    public static final int alertTitle = 0x7f0b0044;
    /**
     * The five messages 2 to 6 step by one from 0x7f0b00cd to 0x7f0b00d1.
     * alert_dialog_buy_sell_title (0x7f0b00cc) sits just below message2, and
     * alert_dialog_buy_sell_buttonLayout (0x7f0b00d2) just above message6.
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
    /**
     * All three alert_dialog groups lay out their values the same way: title, body, buttonLayout,
     * cancel, space, ok, each one step apart. The plain group is alert_dialog_title 0x7f0b00d6,
     * message 0xd7, this handle 0xd8, cancel 0xd9, space 0xda and ok 0xdb. The buy_sell group
     * spans 0xcc to 0xd5 with five messages, and the password group spans 0xc6 to 0xcb with
     * gpv_normal (0xc7) in the body slot.
     */
    @IdRes
    public static final int alert_dialog_buttonLayout = 0x7f0b00d8;
    @IdRes
    public static final int alert_dialog_buy_sell_buttonLayout = 0x7f0b00d2;
    @IdRes
    public static final int alert_dialog_buy_sell_cancel = 0x7f0b00d3;
    /**
     * Declared before alert_dialog_buy_sell_space but one above it: ok is 0x7f0b00d5 and space is
     * 0x7f0b00d4. The same inversion holds for the password and plain groups.
     */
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
    /**
     * The password group runs alert_dialog_password_title 0x7f0b00c6, gpv_normal 0xc7, this handle
     * 0xc8, cancel 0xc9, space 0xca and ok 0xcb, ending one below alert_dialog_buy_sell_title
     * (0xcc).
     */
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
    /**
     * all (0x7f0b0162) sits between hold_view (0x7f0b0161) and deal_login_num_edt (0x7f0b0164),
     * not near all_view, which is 0x7f0b01a4.
     */
    @IdRes
    public static final int all = 0x7f0b0162;
    @IdRes
    public static final int all_view = 0x7f0b01a4;
    /**
     * always, collapseActionView and ifRoom take 0x7f0b0023, 0x24 and 0x25. beginning and end take
     * 0x7f0b0020 and 0x21, and both and disabled take 0x28 and 0x29. The low values place them
     * with the other handles below 0x7f0b0060.
     */
    @IdRes
    public static final int always = 0x7f0b0023;
    /**
     * The article_ handles are numbered in reverse of their declaration order: article_content
     * 0x7f0b021c, article_pubtime 0x21b, article_title 0x21a.
     */
    @IdRes
    public static final int article_content = 0x7f0b021c;
    @IdRes
    public static final int article_pubtime = 0x7f0b021b;
    @IdRes
    public static final int article_title = 0x7f0b021a;
    /**
     * auto_reminder_name_textView is 0x7f0b0208 and auto_reminder_stock_textView is 0x7f0b0209,
     * adjacent in both order and value.
     */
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
    /**
     * btn_actionbar_return (0x7f0b01d5) is lowest of the three action-bar buttons, below
     * btn_action_bar_left (0x7f0b01d7) and btn_action_bar_right (0x7f0b01db).
     */
    @IdRes
    public static final int btn_action_bar_left = 0x7f0b01d7;
    @IdRes
    public static final int btn_action_bar_right = 0x7f0b01db;
    @IdRes
    public static final int btn_actionbar_return = 0x7f0b01d5;
    /**
     * btn_add is 0x7f0b0205, two above btn_sub at 0x7f0b0203, though btn_add is declared first.
     */
    @IdRes
    public static final int btn_add = 0x7f0b0205;
    /**
     * The transfer-form handles cluster together: et_deal_tracsfer_account_count 0x7f0b01b6,
     * et_deal_tracsfer_account_password 0x7f0b01be, this handle 0x7f0b01c4 and inputView
     * 0x7f0b01c5.
     */
    @IdRes
    public static final int btn_deal_tracsfer_account = 0x7f0b01c4;
    @IdRes
    public static final int btn_payin_transfer_accounts = 0x7f0b017b;
    @IdRes
    public static final int btn_qq_open = 0x7f0b00b8;
    @IdRes
    public static final int btn_query_data = 0x7f0b0179;
    /**
     * btn_stay_subscribe (0x7f0b0197) sits just above futureList (0x7f0b0196), while
     * btn_stay_subscribe_item is 0x7f0b01a3, one below all_view (0x7f0b01a4).
     */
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
    /**
     * buttonPanel (0x7f0b003f) sits two above icon (0x7f0b003d) in the low group of handles that
     * come before alertTitle (0x7f0b0044).
     */
    @IdRes
    public static final int buttonPanel = 0x7f0b003f;
    @IdRes
    public static final int buy_sell_pic = 0x7f0b0126;
    @IdRes
    public static final int cancel_action = 0x7f0b01f7;
    @IdRes
    public static final int checkbox = 0x7f0b004d;
    /**
     * The chedan handles run deal_chedan_position_index 0x7f0b014e, deal_chedan_give_up_info_tv
     * 0x14f, give_up_type 0x150, deal_chedan_lv 0x151, deal_chedan_no_data_ll 0x152,
     * chedan_no_data_rl_view 0x153 and this image handle 0x154.
     */
    @IdRes
    public static final int chedan_no_data_img = 0x7f0b0154;
    @IdRes
    public static final int chedan_no_data_rl_view = 0x7f0b0153;
    @IdRes
    public static final int chronometer = 0x7f0b01fd;
    /**
     * clearance_action (0x7f0b00a6) is followed by clearance_title 0xa7, clearance_line 0xa8,
     * clearance_listview 0xa9 and clearance_nodatatipview 0xaa. These sit just after
     * activity_bridelia_clearance_stock (0xa5).
     */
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
    /**
     * The clearance_stock_ values run name 0x7f0b00dc, time 0xdd, this handle 0xde, price 0xdf and
     * percentage 0xe0. The detail_ set follows with name 0xe1, time 0xe2, transaction_price 0xe3,
     * volume 0xe4 and turnover 0xe5.
     */
    @IdRes
    public static final int clearance_stock_days = 0x7f0b00de;
    @IdRes
    public static final int clearance_stock_detail_name = 0x7f0b00e1;
    @IdRes
    public static final int clearance_stock_detail_time = 0x7f0b00e2;
    @IdRes
    public static final int clearance_stock_detail_transaction_price = 0x7f0b00e3;
    /**
     * Declared before clearance_stock_detail_volume but one above it: turnover is 0x7f0b00e5 and
     * volume is 0x7f0b00e4.
     */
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
    /**
     * common_problem (0x7f0b007a) is one above exit_login (0x7f0b0079) and one below
     * ab_old_deal_actionbar (0x7f0b007b).
     */
    @IdRes
    public static final int common_problem = 0x7f0b007a;
    @IdRes
    public static final int contentPanel = 0x7f0b0045;
    /**
     * custom is 0x7f0b004b, one above customPanel (0x7f0b004a), though text order would put custom
     * first.
     */
    @IdRes
    public static final int custom = 0x7f0b004b;
    @IdRes
    public static final int customPanel = 0x7f0b004a;
    @IdRes
    public static final int custom_chart = 0x7f0b0065;
    /**
     * customer_call (0x7f0b00bf) and customer_service (0x7f0b00c0) sit just above
     * btn_weixin_public_number_open (0x7f0b00be) and just below
     * activity_bridelia_history_record_libe (0x7f0b00c1).
     */
    @IdRes
    public static final int customer_call = 0x7f0b00bf;
    /**
     * customer_detail_actionbar (0x7f0b00ab) and customer_detail_title (0x7f0b00ac) follow
     * clearance_nodatatipview (0x7f0b00aa) directly.
     */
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
    /**
     * deal_buy_selling_ok_btn (0x7f0b014a), deal_buy_switch_view_line (0x14b) and
     * include_five_step (0x14c) are consecutive. They share no value range with the deal_buy_
     * handles at 0x7f0b0f6.. higher up.
     */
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
    /**
     * The day-entrust list handles run deal_day_entrust_position_index_view 0x7f0b0088,
     * deal_entrust_content_lv_view 0x89, deal_entrust_content_lv_nodata_view 0x8a and
     * entrust_ll_no_data_view 0x8b.
     */
    @IdRes
    public static final int deal_day_entrust_position_index_view = 0x7f0b0088;
    @IdRes
    public static final int deal_entrust_content_lv_nodata_view = 0x7f0b008a;
    @IdRes
    public static final int deal_entrust_content_lv_view = 0x7f0b0089;
    /**
     * deal_five_sell is 0x7f0b00fb, well away from the five_step_ handles at 0x7f0b0f3b to
     * 0x7f0b0f58.
     */
    @IdRes
    public static final int deal_five_sell = 0x7f0b00fb;
    @IdRes
    public static final int deal_fraglayout = 0x7f0b0176;
    /**
     * The holdings summary handles run deal_hold_total_assets_tv_data 0x7f0b01c7,
     * deal_hold_profit_and_loss_tv_data 0x1c8, this handle 0x1c9, deal_hold_get_money_tv_data
     * 0x1ca, deal_hold_money_tv_data 0x1cc, deal_hold_market_value_tv_data 0x1cd and
     * deal_hold_tv_zhuanzhang 0x1ce.
     */
    @IdRes
    public static final int deal_fragment_hold_profit_and_loss_tv_info = 0x7f0b01c9;
    @IdRes
    public static final int deal_hold_get_money_tv_data = 0x7f0b01ca;
    @IdRes
    public static final int deal_hold_market_value_tv_data = 0x7f0b01cd;
    @IdRes
    public static final int deal_hold_money_tv_data = 0x7f0b01cc;
    /**
     * deal_hold_position_head_view (0x7f0b0160), hold_view (0x161) and all (0x162) are
     * consecutive.
     */
    @IdRes
    public static final int deal_hold_position_head_view = 0x7f0b0160;
    /**
     * deal_hold_position_index (0x7f0b0220), hold_get_pay_money_info_tv (0x221) and hold_can_use
     * (0x222) are consecutive, separate from the other deal_hold_ handles near 0x7f0b01c7.
     */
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
    /**
     * The money-entry handles run deal_input_word_or_num_et 0x7f0b0134, deal_input_money_et 0x135,
     * deal_input_money_subtract_btn 0x136, this handle 0x137, add_btn_up_line 0x138 and
     * add_btn_dwon_line 0x139. up_line is one below dwon_line even though it is declared after it.
     */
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
    /**
     * The count-entry handles run deal_input_num_et 0x7f0b013f, subtract_btn 0x140, this handle
     * 0x141, deal_input_num_view_up 0x142 and deal_input_num_view 0x143. view_up is one below view
     * although the longer name sorts after it.
     */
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
    /**
     * The login form handles are deal_login_num_edt 0x7f0b0164, deal_login_password_edt 0x165,
     * deal_login_ok_btn 0x168 and deal_login_open_btn 0x169.
     */
    @IdRes
    public static final int deal_login_num_edt = 0x7f0b0164;
    @IdRes
    public static final int deal_login_ok_btn = 0x7f0b0168;
    @IdRes
    public static final int deal_login_open_btn = 0x7f0b0169;
    @IdRes
    public static final int deal_login_password_edt = 0x7f0b0165;
    /**
     * deal_now_lv (0x7f0b0170) and deal_now_lv_nodata (0x171) pair up the same way as deal_old_lv
     * (0x82) and deal_old_lv_nodata (0x83): the list handle comes first and its empty-state handle
     * is one above.
     */
    @IdRes
    public static final int deal_now_lv = 0x7f0b0170;
    @IdRes
    public static final int deal_now_lv_nodata = 0x7f0b0171;
    @IdRes
    public static final int deal_num_info_tv = 0x7f0b0146;
    /**
     * deal_old_rl_arrow (0x7f0b0080) sits two below deal_old_lv (0x82) and five above
     * ab_old_deal_actionbar (0x7b).
     */
    @IdRes
    public static final int deal_old_lv = 0x7f0b0082;
    @IdRes
    public static final int deal_old_lv_nodata = 0x7f0b0083;
    @IdRes
    public static final int deal_old_rl_arrow = 0x7f0b0080;
    @IdRes
    public static final int deal_single_chat = 0x7f0b00af;
    /**
     * deal_swith_shijia_tv (0x7f0b013a), down_price_tv (0x13b) and down_price (0x13c) are
     * consecutive. Here the _tv handle comes first, the reverse of its declaration.
     */
    @IdRes
    public static final int deal_swith_shijia_tv = 0x7f0b013a;
    /**
     * Two deal_toda_ handles and five deal_today_entrust_ handles form one run: symbol_name
     * 0x7f0b0127, time 0x128, entrust_money 0x129, deal_money 0x12a, entrust_num 0x12b, deal_num
     * 0x12c and type 0x12d. buy_sell_pic sits just below at 0x126.
     */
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
    /**
     * deal_top (0x7f0b011b), first_level_return (0x11c) and first_call (0x11d) are consecutive.
     * deal_btns follows at 0x122.
     */
    @IdRes
    public static final int deal_top = 0x7f0b011b;
    @IdRes
    public static final int decor_content_parent = 0x7f0b0053;
    @IdRes
    public static final int default_activity_button = 0x7f0b003b;
    /**
     * disableHome (0x7f0b0013) and homeAsUp (0x14) are adjacent. wrap_content, declared at the
     * very end of the class, is a little higher at 0x1a.
     */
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
    /**
     * The entrust_ detail handles run entrust_time_data 0x7f0b0158, entrust_price_data 0x159,
     * entrust_jiaoyi_money 0x15a, this handle 0x15b, entrust_last_num 0x15c and
     * entrust_status_data 0x15d.
     */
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
    /**
     * Sits at 0x7f0b0039, between activity_chooser_view_content (0x38) and image (0x3a).
     */
    @IdRes
    public static final int expand_activities_button = 0x7f0b0039;
    /**
     * expand_collapse (0x7f0b0004), expandable (0x05), expandable_text (0x06) and
     * expandable_toggle_button (0x07) follow text order inside the lowest block, which starts at
     * action_bar_activity_content (0x00).
     */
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
    /**
     * fg_deal_buy is 0x7f0b0131, just below deal_all_view_rl (0x132). fg_deal_selling is
     * 0x7f0b0175, just below deal_fraglayout (0x176).
     */
    @IdRes
    public static final int fg_deal_buy = 0x7f0b0131;
    @IdRes
    public static final int fg_deal_selling = 0x7f0b0175;
    @IdRes
    public static final int first_call = 0x7f0b011d;
    @IdRes
    public static final int first_level_return = 0x7f0b011c;
    /**
     * fl_inner stands alone at 0x7f0b0214, between auto_reminder_stock_textView (0x209) and
     * article_title (0x21a).
     */
    @IdRes
    public static final int fl_inner = 0x7f0b0214;
    /**
     * flip is 0x7f0b002f, the last of the low handles below action_bar_title (0x35).
     */
    @IdRes
    public static final int flip = 0x7f0b002f;
    @IdRes
    public static final int fragment = 0x7f0b0066;
    /**
     * fragment_sg (0x7f0b0092) sits between baseactionbar (0x91) and
     * activity_bridelia_clearance_stock_detail (0x93), not near fragment (0x66).
     */
    @IdRes
    public static final int fragment_sg = 0x7f0b0092;
    /**
     * The double underscore in this name is kept as written. The handle is 0x7f0b0184, well apart
     * from other subscribe handles such as btn_stay_subscribe (0x197).
     */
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
    /**
     * historical_transfer_record (0x7f0b012e) follows deal_today_entrust_type (0x12d) by one, even
     * though the names are far apart.
     */
    @IdRes
    public static final int historical_transfer_record = 0x7f0b012e;
    /**
     * The history_record_ handles run history_record_time_selector 0x7f0b00c2, this handle 0xc3,
     * history_record_pulltorefresh 0xc4 and history_record_nodatatipview 0xc5. Like the
     * clearance_detail_ pair at 0xa3 and 0xa4, the pulltorefresh handle sits one below the
     * nodatatipview handle.
     */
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
    /**
     * hold_view and hold_views differ by one letter but are unrelated numbers: 0x7f0b0161 here and
     * 0x7f0b0133 for hold_views. Reading the wrong one finds a different view.
     */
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
    /**
     * id_fragment (0x7f0b016d) sits between ab_deal_detail_actionbar (0x16b) and
     * ab_today_deal_actionbar (0x16e).
     */
    @IdRes
    public static final int id_fragment = 0x7f0b016d;
    @IdRes
    public static final int ifRoom = 0x7f0b0025;
    /**
     * im_buy_sell (0x7f0b0156) and im_buy_sell_view (0x7f0b01ef) share a stem but not a value
     * range.
     */
    @IdRes
    public static final int im_buy_sell = 0x7f0b0156;
    @IdRes
    public static final int im_buy_sell_view = 0x7f0b01ef;
    @IdRes
    public static final int image = 0x7f0b003a;
    /**
     * include_five_step is 0x7f0b014c, far from the five_step_ handles (0x7f0b0f3b to 0x7f0b0f58).
     */
    @IdRes
    public static final int include_five_step = 0x7f0b014c;
    @IdRes
    public static final int info = 0x7f0b0201;
    @IdRes
    public static final int inputView = 0x7f0b01c5;
    /**
     * inquir_ndt_list_nodata is 0x7f0b0188, four above fragment_subscribe__time_line (0x184).
     */
    @IdRes
    public static final int inquir_ndt_list_nodata = 0x7f0b0188;
    /**
     * The item_deal_search_entrust_ handles run price_data 0x7f0b01e8, this handle 0x1e9, bs 0x1ea
     * and poundage 0x1eb. amount_data_view is apart at 0x1f3.
     */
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
  


        /**
         * Declared last in the class yet among its lowest values at 0x7f0b001a. It lies between
         * homeAsUp (0x14) and beginning (0x20).
         */
        @IdRes
        public static final int wrap_content = 0x7f0b001a;
  }

  /**
   * Five integer handles numbered 0x7f090000 to 0x7f090004. The value order differs from the
   * declaration order: abc_max_action_buttons has 0x7f090000 although it is declared third.
   */
  public static final class integer {
    /**
     * abc_config_activityDefaultDur (0x7f090001) and abc_config_activityShortDur (0x7f090002)
     * follow abc_max_action_buttons numerically, not in the order they are listed.
     */
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 0x7f090001;
    @IntegerRes
    public static final int abc_config_activityShortDur = 0x7f090002;
    @IntegerRes
    public static final int abc_max_action_buttons = 0x7f090000;
    @IntegerRes
    public static final int cancel_button_image_alpha = 0x7f090003;
    /**
     * Shares its stem with string.status_bar_notification_info_overflow, but the two live in
     * different holders with different prefixes: 0x7f090004 here and 0x7f060013 there.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 0x7f090004;
  }

  /**
   * 34 string handles that together use each value from 0x7f060000 to 0x7f060021 once. The 19 abc_
   * handles take 0x00 to 0x12 in the order shown, and status_bar_notification_info_overflow takes
   * 0x13 even though it is declared near the end.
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
     * app_name is 0x7f060014, one above status_bar_notification_info_overflow (0x13). The
     * deal_st_agreement_dlib handle continues at 0x15.
     */
    @StringRes
    public static final int app_name = 0x7f060014;
    @StringRes
    public static final int deal_st_agreement_dlib = 0x7f060015;
    @StringRes
    public static final int deal_st_agreement_ensure = 0x7f060016;
    /**
     * donot_need_refresh_dlib (0x7f060017) and main_list_name_dlib (0x18) come before the
     * pull_to_refresh_ labels, which take 0x19 to 0x1d in text order.
     */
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
    /**
     * release_to_refresh_dlib (0x7f06001e) follows pull_to_refresh_tap_label_dlib (0x1d), because
     * p sorts before r.
     */
    @StringRes
    public static final int release_to_refresh_dlib = 0x7f06001e;
    /**
     * Out of place in value: declared after release_to_refresh_dlib (0x1e) but numbered
     * 0x7f060013, between abc_toolbar_collapse_description (0x12) and app_name (0x14).
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    /**
     * tip_fault_dlib (0x7f06001f), tip_load_fault_dlib (0x20) and tip_loading_dlib (0x21) close
     * the string range in text order: f before l, and load_ before loading because the underscore
     * sorts before i.
     */
    @StringRes
    public static final int tip_fault_dlib = 0x7f06001f;
    @StringRes
    public static final int tip_load_fault_dlib = 0x7f060020;
    @StringRes
    public static final int tip_loading_dlib = 0x7f060021;
  }

  /**
   * 199 drawable handles. Every one except notification_template_icon_bg steps by one in
   * declaration order from 0x7f020000 to 0x7f0200c5, so in most cases a handle's value is its
   * position in the list.
   */
  public static final class drawable {

        /**
         * The 75 abc_ drawables fill 0x7f020000 through 0x7f02004a in text order, ending with
         * abc_textfield_search_material.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020001;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020002;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020003;
        /**
         * Digit suffixes sort as text: abc_btn_check_to_on_mtrl_000 is 0x7f020004 and _015 is
         * 0x7f020005, the same way the switch pair _00001 and _00012 take 0x0d and 0x0e.
         */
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
        /**
         * banner1 (0x7f02004b) and banner2 (0x4c) come before bannesr3 (0x4d), since after banne
         * the r of banner sorts before the s of bannesr.
         */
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
        /**
         * The ic_ handles run in text order from ic_addstock_dlib at 0x7f020055 through
         * ic_wsy_jt_nor_dlib at 0x6a. icon_ names follow from 0x6b, because icon extends the ic_
         * stem with o, and o sorts after the underscore.
         */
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
         * The one drawable outside the step-by-one pattern: it holds 0x7f0200c6, the highest
         * drawable value, while sitting in the list between layout_border (0x78) and pic_daigongbu
         * (0x79).
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0200c6;
        /**
         * Picks up the sequence straight after layout_border (0x7f020078) at 0x79, skipping over
         * notification_template_icon_bg just above.
         */
        @DrawableRes
        public static final int pic_daigongbu = 0x7f020079;
        @DrawableRes
        public static final int pic_default = 0x7f02007a;
        @DrawableRes
        public static final int right_mark_dlib = 0x7f02007b;
        /**
         * rocket_1_dlib through rocket_7_dlib take 0x7f02007c through 0x82, one step per number.
         */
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
        /**
         * Continues from rocket_7_dlib (0x82) at 0x83, although a name starting bridelia_ would
         * sort well before rocket_. From here to bridelia_sl_tab_text_color_dlib (0x8a), value
         * follows position in the list, not the name.
         */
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
        /**
         * bridelia_point_nomal_dlib (0x88) follows bridelia_point_foused_dlib (0x87) by text order
         * of the spellings as written.
         */
        @DrawableRes
        public static final int bridelia_point_nomal_dlib = 0x7f020088;
        @DrawableRes
        public static final int bridelia_sl_tab_btn_dlib = 0x7f020089;
        @DrawableRes
        public static final int bridelia_sl_tab_text_color_dlib = 0x7f02008a;
        /**
         * s_tab_ sorts before selector_ because the underscore (0x5f) precedes e (0x65). The four
         * s_tab_ handles take 0x8b to 0x8e, and the selector_ pair follows at 0x8f and 0x90.
         */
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
        /**
         * The shape_ handles run from shape_alertdialog_bg_dlib at 0x7f020092 to
         * shape_nav_btn_up_dlib at 0xa2 in text order.
         */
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
        /**
         * The sl_ handles take 0xa3 to 0xa7; sl_big_ comes before sl_nav_, and sl_return_ is last.
         */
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
        /**
         * The sp_drawable_b handles start here at 0x7f0200a8. b6, b7 and b8 each split into _1 and
         * _2 variants, which run through 0xb2.
         */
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
        /**
         * sp_drawable_t4_1, t4_2 and t4_3 (0xb7, 0xb8, 0xb9) come before plain sp_drawable_t4_dlib
         * (0xba), because the digit after t4_ sorts before the d of dlib.
         */
        @DrawableRes
        public static final int sp_drawable_t4_1_dlib = 0x7f0200b7;
        @DrawableRes
        public static final int sp_drawable_t4_2_dlib = 0x7f0200b8;
        @DrawableRes
        public static final int sp_drawable_t4_3_dlib = 0x7f0200b9;
        @DrawableRes
        public static final int sp_drawable_t4_dlib = 0x7f0200ba;
        /**
         * The sp_drawable_text_color_ handles take 0xbb to 0xc0: b1, b2, b3, b4, b7_1 and b8.
         */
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
        /**
         * stock_detail_ sorts before stockdetail_ because the underscore (0x5f) precedes d (0x64).
         * That puts stock_detail_tab_indicater_bg_dlib at 0xc2 and stock_detail_tab_indicater_dlib
         * at 0xc3, ahead of the stockdetail_tab_ pair.
         */
        @DrawableRes
        public static final int stock_detail_tab_indicater_bg_dlib = 0x7f0200c2;
        @DrawableRes
        public static final int stock_detail_tab_indicater_dlib = 0x7f0200c3;
        @DrawableRes
        public static final int stockdetail_tab_left = 0x7f0200c4;
        /**
         * Holds 0x7f0200c5, the end of the one-step run. Only notification_template_icon_bg (0xc6)
         * is higher.
         */
        @DrawableRes
        public static final int stockdetail_tab_right = 0x7f0200c5;
  }

  /**
   * Dimension handles are written partly in hex and partly in decimal, and offsets are measured
   * from 2131034112, which is 0x7f050000. x1 through x320 fill 0x7f050000 to 0x7f05013f and y1
   * through y400 fill 0x7f050140 to 0x7f0502cf, each in text order of the names. The abc_ and
   * named dimens start at 0x7f0502d0 and end with width_btn_special_dlib at 0x7f0503b5.
   */
  public static final class dimen {

        /**
         * The hex abc_ dimens are not in numeric order. This one is 0x7f0502dd, the next is 0x2d1,
         * and the one after is 0x2de.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f0502dd;
        /**
         * Holds 0x7f0502d1, one above abc_alert_dialog_button_bar_height (0x2d0) and one below
         * abc_action_bar_progress_bar_size (0x2d2).
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f0502d1;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f0502de;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f0502df;
        /**
         * From here the abc_action_bar_ and abc_action_button_ dimens mostly step by one:
         * icon_vertical_padding 0x2e3, overflow_padding_end 0x2e4, overflow_padding_start 0x2e5,
         * stacked_max_height 0x2e6 and so on up to min_width_overflow 0x2ec.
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
         * The lowest non-x, non-y dimen at 0x7f0502d0, one past y99 (0x7f0502cf), which closes the
         * y block.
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
         * abc_config_prefDialogWidth is 0x7f0502d5. The dialog_fixed_ four follow at 0x2d6 to
         * 0x2d9 (height_major, height_minor, width_major, width_minor), and the dialog_min_width_
         * pair at 0x2da and 0x2db.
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
        /**
         * Within the abc_dialog_ run, the padding handles lie above the fixed-size ones:
         * list_padding_vertical is 0x7f0502f4, padding 0x2f5 and padding_top 0x2f6, while the
         * dialog_fixed_ values stop at 0x2d9.
         */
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
        /**
         * The last hex abc_ dimen, 0x7f0502fb. The decimal value on the next field, 2131034876, is
         * 2131034112 + 764 = 0x7f0502fc, so the run continues one step higher.
         */
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f0502fb;
    

        /**
         * 2131034876 − 2131034112 = 764 = 0x2fc, giving 0x7f0502fc. From here, decimal values step
         * by one per field except at five fields that reach back into 0x2d3 to 0x2e2.
         */
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131034876;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131034877;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131034878;
        /**
         * 2131034879 is 0x7f0502ff. abc_list_item_padding_horizontal_material follows at
         * 0x7f050300, so the low word rolls from 0x2ff to 0x300 with no change in the pattern.
         */
        @DimenRes
        public static final int abc_floating_window_z = 2131034879;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131034880;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131034881;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131034882;
        /**
         * One of the five exceptions: 2131034844 − 2131034112 = 732 = 0x2dc. That puts it one
         * below abc_action_bar_content_inset_material (0x2dd) rather than next to its neighbours
         * here at 0x302 and 0x303.
         */
        @DimenRes
        public static final int abc_search_view_text_min_width = 2131034844;
        /**
         * Resumes the run at 2131034883 = 0x7f050303, one above abc_search_view_preferred_width
         * (0x302).
         */
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131034883;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131034884;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131034885;
        /**
         * Another exception: 2131034848 − 2131034112 = 736 = 0x2e0. That is between
         * abc_action_bar_default_padding_start_material (0x2df) and
         * abc_action_bar_icon_vertical_padding_material (0x2e3), not beside
         * abc_text_size_body_1_material (0x306).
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
         * 2131034835 − 2131034112 = 723 = 0x2d3. This places the toolbar subtitle size inside the
         * low abc_ group, just above abc_action_bar_progress_bar_size (0x2d2).
         */
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131034835;
        /**
         * 2131034900 = 0x7f050314, one above abc_text_size_subhead_material (0x313), ending the
         * abc_text_size_ run.
         */
        @DimenRes
        public static final int abc_text_size_title_material = 2131034900;
        /**
         * 2131034836 = 0x7f0502d4, one above the toolbar subtitle size (0x2d3) and one below
         * abc_config_prefDialogWidth (0x2d5).
         */
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131034836;
        /**
         * 2131034849 = 0x7f0502e1 here and 2131034850 = 0x7f0502e2 for the _dlib variant, both
         * inside the low abc_ group. activity_vertical_margin, by contrast, is 2131034901 =
         * 0x7f050315.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 2131034849;
        @DimenRes
        public static final int activity_horizontal_margin_dlib = 2131034850;
        /**
         * 2131034901 − 2131034112 = 789 = 0x315, one past abc_text_size_title_material (0x314).
         * From here to the end of the named dimens, values step by one per field.
         */
        @DimenRes
        public static final int activity_vertical_margin = 2131034901;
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
         * 2131034906 = 0x7f05031a, following the three bottom_tab_ values 0x317, 0x318 and 0x319
         * declared above with their own notes.
         */
        @DimenRes
        public static final int corner_width_dlib = 2131034906;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131034907;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131034908;
        /**
         * The dp_ names sort as text, so dp_12_dlib (2131034909 = 0x31d) comes before dp_26_dlib
         * (0x31e), and dp_6_dlib (0x31f) is the highest of the three.
         */
        @DimenRes
        public static final int dp_12_dlib = 2131034909;
        @DimenRes
        public static final int dp_26_dlib = 2131034910;
        @DimenRes
        public static final int dp_6_dlib = 2131034911;
        /**
         * The gap_ dimens take 0x320 (gap_alert_dialog_dlib, 2131034912) to 0x32f
         * (gap_xxxlarge_dlib, 2131034927) in text order. That order is why gap_largest_ follows
         * gap_large_, and gap_xlarge_ comes after gap_top_hei_.
         */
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
        /**
         * The height_ dimens run from 2131034930 (0x332) to 2131034953 (0x349) in text order. For
         * example, height_icon_header_ handles precede height_icon_large_dlib.
         */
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
        /**
         * highlight_alpha_material_colored is 2131034954 = 0x34a, one past height_table_row_dlib
         * (0x349).
         */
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
        /**
         * The notification_ dimens take 0x350, 0x351 and 0x352 (2131034960 to 2131034962).
         */
        @DimenRes
        public static final int notification_large_icon_height = 2131034960;
        @DimenRes
        public static final int notification_large_icon_width = 2131034961;
        @DimenRes
        public static final int notification_subtext_size = 2131034962;
        /**
         * Declared after notification_subtext_size and numbered right after it, at 2131034963 =
         * 0x353, although a name starting bridelia_ would sort much earlier.
         */
        @DimenRes
        public static final int bridelia_height_btn_dlib = 2131034963;
        /**
         * sp_10_dlib (2131034964 = 0x354) precedes every sp_gap_ handle because the digit 1 sorts
         * before g.
         */
        @DimenRes
        public static final int sp_10_dlib = 2131034964;
        /**
         * The sp_gap_ numbers sort as text. sp_gap_105 is 0x355, sp_gap_108 0x356 and sp_gap_120
         * 0x357, then sp_gap_12 is 0x358, because 0 sorts before the underscore. sp_gap_9_dlib
         * (2131034989 = 0x36d) comes last.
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
        /**
         * sp_gap_3_dlib is 2131034982 = 0x366, after sp_gap_24 (0x362) and sp_gap_30 (0x363) and
         * right after sp_gap_321 (0x364) and sp_gap_36 (0x365), since 3_ sorts after 36.
         */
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
        /**
         * The sp_height_ run spans 0x36e (sp_height_108) to 0x385 (sp_height_90, 2131035013) in
         * text order, so sp_height_24_dlib (0x376) follows sp_height_240_dlib (0x375).
         */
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
         * sp_line_1_5_dlib sits alone at 2131035014 = 0x386, between the sp_height_ and
         * sp_padding_ runs.
         */
        @DimenRes
        public static final int sp_line_1_5_dlib = 2131035014;
        /**
         * The sp_padding_ run is 0x387 to 0x392 in text order: 12, 18, 24, 30, 36, 3, 45, 60, 6,
         * 72, 81, 9.
         */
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
        /**
         * The sp_radius_ values run 0x393 to 0x397 (12, 45, 6, 75, 9), and the sp_text_f0 to
         * sp_text_f7 values run 0x398 to 0x39f.
         */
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
        /**
         * The sp_width_ values run 0x3a0 (135) to 0x3aa (90). As with the other sp_ groups, 45 and
         * 81 come after 432 and 624 because the names are compared as text.
         */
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
        /**
         * The text_ size dimens take 0x3ab (text_large_dlib) to 0x3b2 (text_xxxxlarge_dlib).
         */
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
         * The highest dimen: 2131035061 − 2131034112 = 949 = 0x3b5, giving 0x7f0503b5.
         */
        @DimenRes
        public static final int width_btn_special_dlib = 2131035061;
        /**
         * 2131034112 is exactly 0x7f050000, the lowest dimen value. The x handles take values by
         * the text order of their names, so x10 and x100 come next, not x2.
         */
        @DimenRes
        public static final int x1 = 2131034112;
        /**
         * x10 is 2131034113 = 0x7f050001. After it, x100 through x109 take 0x02 through 0x0b
         * before x11.
         */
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
         * 2131034124 − 2131034112 = 12 = 0x0c. That is x1 (0), x10 (1), and x100 to x109 (2 to
         * 11), then x11 at 12.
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
        /**
         * x19 is 2131034212 = 0x7f050064 (offset 100). x190 follows at 0x65, and x191 to x199
         * continue at 0x66 to 0x6e in the hex lines further down.
         */
        @DimenRes
        public static final int x19 = 2131034212;
        /**
         * x190 is 2131034213 = 0x7f050065, the last decimal x value. The remaining x handles below
         * are written in hex.
         */
        @DimenRes
        public static final int x190 = 2131034213;
    

    /**
     * x2 is at offset 111 (0x6f) because 111 names sort before it. Those are x1, then for each of
     * x10 to x19 the name itself plus ten three-digit names: 1 + 10 × 11 = 111.
     */
    @DimenRes public static final int x2=0x7f05006f;
    /**
     * x3 is at 0x7f0500de (offset 222), that is, x2's 111 plus the 111 names from x2 through x299.
     */
    @DimenRes public static final int x3=0x7f0500de;
    /**
     * x4 is at 0x7f0500fe (offset 254). The x3 group holds only x3, x30 to x39 and x300 to x320,
     * which is 32 names, so 222 + 32 = 254.
     */
    @DimenRes public static final int x4=0x7f0500fe;
    /**
     * From x5 on, each single-digit group holds 11 names (x5, x50 to x59), so x5 is 0x7f050109, x6
     * 0x114, x7 0x11f, x8 0x12a and x9 0x135, each 11 above the last.
     */
    @DimenRes public static final int x5=0x7f050109;
    @DimenRes public static final int x6=0x7f050114;
    @DimenRes public static final int x7=0x7f05011f;
    @DimenRes public static final int x8=0x7f05012a;
    @DimenRes public static final int x9=0x7f050135;
    /**
     * x20 is 0x7f050070, one above x2 (0x6f). x200 through x209 then take 0x71 through 0x7a before
     * x21 at 0x7b.
     */
    @DimenRes public static final int x20=0x7f050070;
    @DimenRes public static final int x21=0x7f05007b;
    @DimenRes public static final int x22=0x7f050086;
    @DimenRes public static final int x23=0x7f050091;
    @DimenRes public static final int x24=0x7f05009c;
    @DimenRes public static final int x25=0x7f0500a7;
    @DimenRes public static final int x26=0x7f0500b2;
    @DimenRes public static final int x27=0x7f0500bd;
    @DimenRes public static final int x28=0x7f0500c8;
    @DimenRes public static final int x29=0x7f0500d3;
    /**
     * x30 is 0x7f0500df, one above x3 (0xde), with x300 to x309 at 0xe0 to 0xe9 before x31 at
     * 0xea.
     */
    @DimenRes public static final int x30=0x7f0500df;
    @DimenRes public static final int x31=0x7f0500ea;
    @DimenRes public static final int x32=0x7f0500f5;
    /**
     * x33 is 0x7f0500f7, one above x320 (0xf6) and two above x32 (0xf5). Because x321 and beyond
     * are not declared, x33 follows x320 directly.
     */
    @DimenRes public static final int x33=0x7f0500f7;
    @DimenRes public static final int x34=0x7f0500f8;
    @DimenRes public static final int x35=0x7f0500f9;
    @DimenRes public static final int x36=0x7f0500fa;
    @DimenRes public static final int x37=0x7f0500fb;
    @DimenRes public static final int x38=0x7f0500fc;
    @DimenRes public static final int x39=0x7f0500fd;
    /**
     * x40 is 0x7f0500ff, one above x4 (0xfe). x41 is 0x7f050100, where the low word rolls from
     * 0xff to 0x100.
     */
    @DimenRes public static final int x40=0x7f0500ff;
    @DimenRes public static final int x41=0x7f050100;
    @DimenRes public static final int x42=0x7f050101;
    @DimenRes public static final int x43=0x7f050102;
    @DimenRes public static final int x44=0x7f050103;
    @DimenRes public static final int x45=0x7f050104;
    @DimenRes public static final int x46=0x7f050105;
    @DimenRes public static final int x47=0x7f050106;
    @DimenRes public static final int x48=0x7f050107;
    /**
     * x49 is 0x7f050108, one below x5 (0x109). The x4 group is just x4 and x40 to x49, 11 names
     * like the x5 to x9 groups.
     */
    @DimenRes public static final int x49=0x7f050108;
    @DimenRes public static final int x50=0x7f05010a;
    @DimenRes public static final int x51=0x7f05010b;
    @DimenRes public static final int x52=0x7f05010c;
    @DimenRes public static final int x53=0x7f05010d;
    @DimenRes public static final int x54=0x7f05010e;
    @DimenRes public static final int x55=0x7f05010f;
    @DimenRes public static final int x56=0x7f050110;
    @DimenRes public static final int x57=0x7f050111;
    @DimenRes public static final int x58=0x7f050112;
    @DimenRes public static final int x59=0x7f050113;
    @DimenRes public static final int x60=0x7f050115;
    @DimenRes public static final int x61=0x7f050116;
    @DimenRes public static final int x62=0x7f050117;
    @DimenRes public static final int x63=0x7f050118;
    @DimenRes public static final int x64=0x7f050119;
    @DimenRes public static final int x65=0x7f05011a;
    @DimenRes public static final int x66=0x7f05011b;
    @DimenRes public static final int x67=0x7f05011c;
    @DimenRes public static final int x68=0x7f05011d;
    @DimenRes public static final int x69=0x7f05011e;
    @DimenRes public static final int x70=0x7f050120;
    @DimenRes public static final int x71=0x7f050121;
    @DimenRes public static final int x72=0x7f050122;
    @DimenRes public static final int x73=0x7f050123;
    @DimenRes public static final int x74=0x7f050124;
    @DimenRes public static final int x75=0x7f050125;
    @DimenRes public static final int x76=0x7f050126;
    @DimenRes public static final int x77=0x7f050127;
    @DimenRes public static final int x78=0x7f050128;
    @DimenRes public static final int x79=0x7f050129;
    @DimenRes public static final int x80=0x7f05012b;
    @DimenRes public static final int x81=0x7f05012c;
    @DimenRes public static final int x82=0x7f05012d;
    @DimenRes public static final int x83=0x7f05012e;
    @DimenRes public static final int x84=0x7f05012f;
    @DimenRes public static final int x85=0x7f050130;
    @DimenRes public static final int x86=0x7f050131;
    @DimenRes public static final int x87=0x7f050132;
    @DimenRes public static final int x88=0x7f050133;
    @DimenRes public static final int x89=0x7f050134;
    @DimenRes public static final int x90=0x7f050136;
    @DimenRes public static final int x91=0x7f050137;
    @DimenRes public static final int x92=0x7f050138;
    @DimenRes public static final int x93=0x7f050139;
    @DimenRes public static final int x94=0x7f05013a;
    @DimenRes public static final int x95=0x7f05013b;
    @DimenRes public static final int x96=0x7f05013c;
    @DimenRes public static final int x97=0x7f05013d;
    @DimenRes public static final int x98=0x7f05013e;
    /**
     * x99 is 0x7f05013f, offset 319, the highest x value. x1 through x320 thus fill 320 values,
     * 0x000 to 0x13f.
     */
    @DimenRes public static final int x99=0x7f05013f;
    /**
     * x191 is 0x7f050066, continuing from x190 (0x65) in the decimal block above.
     */
    @DimenRes public static final int x191=0x7f050066;
    @DimenRes public static final int x192=0x7f050067;
    @DimenRes public static final int x193=0x7f050068;
    @DimenRes public static final int x194=0x7f050069;
    @DimenRes public static final int x195=0x7f05006a;
    @DimenRes public static final int x196=0x7f05006b;
    @DimenRes public static final int x197=0x7f05006c;
    @DimenRes public static final int x198=0x7f05006d;
    /**
     * x199 is 0x7f05006e, one below x2 (0x6f) at the top of this hex block.
     */
    @DimenRes public static final int x199=0x7f05006e;
    /**
     * x200 is 0x7f050071, right after x20 (0x70) and well before x21 (0x7b).
     */
    @DimenRes public static final int x200=0x7f050071;
    @DimenRes public static final int x201=0x7f050072;
    @DimenRes public static final int x202=0x7f050073;
    @DimenRes public static final int x203=0x7f050074;
    @DimenRes public static final int x204=0x7f050075;
    @DimenRes public static final int x205=0x7f050076;
    @DimenRes public static final int x206=0x7f050077;
    @DimenRes public static final int x207=0x7f050078;
    @DimenRes public static final int x208=0x7f050079;
    @DimenRes public static final int x209=0x7f05007a;
    @DimenRes public static final int x210=0x7f05007c;
    @DimenRes public static final int x211=0x7f05007d;
    @DimenRes public static final int x212=0x7f05007e;
    @DimenRes public static final int x213=0x7f05007f;
    @DimenRes public static final int x214=0x7f050080;
    @DimenRes public static final int x215=0x7f050081;
    @DimenRes public static final int x216=0x7f050082;
    @DimenRes public static final int x217=0x7f050083;
    @DimenRes public static final int x218=0x7f050084;
    @DimenRes public static final int x219=0x7f050085;
    @DimenRes public static final int x220=0x7f050087;
    @DimenRes public static final int x221=0x7f050088;
    @DimenRes public static final int x222=0x7f050089;
    @DimenRes public static final int x223=0x7f05008a;
    @DimenRes public static final int x224=0x7f05008b;
    @DimenRes public static final int x225=0x7f05008c;
    @DimenRes public static final int x226=0x7f05008d;
    @DimenRes public static final int x227=0x7f05008e;
    @DimenRes public static final int x228=0x7f05008f;
    @DimenRes public static final int x229=0x7f050090;
    @DimenRes public static final int x230=0x7f050092;
    @DimenRes public static final int x231=0x7f050093;
    @DimenRes public static final int x232=0x7f050094;
    @DimenRes public static final int x233=0x7f050095;
    @DimenRes public static final int x234=0x7f050096;
    @DimenRes public static final int x235=0x7f050097;
    @DimenRes public static final int x236=0x7f050098;
    @DimenRes public static final int x237=0x7f050099;
    @DimenRes public static final int x238=0x7f05009a;
    @DimenRes public static final int x239=0x7f05009b;
    @DimenRes public static final int x240=0x7f05009d;
    @DimenRes public static final int x241=0x7f05009e;
    @DimenRes public static final int x242=0x7f05009f;
    @DimenRes public static final int x243=0x7f0500a0;
    @DimenRes public static final int x244=0x7f0500a1;
    @DimenRes public static final int x245=0x7f0500a2;
    @DimenRes public static final int x246=0x7f0500a3;
    @DimenRes public static final int x247=0x7f0500a4;
    @DimenRes public static final int x248=0x7f0500a5;
    @DimenRes public static final int x249=0x7f0500a6;
    @DimenRes public static final int x250=0x7f0500a8;
    @DimenRes public static final int x251=0x7f0500a9;
    @DimenRes public static final int x252=0x7f0500aa;
    @DimenRes public static final int x253=0x7f0500ab;
    @DimenRes public static final int x254=0x7f0500ac;
    @DimenRes public static final int x255=0x7f0500ad;
    @DimenRes public static final int x256=0x7f0500ae;
    @DimenRes public static final int x257=0x7f0500af;
    @DimenRes public static final int x258=0x7f0500b0;
    @DimenRes public static final int x259=0x7f0500b1;
    @DimenRes public static final int x260=0x7f0500b3;
    @DimenRes public static final int x261=0x7f0500b4;
    @DimenRes public static final int x262=0x7f0500b5;
    @DimenRes public static final int x263=0x7f0500b6;
    @DimenRes public static final int x264=0x7f0500b7;
    @DimenRes public static final int x265=0x7f0500b8;
    @DimenRes public static final int x266=0x7f0500b9;
    @DimenRes public static final int x267=0x7f0500ba;
    @DimenRes public static final int x268=0x7f0500bb;
    @DimenRes public static final int x269=0x7f0500bc;
    @DimenRes public static final int x270=0x7f0500be;
    @DimenRes public static final int x271=0x7f0500bf;
    @DimenRes public static final int x272=0x7f0500c0;
    @DimenRes public static final int x273=0x7f0500c1;
    @DimenRes public static final int x274=0x7f0500c2;
    @DimenRes public static final int x275=0x7f0500c3;
    @DimenRes public static final int x276=0x7f0500c4;
    @DimenRes public static final int x277=0x7f0500c5;
    @DimenRes public static final int x278=0x7f0500c6;
    @DimenRes public static final int x279=0x7f0500c7;
    @DimenRes public static final int x280=0x7f0500c9;
    @DimenRes public static final int x281=0x7f0500ca;
    @DimenRes public static final int x282=0x7f0500cb;
    @DimenRes public static final int x283=0x7f0500cc;
    @DimenRes public static final int x284=0x7f0500cd;
    @DimenRes public static final int x285=0x7f0500ce;
    @DimenRes public static final int x286=0x7f0500cf;
    @DimenRes public static final int x287=0x7f0500d0;
    @DimenRes public static final int x288=0x7f0500d1;
    @DimenRes public static final int x289=0x7f0500d2;
    @DimenRes public static final int x290=0x7f0500d4;
    @DimenRes public static final int x291=0x7f0500d5;
    @DimenRes public static final int x292=0x7f0500d6;
    @DimenRes public static final int x293=0x7f0500d7;
    @DimenRes public static final int x294=0x7f0500d8;
    @DimenRes public static final int x295=0x7f0500d9;
    @DimenRes public static final int x296=0x7f0500da;
    @DimenRes public static final int x297=0x7f0500db;
    @DimenRes public static final int x298=0x7f0500dc;
    @DimenRes public static final int x299=0x7f0500dd;
    /**
     * x300 is 0x7f0500e0, after x3 (0xde) and x30 (0xdf).
     */
    @DimenRes public static final int x300=0x7f0500e0;
    @DimenRes public static final int x301=0x7f0500e1;
    @DimenRes public static final int x302=0x7f0500e2;
    @DimenRes public static final int x303=0x7f0500e3;
    @DimenRes public static final int x304=0x7f0500e4;
    @DimenRes public static final int x305=0x7f0500e5;
    @DimenRes public static final int x306=0x7f0500e6;
    @DimenRes public static final int x307=0x7f0500e7;
    @DimenRes public static final int x308=0x7f0500e8;
    @DimenRes public static final int x309=0x7f0500e9;
    @DimenRes public static final int x310=0x7f0500eb;
    @DimenRes public static final int x311=0x7f0500ec;
    @DimenRes public static final int x312=0x7f0500ed;
    @DimenRes public static final int x313=0x7f0500ee;
    @DimenRes public static final int x314=0x7f0500ef;
    @DimenRes public static final int x315=0x7f0500f0;
    @DimenRes public static final int x316=0x7f0500f1;
    @DimenRes public static final int x317=0x7f0500f2;
    @DimenRes public static final int x318=0x7f0500f3;
    @DimenRes public static final int x319=0x7f0500f4;
    /**
     * x320 is 0x7f0500f6, the last x handle in text order before x33 (0xf7).
     */
    @DimenRes public static final int x320=0x7f0500f6;
    /**
     * y1 is 0x7f050140, offset 320, immediately after the 320 x values. The y handles repeat the
     * same text-order numbering from there.
     */
    @DimenRes public static final int y1=0x7f050140;
    /**
     * y2 is 0x7f0501af. 0x1af − 0x140 = 111, the same count as for x2: y1, then y10 to y19 each
     * with ten three-digit names.
     */
    @DimenRes public static final int y2=0x7f0501af;
    /**
     * y10 is 0x7f050141, one above y1. y100 through y109 take 0x142 through 0x14b before y11 at
     * 0x14c.
     */
    @DimenRes public static final int y10=0x7f050141;
    @DimenRes public static final int y11=0x7f05014c;
    @DimenRes public static final int y12=0x7f050157;
    @DimenRes public static final int y13=0x7f050162;
    @DimenRes public static final int y14=0x7f05016d;
    @DimenRes public static final int y15=0x7f050178;
    @DimenRes public static final int y16=0x7f050183;
    @DimenRes public static final int y17=0x7f05018e;
    @DimenRes public static final int y18=0x7f050199;
    @DimenRes public static final int y19=0x7f0501a4;
    /**
     * y20 is 0x7f0501b0, one above y2 (0x1af). y200 through y209 take 0x1b1 through 0x1ba.
     */
    @DimenRes public static final int y20=0x7f0501b0;
    @DimenRes public static final int y21=0x7f0501bb;
    /**
     * y22 is 0x7f0501c6. y220 through y224 take 0x1c7 to 0x1cb here, and y225 to y229 continue in
     * decimal further down at 0x1cc to 0x1d0.
     */
    @DimenRes public static final int y22=0x7f0501c6;
    /**
     * y100 is 0x7f050142, two above y1 (0x140) and one above y10 (0x141).
     */
    @DimenRes public static final int y100=0x7f050142;
    @DimenRes public static final int y101=0x7f050143;
    @DimenRes public static final int y102=0x7f050144;
    @DimenRes public static final int y103=0x7f050145;
    @DimenRes public static final int y104=0x7f050146;
    @DimenRes public static final int y105=0x7f050147;
    @DimenRes public static final int y106=0x7f050148;
    @DimenRes public static final int y107=0x7f050149;
    @DimenRes public static final int y108=0x7f05014a;
    @DimenRes public static final int y109=0x7f05014b;
    @DimenRes public static final int y110=0x7f05014d;
    @DimenRes public static final int y111=0x7f05014e;
    @DimenRes public static final int y112=0x7f05014f;
    @DimenRes public static final int y113=0x7f050150;
    @DimenRes public static final int y114=0x7f050151;
    @DimenRes public static final int y115=0x7f050152;
    @DimenRes public static final int y116=0x7f050153;
    @DimenRes public static final int y117=0x7f050154;
    @DimenRes public static final int y118=0x7f050155;
    @DimenRes public static final int y119=0x7f050156;
    @DimenRes public static final int y120=0x7f050158;
    @DimenRes public static final int y121=0x7f050159;
    @DimenRes public static final int y122=0x7f05015a;
    @DimenRes public static final int y123=0x7f05015b;
    @DimenRes public static final int y124=0x7f05015c;
    @DimenRes public static final int y125=0x7f05015d;
    @DimenRes public static final int y126=0x7f05015e;
    @DimenRes public static final int y127=0x7f05015f;
    @DimenRes public static final int y128=0x7f050160;
    @DimenRes public static final int y129=0x7f050161;
    @DimenRes public static final int y130=0x7f050163;
    @DimenRes public static final int y131=0x7f050164;
    @DimenRes public static final int y132=0x7f050165;
    @DimenRes public static final int y133=0x7f050166;
    @DimenRes public static final int y134=0x7f050167;
    @DimenRes public static final int y135=0x7f050168;
    @DimenRes public static final int y136=0x7f050169;
    @DimenRes public static final int y137=0x7f05016a;
    @DimenRes public static final int y138=0x7f05016b;
    @DimenRes public static final int y139=0x7f05016c;
    @DimenRes public static final int y140=0x7f05016e;
    @DimenRes public static final int y141=0x7f05016f;
    @DimenRes public static final int y142=0x7f050170;
    @DimenRes public static final int y143=0x7f050171;
    @DimenRes public static final int y144=0x7f050172;
    @DimenRes public static final int y145=0x7f050173;
    @DimenRes public static final int y146=0x7f050174;
    @DimenRes public static final int y147=0x7f050175;
    @DimenRes public static final int y148=0x7f050176;
    @DimenRes public static final int y149=0x7f050177;
    @DimenRes public static final int y150=0x7f050179;
    @DimenRes public static final int y151=0x7f05017a;
    @DimenRes public static final int y152=0x7f05017b;
    @DimenRes public static final int y153=0x7f05017c;
    @DimenRes public static final int y154=0x7f05017d;
    @DimenRes public static final int y155=0x7f05017e;
    @DimenRes public static final int y156=0x7f05017f;
    @DimenRes public static final int y157=0x7f050180;
    @DimenRes public static final int y158=0x7f050181;
    @DimenRes public static final int y159=0x7f050182;
    @DimenRes public static final int y160=0x7f050184;
    @DimenRes public static final int y161=0x7f050185;
    @DimenRes public static final int y162=0x7f050186;
    @DimenRes public static final int y163=0x7f050187;
    @DimenRes public static final int y164=0x7f050188;
    @DimenRes public static final int y165=0x7f050189;
    @DimenRes public static final int y166=0x7f05018a;
    @DimenRes public static final int y167=0x7f05018b;
    @DimenRes public static final int y168=0x7f05018c;
    @DimenRes public static final int y169=0x7f05018d;
    @DimenRes public static final int y170=0x7f05018f;
    @DimenRes public static final int y171=0x7f050190;
    @DimenRes public static final int y172=0x7f050191;
    @DimenRes public static final int y173=0x7f050192;
    @DimenRes public static final int y174=0x7f050193;
    @DimenRes public static final int y175=0x7f050194;
    @DimenRes public static final int y176=0x7f050195;
    @DimenRes public static final int y177=0x7f050196;
    @DimenRes public static final int y178=0x7f050197;
    @DimenRes public static final int y179=0x7f050198;
    @DimenRes public static final int y180=0x7f05019a;
    @DimenRes public static final int y181=0x7f05019b;
    @DimenRes public static final int y182=0x7f05019c;
    @DimenRes public static final int y183=0x7f05019d;
    @DimenRes public static final int y184=0x7f05019e;
    @DimenRes public static final int y185=0x7f05019f;
    @DimenRes public static final int y186=0x7f0501a0;
    @DimenRes public static final int y187=0x7f0501a1;
    @DimenRes public static final int y188=0x7f0501a2;
    @DimenRes public static final int y189=0x7f0501a3;
    @DimenRes public static final int y190=0x7f0501a5;
    @DimenRes public static final int y191=0x7f0501a6;
    @DimenRes public static final int y192=0x7f0501a7;
    @DimenRes public static final int y193=0x7f0501a8;
    @DimenRes public static final int y194=0x7f0501a9;
    @DimenRes public static final int y195=0x7f0501aa;
    @DimenRes public static final int y196=0x7f0501ab;
    @DimenRes public static final int y197=0x7f0501ac;
    @DimenRes public static final int y198=0x7f0501ad;
    @DimenRes public static final int y199=0x7f0501ae;
    @DimenRes public static final int y200=0x7f0501b1;
    @DimenRes public static final int y201=0x7f0501b2;
    @DimenRes public static final int y202=0x7f0501b3;
    @DimenRes public static final int y203=0x7f0501b4;
    @DimenRes public static final int y204=0x7f0501b5;
    @DimenRes public static final int y205=0x7f0501b6;
    @DimenRes public static final int y206=0x7f0501b7;
    @DimenRes public static final int y207=0x7f0501b8;
    @DimenRes public static final int y208=0x7f0501b9;
    @DimenRes public static final int y209=0x7f0501ba;
    @DimenRes public static final int y210=0x7f0501bc;
    @DimenRes public static final int y211=0x7f0501bd;
    @DimenRes public static final int y212=0x7f0501be;
    @DimenRes public static final int y213=0x7f0501bf;
    @DimenRes public static final int y214=0x7f0501c0;
    @DimenRes public static final int y215=0x7f0501c1;
    @DimenRes public static final int y216=0x7f0501c2;
    @DimenRes public static final int y217=0x7f0501c3;
    @DimenRes public static final int y218=0x7f0501c4;
    @DimenRes public static final int y219=0x7f0501c5;
    @DimenRes public static final int y220=0x7f0501c7;
    @DimenRes public static final int y221=0x7f0501c8;
    @DimenRes public static final int y222=0x7f0501c9;
    @DimenRes public static final int y223=0x7f0501ca;
    /**
     * y224 is 0x7f0501cb. y225, declared in decimal at 2131034572, is 2131034112 + 460 =
     * 0x7f0501cc, one step on.
     */
    @DimenRes public static final int y224=0x7f0501cb;
  

		/**
		 * 2131034577 − 2131034112 = 465 = 0x1d1. y23 comes after y229 (0x1d0) and before y230
		 * (0x1d2) in text order.
		 */
		@DimenRes public static final int y23 = 2131034577;
		@DimenRes public static final int y24 = 2131034588;
		@DimenRes public static final int y25 = 2131034599;
		@DimenRes public static final int y26 = 2131034610;
		@DimenRes public static final int y27 = 2131034621;
		@DimenRes public static final int y28 = 2131034632;
		@DimenRes public static final int y29 = 2131034643;
		/**
		 * y3 is 2131034654 = 0x7f05021e, offset 542, which is y2's 431 plus the 111 names from y2
		 * through y299.
		 */
		@DimenRes public static final int y3 = 2131034654;
		/**
		 * y30 is 2131034655 = 0x21f. y300 follows at 0x220, and y301 to y309 at 0x221 to 0x229.
		 */
		@DimenRes public static final int y30 = 2131034655;
		@DimenRes public static final int y31 = 2131034666;
		@DimenRes public static final int y32 = 2131034677;
		@DimenRes public static final int y33 = 2131034688;
		@DimenRes public static final int y34 = 2131034699;
		@DimenRes public static final int y35 = 2131034710;
		@DimenRes public static final int y36 = 2131034721;
		@DimenRes public static final int y37 = 2131034732;
		@DimenRes public static final int y38 = 2131034743;
		/**
		 * y39 is 2131034754 = 0x7f050282. y390 through y399 take 0x283 through 0x28c before y4.
		 */
		@DimenRes public static final int y39 = 2131034754;
		/**
		 * y4 is 2131034765 = 0x7f05028d, offset 653, which is y3's 542 plus the 111 names from y3
		 * through y399.
		 */
		@DimenRes public static final int y4 = 2131034765;
		/**
		 * y40 is 0x7f05028e. Only y400 follows it in the three-digit range, so the y4 group is y4,
		 * y40, y400 and y41 to y49, 12 names in all.
		 */
		@DimenRes public static final int y40 = 2131034766;
		/**
		 * y400 is 2131034767 = 0x7f05028f, between y40 (0x28e) and y41 (0x290). It is the only
		 * three-digit y name starting with 4.
		 */
		@DimenRes public static final int y400 = 2131034767;
		/**
		 * y41 is 2131034768 = 0x7f050290, right after y400, since y401 and beyond are not
		 * declared.
		 */
		@DimenRes public static final int y41 = 2131034768;
		@DimenRes public static final int y42 = 2131034769;
		@DimenRes public static final int y43 = 2131034770;
		@DimenRes public static final int y44 = 2131034771;
		@DimenRes public static final int y45 = 2131034772;
		@DimenRes public static final int y46 = 2131034773;
		@DimenRes public static final int y47 = 2131034774;
		@DimenRes public static final int y48 = 2131034775;
		@DimenRes public static final int y49 = 2131034776;
		/**
		 * y5 is 2131034777 = 0x7f050299, offset 665, which is y4's 653 plus its 12-name group.
		 * From y5 to y9 each group has 11 names: y5, then y50 to y59.
		 */
		@DimenRes public static final int y5 = 2131034777;
		@DimenRes public static final int y50 = 2131034778;
		@DimenRes public static final int y51 = 2131034779;
		@DimenRes public static final int y52 = 2131034780;
		@DimenRes public static final int y53 = 2131034781;
		@DimenRes public static final int y54 = 2131034782;
		@DimenRes public static final int y55 = 2131034783;
		@DimenRes public static final int y56 = 2131034784;
		@DimenRes public static final int y57 = 2131034785;
		@DimenRes public static final int y58 = 2131034786;
		@DimenRes public static final int y59 = 2131034787;
		/**
		 * y6 is 2131034788 = 0x2a4, eleven above y5. y7 (0x2af), y8 (0x2ba) and y9 (0x2c5) follow
		 * the same 11-step spacing.
		 */
		@DimenRes public static final int y6 = 2131034788;
		@DimenRes public static final int y60 = 2131034789;
		@DimenRes public static final int y61 = 2131034790;
		@DimenRes public static final int y62 = 2131034791;
		@DimenRes public static final int y63 = 2131034792;
		@DimenRes public static final int y64 = 2131034793;
		@DimenRes public static final int y65 = 2131034794;
		@DimenRes public static final int y66 = 2131034795;
		@DimenRes public static final int y67 = 2131034796;
		@DimenRes public static final int y68 = 2131034797;
		@DimenRes public static final int y69 = 2131034798;
		@DimenRes public static final int y7 = 2131034799;
		@DimenRes public static final int y70 = 2131034800;
		@DimenRes public static final int y71 = 2131034801;
		@DimenRes public static final int y72 = 2131034802;
		@DimenRes public static final int y73 = 2131034803;
		@DimenRes public static final int y74 = 2131034804;
		@DimenRes public static final int y75 = 2131034805;
		@DimenRes public static final int y76 = 2131034806;
		@DimenRes public static final int y77 = 2131034807;
		@DimenRes public static final int y78 = 2131034808;
		@DimenRes public static final int y79 = 2131034809;
		@DimenRes public static final int y8 = 2131034810;
		@DimenRes public static final int y80 = 2131034811;
		@DimenRes public static final int y81 = 2131034812;
		@DimenRes public static final int y82 = 2131034813;
		@DimenRes public static final int y83 = 2131034814;
		@DimenRes public static final int y84 = 2131034815;
		@DimenRes public static final int y85 = 2131034816;
		@DimenRes public static final int y86 = 2131034817;
		@DimenRes public static final int y87 = 2131034818;
		@DimenRes public static final int y88 = 2131034819;
		@DimenRes public static final int y89 = 2131034820;
		@DimenRes public static final int y9 = 2131034821;
		@DimenRes public static final int y90 = 2131034822;
		@DimenRes public static final int y91 = 2131034823;
		@DimenRes public static final int y92 = 2131034824;
		@DimenRes public static final int y93 = 2131034825;
		@DimenRes public static final int y94 = 2131034826;
		@DimenRes public static final int y95 = 2131034827;
		@DimenRes public static final int y96 = 2131034828;
		@DimenRes public static final int y97 = 2131034829;
		@DimenRes public static final int y98 = 2131034830;
		/**
		 * y99 is 2131034831 = 0x7f0502cf, offset 719, the top of the y block.
		 * abc_alert_dialog_button_bar_height follows at 0x2d0.
		 */
		@DimenRes public static final int y99 = 2131034831;

		/**
		 * y225 is 2131034572 = 0x7f0501cc, picking up right after y224 (0x1cb) in the hex block.
		 */
		@DimenRes public static final int y225 = 2131034572;
		@DimenRes public static final int y226 = 2131034573;
		@DimenRes public static final int y227 = 2131034574;
		@DimenRes public static final int y228 = 2131034575;
		/**
		 * y229 is 2131034576 = 0x1d0, one below y23 (2131034577 = 0x1d1). The next line, y230,
		 * skips that value and is 2131034578.
		 */
		@DimenRes public static final int y229 = 2131034576;
		/**
		 * y230 is 2131034578 = 0x7f0501d2. It follows y23 (0x1d1), not y229, because y23 sorts
		 * between them.
		 */
		@DimenRes public static final int y230 = 2131034578;
		@DimenRes public static final int y231 = 2131034579;
		@DimenRes public static final int y232 = 2131034580;
		@DimenRes public static final int y233 = 2131034581;
		@DimenRes public static final int y234 = 2131034582;
		@DimenRes public static final int y235 = 2131034583;
		@DimenRes public static final int y236 = 2131034584;
		@DimenRes public static final int y237 = 2131034585;
		@DimenRes public static final int y238 = 2131034586;
		@DimenRes public static final int y239 = 2131034587;
		@DimenRes public static final int y240 = 2131034589;
		@DimenRes public static final int y241 = 2131034590;
		@DimenRes public static final int y242 = 2131034591;
		@DimenRes public static final int y243 = 2131034592;
		@DimenRes public static final int y244 = 2131034593;
		@DimenRes public static final int y245 = 2131034594;
		@DimenRes public static final int y246 = 2131034595;
		@DimenRes public static final int y247 = 2131034596;
		@DimenRes public static final int y248 = 2131034597;
		@DimenRes public static final int y249 = 2131034598;
		@DimenRes public static final int y250 = 2131034600;
		@DimenRes public static final int y251 = 2131034601;
		@DimenRes public static final int y252 = 2131034602;
		@DimenRes public static final int y253 = 2131034603;
		@DimenRes public static final int y254 = 2131034604;
		@DimenRes public static final int y255 = 2131034605;
		@DimenRes public static final int y256 = 2131034606;
		@DimenRes public static final int y257 = 2131034607;
		@DimenRes public static final int y258 = 2131034608;
		@DimenRes public static final int y259 = 2131034609;
		@DimenRes public static final int y260 = 2131034611;
		@DimenRes public static final int y261 = 2131034612;
		@DimenRes public static final int y262 = 2131034613;
		@DimenRes public static final int y263 = 2131034614;
		@DimenRes public static final int y264 = 2131034615;
		@DimenRes public static final int y265 = 2131034616;
		@DimenRes public static final int y266 = 2131034617;
		@DimenRes public static final int y267 = 2131034618;
		@DimenRes public static final int y268 = 2131034619;
		@DimenRes public static final int y269 = 2131034620;
		@DimenRes public static final int y270 = 2131034622;
		@DimenRes public static final int y271 = 2131034623;
		@DimenRes public static final int y272 = 2131034624;
		@DimenRes public static final int y273 = 2131034625;
		@DimenRes public static final int y274 = 2131034626;
		@DimenRes public static final int y275 = 2131034627;
		@DimenRes public static final int y276 = 2131034628;
		@DimenRes public static final int y277 = 2131034629;
		@DimenRes public static final int y278 = 2131034630;
		@DimenRes public static final int y279 = 2131034631;
		@DimenRes public static final int y280 = 2131034633;
		@DimenRes public static final int y281 = 2131034634;
		@DimenRes public static final int y282 = 2131034635;
		@DimenRes public static final int y283 = 2131034636;
		@DimenRes public static final int y284 = 2131034637;
		@DimenRes public static final int y285 = 2131034638;
		@DimenRes public static final int y286 = 2131034639;
		@DimenRes public static final int y287 = 2131034640;
		@DimenRes public static final int y288 = 2131034641;
		@DimenRes public static final int y289 = 2131034642;
		@DimenRes public static final int y290 = 2131034644;
		@DimenRes public static final int y291 = 2131034645;
		@DimenRes public static final int y292 = 2131034646;
		@DimenRes public static final int y293 = 2131034647;
		@DimenRes public static final int y294 = 2131034648;
		@DimenRes public static final int y295 = 2131034649;
		@DimenRes public static final int y296 = 2131034650;
		@DimenRes public static final int y297 = 2131034651;
		@DimenRes public static final int y298 = 2131034652;
		/**
		 * y299 is 2131034653 = 0x7f05021d, one below y3 (0x21e).
		 */
		@DimenRes public static final int y299 = 2131034653;
		/**
		 * y300 is 2131034656 = 0x7f050220, after y3 (0x21e) and y30 (0x21f).
		 */
		@DimenRes public static final int y300 = 2131034656;
		@DimenRes public static final int y301 = 2131034657;
		@DimenRes public static final int y302 = 2131034658;
		@DimenRes public static final int y303 = 2131034659;
		@DimenRes public static final int y304 = 2131034660;
		@DimenRes public static final int y305 = 2131034661;
		@DimenRes public static final int y306 = 2131034662;
		@DimenRes public static final int y307 = 2131034663;
		@DimenRes public static final int y308 = 2131034664;
		@DimenRes public static final int y309 = 2131034665;
		@DimenRes public static final int y310 = 2131034667;
		@DimenRes public static final int y311 = 2131034668;
		@DimenRes public static final int y312 = 2131034669;
		@DimenRes public static final int y313 = 2131034670;
		@DimenRes public static final int y314 = 2131034671;
		@DimenRes public static final int y315 = 2131034672;
		@DimenRes public static final int y316 = 2131034673;
		@DimenRes public static final int y317 = 2131034674;
		@DimenRes public static final int y318 = 2131034675;
		@DimenRes public static final int y319 = 2131034676;
		@DimenRes public static final int y320 = 2131034678;
		@DimenRes public static final int y321 = 2131034679;
		@DimenRes public static final int y322 = 2131034680;
		@DimenRes public static final int y323 = 2131034681;
		@DimenRes public static final int y324 = 2131034682;
		@DimenRes public static final int y325 = 2131034683;
		@DimenRes public static final int y326 = 2131034684;
		@DimenRes public static final int y327 = 2131034685;
		@DimenRes public static final int y328 = 2131034686;
		@DimenRes public static final int y329 = 2131034687;
		@DimenRes public static final int y330 = 2131034689;
		@DimenRes public static final int y331 = 2131034690;
		@DimenRes public static final int y332 = 2131034691;
		@DimenRes public static final int y333 = 2131034692;
		@DimenRes public static final int y334 = 2131034693;
		@DimenRes public static final int y335 = 2131034694;
		@DimenRes public static final int y336 = 2131034695;
		@DimenRes public static final int y337 = 2131034696;
		@DimenRes public static final int y338 = 2131034697;
		@DimenRes public static final int y339 = 2131034698;
		@DimenRes public static final int y340 = 2131034700;
		@DimenRes public static final int y341 = 2131034701;
		@DimenRes public static final int y342 = 2131034702;
		@DimenRes public static final int y343 = 2131034703;
		@DimenRes public static final int y344 = 2131034704;
		@DimenRes public static final int y345 = 2131034705;
		@DimenRes public static final int y346 = 2131034706;
		@DimenRes public static final int y347 = 2131034707;
		@DimenRes public static final int y348 = 2131034708;
		@DimenRes public static final int y349 = 2131034709;
		@DimenRes public static final int y350 = 2131034711;
		@DimenRes public static final int y351 = 2131034712;
		@DimenRes public static final int y352 = 2131034713;
		@DimenRes public static final int y353 = 2131034714;
		@DimenRes public static final int y354 = 2131034715;
		@DimenRes public static final int y355 = 2131034716;
		@DimenRes public static final int y356 = 2131034717;
		@DimenRes public static final int y357 = 2131034718;
		@DimenRes public static final int y358 = 2131034719;
		@DimenRes public static final int y359 = 2131034720;
		@DimenRes public static final int y360 = 2131034722;
		@DimenRes public static final int y361 = 2131034723;
		@DimenRes public static final int y362 = 2131034724;
		@DimenRes public static final int y363 = 2131034725;
		@DimenRes public static final int y364 = 2131034726;
		@DimenRes public static final int y365 = 2131034727;
		@DimenRes public static final int y366 = 2131034728;
		@DimenRes public static final int y367 = 2131034729;
		@DimenRes public static final int y368 = 2131034730;
		@DimenRes public static final int y369 = 2131034731;
		@DimenRes public static final int y370 = 2131034733;
		@DimenRes public static final int y371 = 2131034734;
		@DimenRes public static final int y372 = 2131034735;
		@DimenRes public static final int y373 = 2131034736;
		@DimenRes public static final int y374 = 2131034737;
		@DimenRes public static final int y375 = 2131034738;
		@DimenRes public static final int y376 = 2131034739;
		@DimenRes public static final int y377 = 2131034740;
		@DimenRes public static final int y378 = 2131034741;
		@DimenRes public static final int y379 = 2131034742;
		@DimenRes public static final int y380 = 2131034744;
		@DimenRes public static final int y381 = 2131034745;
		@DimenRes public static final int y382 = 2131034746;
		@DimenRes public static final int y383 = 2131034747;
		@DimenRes public static final int y384 = 2131034748;
		@DimenRes public static final int y385 = 2131034749;
		@DimenRes public static final int y386 = 2131034750;
		@DimenRes public static final int y387 = 2131034751;
		@DimenRes public static final int y388 = 2131034752;
		@DimenRes public static final int y389 = 2131034753;
		@DimenRes public static final int y390 = 2131034755;
		@DimenRes public static final int y391 = 2131034756;
		@DimenRes public static final int y392 = 2131034757;
		@DimenRes public static final int y393 = 2131034758;
		@DimenRes public static final int y394 = 2131034759;
		@DimenRes public static final int y395 = 2131034760;
		@DimenRes public static final int y396 = 2131034761;
		@DimenRes public static final int y397 = 2131034762;
		@DimenRes public static final int y398 = 2131034763;
		/**
		 * y399 is 2131034764 = 0x7f05028c, one below y4 (0x28d), which ends the y3 group.
		 */
		@DimenRes public static final int y399 = 2131034764;
  }

  /**
   * Color handles, all in decimal. Offsets are from 2131361792, which is 0x7f0a0000. The first 64
   * fields step by one from 0x7f0a0000 to 0x7f0a003f, and the later ones lie between 0x7f0a0145
   * and 0x7f0a015f.
   */
  public static final class color {
		/**
		 * 2131361792 is exactly 0x7f0a0000. Names starting with an underscore take the lowest
		 * values because the underscore (0x5f) sorts before every lowercase letter. The underscore
		 * names themselves follow text order by character code.
		 */
		@ColorRes public static final int _021c3d_dlib = 2131361792;
		@ColorRes public static final int _021c3e_dlib = 2131361793;
		@ColorRes public static final int _29ae1b_dlib = 2131361794;
		@ColorRes public static final int _328deb_dlib = 2131361795;
		@ColorRes public static final int _333333_dlib = 2131361796;
		@ColorRes public static final int _545454_dlib = 2131361797;
		@ColorRes public static final int _676769_dlib = 2131361798;
		@ColorRes public static final int _89898b_dlib = 2131361799;
		@ColorRes public static final int _8f8f8f_dlib = 2131361800;
		@ColorRes public static final int _9b9b9d_dlib = 2131361801;
		@ColorRes public static final int _9dffffff_dlib = 2131361802;
		@ColorRes public static final int _a3a3a4_dlib = 2131361803;
		@ColorRes public static final int _b06dd3_dlib = 2131361804;
		@ColorRes public static final int _c6c6c8_dlib = 2131361805;
		@ColorRes public static final int _d6d6d9_dlib = 2131361806;
		@ColorRes public static final int _e84b4b_dlib = 2131361807;
		@ColorRes public static final int _ececee_dlib = 2131361808;
		@ColorRes public static final int _ededf0_dlib = 2131361809;
		@ColorRes public static final int _f0f0f0_dlib = 2131361810;
		@ColorRes public static final int _f6f6f8_dlib = 2131361811;
		@ColorRes public static final int _feebcf_dlib = 2131361812;
		@ColorRes public static final int _fffe83_dlib = 2131361813;
		/**
		 * _ffffff_dlib is 2131361814 = 0x7f0a0016, the last underscore name.
		 * abc_input_method_navigation_guard continues at 0x17.
		 */
		@ColorRes public static final int _ffffff_dlib = 2131361814;
		@ColorRes public static final int abc_input_method_navigation_guard = 2131361815;
		/**
		 * abc_search_url_text_normal (0x7f0a0018), pressed (0x19) and selected (0x1a) are
		 * unrelated in value to abc_search_url_text (2131362141 = 0x7f0a015d) declared lower down.
		 */
		@ColorRes public static final int abc_search_url_text_normal = 2131361816;
		@ColorRes public static final int abc_search_url_text_pressed = 2131361817;
		@ColorRes public static final int abc_search_url_text_selected = 2131361818;
		@ColorRes public static final int accent_material_dark = 2131361819;
		@ColorRes public static final int accent_material_light = 2131361820;
		@ColorRes public static final int actionbar_bg_dlib = 2131361821;
		@ColorRes public static final int all_money_data_textcolor_dlib = 2131361822;
		@ColorRes public static final int app_bg_dlib = 2131361823;
		@ColorRes public static final int app_detail_bg_dlib = 2131361824;
		/**
		 * The assist_ colors sort by their number words as text, not by number. five is 2131361825
		 * = 0x21, four 0x22, one 0x23, six 0x24, three 0x25 and two 0x26.
		 */
		@ColorRes public static final int assist_five_dlib = 2131361825;
		@ColorRes public static final int assist_four_dlib = 2131361826;
		@ColorRes public static final int assist_one_dlib = 2131361827;
		@ColorRes public static final int assist_six_dlib = 2131361828;
		@ColorRes public static final int assist_three_dlib = 2131361829;
		@ColorRes public static final int assist_two_dlib = 2131361830;
		@ColorRes public static final int auxiliary_textcolor_dlib = 2131361831;
		@ColorRes public static final int background_floating_material_dark = 2131361832;
		@ColorRes public static final int background_floating_material_light = 2131361833;
		@ColorRes public static final int background_material_dark = 2131361834;
		@ColorRes public static final int background_material_light = 2131361835;
		/**
		 * bg_aaa_dlib (0x2c), bg_e74e3f_dlib (0x2d) and bg_grey_color_dlib (0x2e) precede
		 * bgcolor_purple_dlib (0x2f), because the underscore after bg sorts before c.
		 */
		@ColorRes public static final int bg_aaa_dlib = 2131361836;
		@ColorRes public static final int bg_e74e3f_dlib = 2131361837;
		@ColorRes public static final int bg_grey_color_dlib = 2131361838;
		@ColorRes public static final int bgcolor_purple_dlib = 2131361839;
		@ColorRes public static final int border_dlib = 2131361840;
		@ColorRes public static final int border_line_dlib = 2131361841;
		@ColorRes public static final int bottom_nav_bg_dlib = 2131361842;
		@ColorRes public static final int bright_foreground_disabled_material_dark = 2131361843;
		@ColorRes public static final int bright_foreground_disabled_material_light = 2131361844;
		@ColorRes public static final int bright_foreground_inverse_material_dark = 2131361845;
		@ColorRes public static final int bright_foreground_inverse_material_light = 2131361846;
		@ColorRes public static final int bright_foreground_material_dark = 2131361847;
		@ColorRes public static final int bright_foreground_material_light = 2131361848;
		@ColorRes public static final int btn_close_down_dlib = 2131361849;
		@ColorRes public static final int btn_close_up_dlib = 2131361850;
		@ColorRes public static final int btn_code_dlib = 2131361851;
		@ColorRes public static final int btn_edit_disable_dlib = 2131361852;
		@ColorRes public static final int btn_edit_up_dlib = 2131361853;
		@ColorRes public static final int btn_normal_blue_down_dlib = 2131361854;
		/**
		 * btn_normal_disable_dlib is 2131361855 = 0x7f0a003f, the end of the 64-value run that
		 * began at 0x7f0a0000.
		 */
		@ColorRes public static final int btn_normal_disable_dlib = 2131361855;
		/**
		 * 2131362137 − 2131361792 = 345 = 0x159. These abc_ text colors sit above every other
		 * color here. abc_secondary_text_material_light, at 2131362143 = 0x15f, is the highest.
		 */
		@ColorRes public static final int abc_primary_text_disable_only_material_dark = 2131362137;
		@ColorRes public static final int abc_primary_text_disable_only_material_light = 2131362138;
		@ColorRes public static final int abc_primary_text_material_dark = 2131362139;
		@ColorRes public static final int abc_primary_text_material_light = 2131362140;
		/**
		 * abc_search_url_text is 0x7f0a015d, far from abc_search_url_text_normal (0x7f0a0018)
		 * despite the shared stem.
		 */
		@ColorRes public static final int abc_search_url_text = 2131362141;
		@ColorRes public static final int abc_secondary_text_material_dark = 2131362142;
		@ColorRes public static final int abc_secondary_text_material_light = 2131362143;
		/**
		 * abc_background_cache_hint_selector_material_dark is 2131362134 = 0x156, light is 0x157
		 * and abc_color_highlight_material is 0x158. They are declared after the 0x159 to 0x15f
		 * group but numbered just below it.
		 */
		@ColorRes public static final int abc_background_cache_hint_selector_material_dark = 2131362134;
		@ColorRes public static final int abc_background_cache_hint_selector_material_light = 2131362135;
		@ColorRes public static final int abc_color_highlight_material = 2131362136;
	


        /**
         * 2131362117 − 2131361792 = 325 = 0x145. The 17 fields from here to zxg_ins_bg_red_dlib
         * take 0x145 through 0x155 one step apart in text order.
         */
        @ColorRes
        public static final int text_special_title_one_dlib = 2131362117;

        @ColorRes
        public static final int text_special_title_two_dlib = 2131362118;

        @ColorRes
        public static final int text_star_dlib = 2131362119;

        /**
         * The text_stock_ colors take 0x148 (down), 0x149 (normal), 0x14a (up) and 0x14b (weak) in
         * text order.
         */
        @ColorRes
        public static final int text_stock_down_dlib = 2131362120;

        @ColorRes
        public static final int text_stock_normal_dlib = 2131362121;

        @ColorRes
        public static final int text_stock_up_dlib = 2131362122;

        @ColorRes
        public static final int text_stock_weak_dlib = 2131362123;

        /**
         * text_subtitle_color_dlib (0x14c) precedes textcolor_yellow_dlib (0x14d), because the
         * underscore after text sorts before c.
         */
        @ColorRes
        public static final int text_subtitle_color_dlib = 2131362124;

        @ColorRes
        public static final int textcolor_yellow_dlib = 2131362125;

        @ColorRes
        public static final int theme_red_color_dlib = 2131362126;

        /**
         * The title_ colors take 0x14f (blue), 0x150 (gray), 0x151 (textcolor), 0x152 (theme) and
         * 0x153 (white).
         */
        @ColorRes
        public static final int title_blue_dlib = 2131362127;

        @ColorRes
        public static final int title_gray_dlib = 2131362128;

        @ColorRes
        public static final int title_textcolor_dlib = 2131362129;

        @ColorRes
        public static final int title_theme_dlib = 2131362130;

        @ColorRes
        public static final int title_white_dlib = 2131362131;

        @ColorRes
        public static final int zxg_ins_bg_green_dlib = 2131362132;

        /**
         * zxg_ins_bg_red_dlib is 2131362133 = 0x155, one below
         * abc_background_cache_hint_selector_material_dark (0x156).
         */
        @ColorRes
        public static final int zxg_ins_bg_red_dlib = 2131362133;
  }

  /**
   * Attribute handles, all in decimal. Offsets are from 2130771968, which is 0x7f010000. The 264
   * fields range from 0x7f010000 (drawerArrowStyle) to 0x7f010107 (passwordType_dlib), declared
   * alphabetically but numbered in groups that follow no alphabetical order.
   */
  public static final class attr {

        /**
         * actionBarDivider is 2130772027 = 0x3b. The actionBar family takes 0x30
         * (actionBarTabStyle) through 0x3c (actionBarItemBackground) in an order unrelated to the
         * names. For example, actionBarSize is 0x3a and actionBarStyle is 0x36.
         */
        @AttrRes
        public static final int actionBarDivider = 2130772027;

        @AttrRes
        public static final int actionBarItemBackground = 2130772028;

        @AttrRes
        public static final int actionBarPopupTheme = 2130772021;

        @AttrRes
        public static final int actionBarSize = 2130772026;

        @AttrRes
        public static final int actionBarSplitStyle = 2130772023;

        @AttrRes
        public static final int actionBarStyle = 2130772022;

        @AttrRes
        public static final int actionBarTabBarStyle = 2130772017;

        @AttrRes
        public static final int actionBarTabStyle = 2130772016;

        @AttrRes
        public static final int actionBarTabTextStyle = 2130772018;

        @AttrRes
        public static final int actionBarTheme = 2130772024;

        @AttrRes
        public static final int actionBarWidgetTheme = 2130772025;

        @AttrRes
        public static final int actionButtonStyle = 2130772053;

        @AttrRes
        public static final int actionDropDownStyle = 2130772049;

        @AttrRes
        public static final int actionLayout = 2130772140;

        @AttrRes
        public static final int actionMenuTextAppearance = 2130772029;

        @AttrRes
        public static final int actionMenuTextColor = 2130772030;

        /**
         * The actionMode handles run Style 0x3f, CloseButtonStyle 0x40, Background 0x41,
         * SplitBackground 0x42, CloseDrawable 0x43, Cut 0x44, Copy 0x45, Paste 0x46, SelectAll
         * 0x47, Share 0x48, Find 0x49, WebSearch 0x4a and PopupWindowStyle 0x4b.
         */
        @AttrRes
        public static final int actionModeBackground = 2130772033;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772032;

        @AttrRes
        public static final int actionModeCloseDrawable = 2130772035;

        @AttrRes
        public static final int actionModeCopyDrawable = 2130772037;

        @AttrRes
        public static final int actionModeCutDrawable = 2130772036;

        @AttrRes
        public static final int actionModeFindDrawable = 2130772041;

        @AttrRes
        public static final int actionModePasteDrawable = 2130772038;

        @AttrRes
        public static final int actionModePopupWindowStyle = 2130772043;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130772039;

        @AttrRes
        public static final int actionModeShareDrawable = 2130772040;

        @AttrRes
        public static final int actionModeSplitBackground = 2130772034;

        @AttrRes
        public static final int actionModeStyle = 2130772031;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130772042;

        @AttrRes
        public static final int actionOverflowButtonStyle = 2130772019;

        @AttrRes
        public static final int actionOverflowMenuStyle = 2130772020;

        @AttrRes
        public static final int actionProviderClass = 2130772142;

        @AttrRes
        public static final int actionViewClass = 2130772141;

        @AttrRes
        public static final int activityChooserViewStyle = 2130772061;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130772096;

        @AttrRes
        public static final int alertDialogCenterButtons = 2130772097;

        @AttrRes
        public static final int alertDialogStyle = 2130772095;

        @AttrRes
        public static final int alertDialogTheme = 2130772098;

        @AttrRes
        public static final int allowStacking = 2130772117;

        @AttrRes
        public static final int arrowHeadLength = 2130772126;

        @AttrRes
        public static final int arrowShaftLength = 2130772127;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130772103;

        /**
         * background is 2130771980 = 0x0c, backgroundStacked is 0x0d and backgroundSplit is 0x0e,
         * the reverse of how the last two are declared.
         */
        @AttrRes
        public static final int background = 2130771980;

        @AttrRes
        public static final int backgroundSplit = 2130771982;

        @AttrRes
        public static final int backgroundStacked = 2130771981;

        /**
         * backgroundTint (0xed) and backgroundTintMode (0xee) sit beside theme (0xec), far from
         * background (0x0c).
         */
        @AttrRes
        public static final int backgroundTint = 2130772205;

        @AttrRes
        public static final int backgroundTintMode = 2130772206;

        /**
         * background_color is 2130772222 = 0xfe, among the custom-view attributes near the top of
         * the range rather than beside background.
         */
        @AttrRes
        public static final int background_color = 2130772222;

        @AttrRes
        public static final int barLength = 2130772128;

        /**
         * border_color_dlib is 2130772119 = 0x97, one above border_width_dlib (0x96), though color
         * is declared first.
         */
        @AttrRes
        public static final int border_color_dlib = 2130772119;

        @AttrRes
        public static final int border_width_dlib = 2130772118;

        @AttrRes
        public static final int borderlessButtonStyle = 2130772058;

        @AttrRes
        public static final int buttonBarButtonStyle = 2130772055;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130772101;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130772102;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130772100;

        @AttrRes
        public static final int buttonBarStyle = 2130772054;

        @AttrRes
        public static final int buttonPanelSideLayout = 2130771999;

        @AttrRes
        public static final int buttonStyle = 2130772104;

        @AttrRes
        public static final int buttonStyleSmall = 2130772105;

        @AttrRes
        public static final int buttonTint = 2130772120;

        @AttrRes
        public static final int buttonTintMode = 2130772121;

        /**
         * charWith_dlib is 0xa3, one above isTitle_dlib (0xa2). withX_dlib 0xa4, numberY_dlib
         * 0xa5, withY_dlib 0xa6 and dividerWidth_dlib 0xa7 follow.
         */
        @AttrRes
        public static final int charWith_dlib = 2130772131;

        @AttrRes
        public static final int checkboxStyle = 2130772106;

        @AttrRes
        public static final int checkedTextViewStyle = 2130772107;

        @AttrRes
        public static final int closeIcon = 2130772171;

        @AttrRes
        public static final int closeItemLayout = 2130771996;

        @AttrRes
        public static final int collapseContentDescription = 2130772196;

        @AttrRes
        public static final int collapseIcon = 2130772195;

        /**
         * 2130772122 = 0x9a. Code inside R2.attr that writes a bare color gets this int field, not
         * the sibling class R2.color, because Java lets a variable obscure a type of the same
         * name.
         */
        @AttrRes
        public static final int color = 2130772122;

        @AttrRes
        public static final int colorAccent = 2130772088;

        @AttrRes
        public static final int colorButtonNormal = 2130772092;

        @AttrRes
        public static final int colorControlActivated = 2130772090;

        @AttrRes
        public static final int colorControlHighlight = 2130772091;

        @AttrRes
        public static final int colorControlNormal = 2130772089;

        /**
         * The color theme attributes run colorPrimary 0x76, colorPrimaryDark 0x77, colorAccent
         * 0x78, colorControlNormal 0x79, colorControlActivated 0x7a, colorControlHighlight 0x7b,
         * colorButtonNormal 0x7c, colorSwitchThumbNormal 0x7d and controlBackground 0x7e.
         */
        @AttrRes
        public static final int colorPrimary = 2130772086;

        @AttrRes
        public static final int colorPrimaryDark = 2130772087;

        @AttrRes
        public static final int colorSwitchThumbNormal = 2130772093;

        @AttrRes
        public static final int commitIcon = 2130772176;

        @AttrRes
        public static final int contentInsetEnd = 2130771991;

        @AttrRes
        public static final int contentInsetLeft = 2130771992;

        @AttrRes
        public static final int contentInsetRight = 2130771993;

        /**
         * contentInsetStart is 2130771990 = 0x16, lower than contentInsetEnd (0x17),
         * contentInsetLeft (0x18) and contentInsetRight (0x19), though it is declared last of the
         * four.
         */
        @AttrRes
        public static final int contentInsetStart = 2130771990;

        @AttrRes
        public static final int controlBackground = 2130772094;

        /**
         * cus_icon is 2130772209 = 0xf1, one above cus_title (0xf0). use_num_mode_dlib sits just
         * below at 0xef.
         */
        @AttrRes
        public static final int cus_icon = 2130772209;

        @AttrRes
        public static final int cus_title = 2130772208;

        @AttrRes
        public static final int customNavigationLayout = 2130771983;

        @AttrRes
        public static final int defaultQueryHint = 2130772170;

        @AttrRes
        public static final int dialogPreferredPadding = 2130772047;

        @AttrRes
        public static final int dialogTheme = 2130772046;

        @AttrRes
        public static final int displayOptions = 2130771973;

        @AttrRes
        public static final int divider = 2130771979;

        @AttrRes
        public static final int dividerHorizontal = 2130772060;

        @AttrRes
        public static final int dividerPadding = 2130772138;

        @AttrRes
        public static final int dividerVertical = 2130772059;

        @AttrRes
        public static final int dividerWidth_dlib = 2130772135;

        @AttrRes
        public static final int drawableSize = 2130772124;

        /**
         * 2130771968 is exactly 0x7f010000, the lowest attribute. height (0x01), isLightTheme
         * (0x02), title (0x03), navigationMode (0x04) and displayOptions (0x05) follow it.
         */
        @AttrRes
        public static final int drawerArrowStyle = 2130771968;

        @AttrRes
        public static final int dropDownListViewStyle = 2130772078;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130772050;

        @AttrRes
        public static final int editTextBackground = 2130772067;

        @AttrRes
        public static final int editTextColor = 2130772066;

        @AttrRes
        public static final int editTextStyle = 2130772108;

        @AttrRes
        public static final int elevation = 2130771994;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130771998;

        @AttrRes
        public static final int footerBgColor_dlib = 2130772147;

        @AttrRes
        public static final int gapBetweenBars = 2130772125;

        @AttrRes
        public static final int goIcon = 2130772172;

        @AttrRes
        public static final int gridColor_dlib = 2130772227;

        /**
         * height is 2130771969 = 0x7f010001, one above drawerArrowStyle, even though the names are
         * far apart alphabetically.
         */
        @AttrRes
        public static final int height = 2130771969;

        @AttrRes
        public static final int hideOnContentScroll = 2130771989;

        @AttrRes
        public static final int homeAsUpIndicator = 2130772052;

        @AttrRes
        public static final int homeLayout = 2130771984;

        /**
         * icon is 2130771977 = 0x09, with logo at 0x0a and divider at 0x0b. This icon differs from
         * id.icon (0x7f0b003d).
         */
        @AttrRes
        public static final int icon = 2130771977;

        @AttrRes
        public static final int iconifiedByDefault = 2130772168;

        @AttrRes
        public static final int imageButtonStyle = 2130772068;

        @AttrRes
        public static final int indeterminateProgressStyle = 2130771986;

        @AttrRes
        public static final int initialActivityCount = 2130771997;

        @AttrRes
        public static final int isLightTheme = 2130771970;

        @AttrRes
        public static final int isTitle_dlib = 2130772130;

        @AttrRes
        public static final int itemPadding = 2130771988;

        @AttrRes
        public static final int layout = 2130772167;

        /**
         * The custom action-bar attributes lie near the top of the range in an unsorted order:
         * show_return_btn 0xf6, show_right_btn 0xf7, right_btn_title 0xf8, show_left_btn 0xf9,
         * show_icon 0xfa, left_btn_title 0xfb, right_btn_selector 0xfc and this one, 0xfd.
         */
        @AttrRes
        public static final int left_btn_selector = 2130772221;

        @AttrRes
        public static final int left_btn_title = 2130772219;

        /**
         * lineColor_dlib is 2130772226 = 0x102, between textSize_dlib (0x101) and gridColor_dlib
         * (0x103). lineWidth_dlib follows at 0x104.
         */
        @AttrRes
        public static final int lineColor_dlib = 2130772226;

        @AttrRes
        public static final int lineWidth_dlib = 2130772228;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130772085;

        @AttrRes
        public static final int listDividerAlertDialog = 2130772048;

        @AttrRes
        public static final int listItemLayout = 2130772003;

        @AttrRes
        public static final int listLayout = 2130772000;

        @AttrRes
        public static final int listPopupWindowStyle = 2130772079;

        @AttrRes
        public static final int listPreferredItemHeight = 2130772073;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130772075;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130772074;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130772076;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130772077;

        @AttrRes
        public static final int logo = 2130771978;

        @AttrRes
        public static final int logoDescription = 2130772199;

        @AttrRes
        public static final int maxButtonHeight = 2130772194;

        @AttrRes
        public static final int measureWithLargestChild = 2130772136;

        @AttrRes
        public static final int multiChoiceItemLayout = 2130772001;

        @AttrRes
        public static final int navigationContentDescription = 2130772198;

        @AttrRes
        public static final int navigationIcon = 2130772197;

        @AttrRes
        public static final int navigationMode = 2130771972;

        @AttrRes
        public static final int numberY_dlib = 2130772133;

        @AttrRes
        public static final int overlapAnchor = 2130772145;

        @AttrRes
        public static final int paddingEnd = 2130772203;

        @AttrRes
        public static final int paddingStart = 2130772202;

        @AttrRes
        public static final int panelBackground = 2130772082;

        @AttrRes
        public static final int panelMenuListTheme = 2130772084;

        @AttrRes
        public static final int panelMenuListWidth = 2130772083;

        /**
         * passwordLength_dlib (0x105), passwordTransformation_dlib (0x106) and passwordType_dlib
         * (0x107) are the three highest attribute values. passwordType_dlib is 2130772231 =
         * 0x7f010107, the top of the range.
         */
        @AttrRes
        public static final int passwordLength_dlib = 2130772229;

        @AttrRes
        public static final int passwordTransformation_dlib = 2130772230;

        @AttrRes
        public static final int passwordType_dlib = 2130772231;

        @AttrRes
        public static final int point_layout = 2130772116;

        @AttrRes
        public static final int popupMenuStyle = 2130772064;

        @AttrRes
        public static final int popupTheme = 2130771995;

        @AttrRes
        public static final int popupWindowStyle = 2130772065;

        @AttrRes
        public static final int preserveIconSpacing = 2130772143;

        @AttrRes
        public static final int progressBarPadding = 2130771987;

        @AttrRes
        public static final int progressBarStyle = 2130771985;

        /**
         * The ptr attributes take 0xb4 to 0xc6 in an order unrelated to the names.
         * ptrRefreshableViewBackground is lowest at 0xb4 and ptrDrawableBottom highest at 0xc6,
         * and this first-declared one is 0xc4. footerBgColor_dlib sits just below the group at
         * 0xb3.
         */
        @AttrRes
        public static final int ptrAdapterViewBackground = 2130772164;

        @AttrRes
        public static final int ptrAnimationStyle = 2130772160;

        @AttrRes
        public static final int ptrDrawable = 2130772154;

        @AttrRes
        public static final int ptrDrawableBottom = 2130772166;

        @AttrRes
        public static final int ptrDrawableEnd = 2130772156;

        @AttrRes
        public static final int ptrDrawableStart = 2130772155;

        @AttrRes
        public static final int ptrDrawableTop = 2130772165;

        /**
         * ptrHeaderBackground is 0xb5, ptrHeaderTextColor 0xb6 and ptrHeaderSubTextColor 0xb7,
         * each one above the last, although the subtext attribute is declared first.
         */
        @AttrRes
        public static final int ptrHeaderBackground = 2130772149;

        @AttrRes
        public static final int ptrHeaderSubTextColor = 2130772151;

        @AttrRes
        public static final int ptrHeaderTextAppearance = 2130772158;

        @AttrRes
        public static final int ptrHeaderTextColor = 2130772150;

        @AttrRes
        public static final int ptrListViewExtrasEnabled = 2130772162;

        /**
         * ptrMode is 2130772152 = 0xb8, followed by ptrShowIndicator 0xb9, ptrDrawable 0xba,
         * ptrDrawableStart 0xbb and ptrDrawableEnd 0xbc.
         */
        @AttrRes
        public static final int ptrMode = 2130772152;

        @AttrRes
        public static final int ptrOverScroll = 2130772157;

        @AttrRes
        public static final int ptrRefreshableViewBackground = 2130772148;

        @AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130772163;

        @AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772161;

        @AttrRes
        public static final int ptrShowIndicator = 2130772153;

        @AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130772159;

        /**
         * The search attributes run layout 0xc7, iconifiedByDefault 0xc8, queryHint 0xc9,
         * defaultQueryHint 0xca, closeIcon 0xcb, goIcon 0xcc, searchIcon 0xcd, searchHintIcon
         * 0xce, voiceIcon 0xcf, commitIcon 0xd0, suggestionRowLayout 0xd1, this one at 0xd2, and
         * submitBackground 0xd3.
         */
        @AttrRes
        public static final int queryBackground = 2130772178;

        @AttrRes
        public static final int queryHint = 2130772169;

        @AttrRes
        public static final int radioButtonStyle = 2130772109;

        @AttrRes
        public static final int ratingBarStyle = 2130772110;

        @AttrRes
        public static final int ratingBarStyleIndicator = 2130772111;

        @AttrRes
        public static final int ratingBarStyleSmall = 2130772112;

        @AttrRes
        public static final int right_btn_selector = 2130772220;

        @AttrRes
        public static final int right_btn_title = 2130772216;

        /**
         * right_title is 2130772212 = 0xf4, above show_sub_title (0xf3) and sub_title (0xf2), and
         * one below selectedIndex (0xf5).
         */
        @AttrRes
        public static final int right_title = 2130772212;

        @AttrRes
        public static final int searchHintIcon = 2130772174;

        @AttrRes
        public static final int searchIcon = 2130772173;

        @AttrRes
        public static final int searchViewStyle = 2130772072;

        @AttrRes
        public static final int seekBarStyle = 2130772113;

        @AttrRes
        public static final int selectableItemBackground = 2130772056;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130772057;

        /**
         * selectedIndex is 2130772213 = 0xf5, one below show_return_btn (0xf6).
         */
        @AttrRes
        public static final int selectedIndex = 2130772213;

        @AttrRes
        public static final int showAsAction = 2130772139;

        @AttrRes
        public static final int showDividers = 2130772137;

        @AttrRes
        public static final int showText = 2130772186;

        @AttrRes
        public static final int show_icon = 2130772218;

        @AttrRes
        public static final int show_left_btn = 2130772217;

        @AttrRes
        public static final int show_return_btn = 2130772214;

        @AttrRes
        public static final int show_right_btn = 2130772215;

        @AttrRes
        public static final int show_sub_title = 2130772211;

        @AttrRes
        public static final int singleChoiceItemLayout = 2130772002;

        @AttrRes
        public static final int spinBars = 2130772123;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130772051;

        @AttrRes
        public static final int spinnerStyle = 2130772114;

        @AttrRes
        public static final int splitTrack = 2130772185;

        @AttrRes
        public static final int srcCompat = 2130772004;

        @AttrRes
        public static final int state_above_anchor = 2130772146;

        @AttrRes
        public static final int sub_title = 2130772210;

        @AttrRes
        public static final int submitBackground = 2130772179;

        @AttrRes
        public static final int subtitle = 2130771974;

        @AttrRes
        public static final int subtitleTextAppearance = 2130772188;

        @AttrRes
        public static final int subtitleTextColor = 2130772201;

        @AttrRes
        public static final int subtitleTextStyle = 2130771976;

        @AttrRes
        public static final int suggestionRowLayout = 2130772177;

        @AttrRes
        public static final int switchMinWidth = 2130772183;

        @AttrRes
        public static final int switchPadding = 2130772184;

        @AttrRes
        public static final int switchStyle = 2130772115;

        @AttrRes
        public static final int switchTextAppearance = 2130772182;

        /**
         * textAllCaps is 2130772005 = 0x25. It follows srcCompat (0x24), listItemLayout (0x23),
         * singleChoiceItemLayout (0x22), multiChoiceItemLayout (0x21), listLayout (0x20) and
         * buttonPanelSideLayout (0x1f) in that descending walk.
         */
        @AttrRes
        public static final int textAllCaps = 2130772005;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130772044;

        @AttrRes
        public static final int textAppearanceListItem = 2130772080;

        @AttrRes
        public static final int textAppearanceListItemSmall = 2130772081;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130772070;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130772069;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130772045;

        @AttrRes
        public static final int textColorAlertDialogListItem = 2130772099;

        @AttrRes
        public static final int textColorSearchUrl = 2130772071;

        /**
         * textColor_dlib is 0x100 and textSize_dlib 0x101, just above text_explain_dlib (0xff).
         * The attribute range crosses from 0xff to 0x100 here.
         */
        @AttrRes
        public static final int textColor_dlib = 2130772224;

        @AttrRes
        public static final int textSize_dlib = 2130772225;

        @AttrRes
        public static final int text_dlib = 2130772144;

        @AttrRes
        public static final int text_explain_dlib = 2130772223;

        @AttrRes
        public static final int theme = 2130772204;

        @AttrRes
        public static final int thickness = 2130772129;

        @AttrRes
        public static final int thumbTextPadding = 2130772181;

        @AttrRes
        public static final int title = 2130771971;

        /**
         * The title margin attributes run titleMargins 0xdd, titleMarginStart 0xde, titleMarginEnd
         * 0xdf, titleMarginTop 0xe0 and titleMarginBottom 0xe1, so Bottom is highest though
         * declared first.
         */
        @AttrRes
        public static final int titleMarginBottom = 2130772193;

        @AttrRes
        public static final int titleMarginEnd = 2130772191;

        @AttrRes
        public static final int titleMarginStart = 2130772190;

        @AttrRes
        public static final int titleMarginTop = 2130772192;

        @AttrRes
        public static final int titleMargins = 2130772189;

        @AttrRes
        public static final int titleTextAppearance = 2130772187;

        @AttrRes
        public static final int titleTextColor = 2130772200;

        @AttrRes
        public static final int titleTextStyle = 2130771975;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130772063;

        @AttrRes
        public static final int toolbarStyle = 2130772062;

        @AttrRes
        public static final int track = 2130772180;

        @AttrRes
        public static final int use_num_mode_dlib = 2130772207;

        @AttrRes
        public static final int voiceIcon = 2130772175;

        /**
         * windowActionBar is 2130772006 = 0x26 and windowNoTitle is 0x27. windowActionBarOverlay
         * 0x28 and windowActionModeOverlay 0x29 follow.
         */
        @AttrRes
        public static final int windowActionBar = 2130772006;

        @AttrRes
        public static final int windowActionBarOverlay = 2130772008;

        @AttrRes
        public static final int windowActionModeOverlay = 2130772009;

        /**
         * The window size attributes run windowFixedWidthMajor 0x2a, windowFixedHeightMinor 0x2b,
         * windowFixedWidthMinor 0x2c, windowFixedHeightMajor 0x2d, windowMinWidthMajor 0x2e and
         * windowMinWidthMinor 0x2f.
         */
        @AttrRes
        public static final int windowFixedHeightMajor = 2130772013;

        @AttrRes
        public static final int windowFixedHeightMinor = 2130772011;

        @AttrRes
        public static final int windowFixedWidthMajor = 2130772010;

        @AttrRes
        public static final int windowFixedWidthMinor = 2130772012;

        @AttrRes
        public static final int windowMinWidthMajor = 2130772014;

        @AttrRes
        public static final int windowMinWidthMinor = 2130772015;

        @AttrRes
        public static final int windowNoTitle = 2130772007;

        /**
         * withX_dlib is 2130772132 = 0xa4 and withY_dlib 0xa6, with numberY_dlib (0xa5) between
         * them.
         */
        @AttrRes
        public static final int withX_dlib = 2130772132;

        @AttrRes
        public static final int withY_dlib = 2130772134;
  }

  /**
   * Eight bool handles. Offsets are from 2131165184, which is 0x7f070000, and they cover
   * 0x7f070000 through 0x7f070007, in an order different from the declaration order.
   */
  public static final class bool {

        /**
         * abc_action_bar_embed_tabs is 2131165187 = 0x03, two above
         * abc_action_bar_embed_tabs_pre_jb (0x01), though it is declared first.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131165187;

        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131165185;

        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131165188;

        /**
         * abc_allow_stacked_button_bar is 2131165184 = 0x7f070000, the lowest bool, even though it
         * is declared fourth.
         */
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131165184;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131165189;

        /**
         * abc_config_allowActionMenuItemTextWithIcon is 0x02, between the two embed_tabs values.
         * abc_action_bar_expanded_action_views_exclusive is 0x04 and
         * abc_config_actionMenuItemAllCaps 0x05.
         */
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131165186;

        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131165190;

        /**
         * abc_config_showMenuShortcutsWhenKeyboardPresent is 2131165191 = 0x07, the highest bool,
         * one above abc_config_closeDialogWhenTouchOutside (0x06).
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131165191;
  }
}
