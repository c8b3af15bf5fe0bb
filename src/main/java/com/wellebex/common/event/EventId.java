/*
 * Declares string ids for events exchanged between modules, covering navigation to trade, expert,
 * message and customer-service pages, quick-trade actions, bottom-menu display, unread messages,
 * skin changes, push start and payment or share completion. Each value is its constant's name in
 * lower case, and all 29 are distinct, so a plain string comparison identifies the event. A new id
 * that reused an existing string would make two events indistinguishable.
 */
package com.wellebex.common.event;

public class EventId {

    //跳转到交易模块
    public static final String FORWARD_TRADE = "forward_trade";
    //第三方登录，快捷交易
    public static final String QUICK_TRADE = "quick_trade";
    public static final String XSD_CARE = "xsd_care";
    //设置登录专家
    public static final String UPADV_SET_LOGIN = "upadv_set_login";
    //跳转到专家模块
    public static final String FORWARD_UPADV = "forward_upadv";
    //跳转到消息模块
    public static final String FORWARD_MESSAGE = "forward_message";
    //跳转到智能客服
    public static final String FORWARD_ZNKF = "forward_znkf";


    //快捷交易关闭
    public static final String QUICK_TRADE_CLOSE = "quick_trade_close";

    //微信分享成功
    public static final String WX_SHARE_SUCCESS = "wx_share_success";

    //皮肤切换
    public static final String SKIN_CHANGED = "skin_changed";
    //显示隐藏底部
    public static final String DISPLAY_BOTTOM_MENU = "display_bottom_menu";
    /**
     * Showing and hiding use two separate ids, so the id alone tells them apart without reading
     * any payload.
     */
    public static final String HIDE_BOTTOM_MENU = "hide_bottom_menu";

    //推送sdk初始化
    public static final String START_APP_PUSH = "start_app_push";

    //查询消息中心未读消息
    public static final String QUERY_UNREAD_MSG = "query_unread_msg";

    //未读消息显示
    public static final String UNREAD_MSG_COUNT = "unread_msg_count";
    //普通交易刷新自选股行情
    public static final String REFRESH_MYSTOCK = "refresh_mystock";
    //快速切换tab
    public static final String QUICK_CLICK_TAB = "quick_click_tab";
    //快捷交易设置价格
    public static final String QUICK_SET_PRICE = "quick_set_price";
    //快捷交易切换代码
    public static final String QUICK_CHANGE_CODE = "quick_change_code";
    //快捷交易跳转普通交易
    public static final String QUICK_FORWARD_TRADE = "quick_forward_trade";
    //行情快速底部快捷交易
    public static final String QUOTE_BOTTOM_FORWARD_TRADE = "quote_bottom_forward_trade";


    //保存账号到历史记录
    public static final String SAVE_ACCOUNT_TO_HISTORY = "save_account_to_history";
    //交易账户加载完成
    public static final String TRADE_ACCOUNT_LOAD = "trade_account_load";

    //H5调起原生其它页面
    public static final String H5_OPEN_APP = "h5_open_app";

    //自动升级安装完成
    public static final String OVER_INSTALL="over_install";

    //sx基础数据接口请求完成发送的事件
    public static final String MACS_CONNECT_SUCCESS = "macs_connect_success";

    //推送短信服务
    public static final String MESSAGE_CONNECT = "message_connect";


    public static final String BONREE_INIT = "bonree_init";
    //微信支付成功回调后
    public static final String WX_PAY_FINISH = "wx_pay_finish";

}
