/*
 * Names each page by a string id and keeps the global registry from id to ViewStruct, the title
 * and BaseView class that UiManager builds pages from. registView adds an entry only for an id not
 * yet present, and getViewMap hands out the live shared map, so every lookup sees one registry. A
 * separate list filled by initSkinMap records the ids that isSkin reports as skin-changing pages.
 * Most ids are hyphenated paths whose prefix is the parent node, such as buy 1-21-4-1 under the
 * buy node 1-21-4.
 */
package com.wellebex.winner.business.home.manager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 将所有的界面映射进来
 * 
 */
public class ViewMapping {
    public static final String STOCK_MYSTOCK_NEWS = "1-7-1";
    public static final String STOCK_TRADE = "trade";
    public static final String GENERAL = "general";
    public static final String FUTURES = "futures";
    public static final String FUTURES_TRADE_LIST = "2-6";
    public static final String OPTION = "option";
    public static final String MARGIN = "margin";

    public static final String STOCK_QUERY = "stock_query";
    public static final String STOCK_WITHDRAW = "1-21-4-5";

    public static final String HOME_STOCK_TRADE = "1-21";
    public static final String STOCK_TRADE_LOGIN = "1-21-1";
    // 买入节点
    public static final String STOCK_TAB = "1-21-4";
    // 买入
    public static final String STOCK_BUY = "1-21-4-1";
    // 卖出
    public static final String STOCK_SELL = "1-21-4-2";
    // 融资融券
    public static final String STOCK_MARGIN = "1-21-9";
    // 普通融资融券
    public static final String STOCK_MARGIN_NORMAL = "1-21-9-1";
    public static final String STOCK_PRODUCT = "1-50";
    public static final String STOCK_BUYBACK = "1-21-11";
    // 银证转账主界面
    public static final String STOCK_BANK_MAIN = "1-21-6";
    // 我的账户
    public static final String STOCK_MYACCOUNT = "1-53";
    public static final String STOCK_HOLD = "1-21-4-6";
    // 首页
    public static final String STOCK_HOME = "1-4";
    // 我的自选股详情
    public static final String STOCK_MYSTOCK_INFO = "STOCK_MYSTOCK_INFO";
    // 选股
    public static final String STOCK_PICK = "1-72";
    // 行情
    public static final String STOCK_QUOTE = "1-71";
    public static final String STOCK_INFO = "1-73";

    public static final String DELIST_BLOCK = "1-27";
    // 基金行情
    public static final String STOCK_FUND_QUOTE = "1-17";

    // 新三板报价转让列表（基础层和创新层）
    public static final String STOCK_SHARE_TRANSFER_SORT = "1-48";
    // 新三板详情页（报价转让系统）
    public static final String NEEQ_STOCK_SHARE_TRANSFER_SORT = "1-48-1";

    //沪港通行情模块
    //港股竞买行情
    public static final String STOCK_HK_QUOTE = "1-14";
    //已上市A+H股
    public static final String STOCK_HK_AH = "1-14-1";

    // 信息总入口――下面的"更多"
    public static final String STOCK_INFO_MAIN = "1-18";
    // 资讯界面
    public static final String STOCK_INFO_WEB = "1-18-1";
    // 需要换肤的视图id
    private static LinkedList<String> skinMap = new LinkedList<String>();

    // 存放所有注册进来的view，这是一个全局缓存
    public static Map<String, ViewStruct> viewMap = new HashMap<String, ViewStruct>();
    /**
     * Created eagerly with the class; the constructor is empty, and viewMap and skinMap are
     * static, so all state lives at class level.
     */
    private static ViewMapping viewMapping = new ViewMapping();

    private ViewMapping() {

    }

    /**
     * The first registration for an id wins; later calls with that id change neither its title nor
     * its class.
     */
    public void registView(String id, String viewName, Class className) {
        if (!viewMap.containsKey(id)) {
            viewMap.put(id, new ViewStruct(viewName, className));
        }
    }

    public static ViewMapping getInstance() {
        return viewMapping;
    }

    /**
     * Appends on every call, so repeated calls leave duplicates, which isSkin tolerates. The list
     * holds UiManager's quote pages except the option detail list, plus the watchlist, function
     * guide and quote pages.
     */
    public void initSkinMap() {
        skinMap.add(STOCK_MYSTOCK);
        skinMap.add(STOCK_FUNCTION_GUIDE_QUOTE);
        skinMap.add(STOCK_QUOTE);
        skinMap.add(STOCK_BLOCK);
        skinMap.add(STOCK_QUOTE_LIST);
        skinMap.add(STOCK_HK_SH_QUOTE);
        skinMap.add(STOCK_HK_SZ_QUOTE);
        skinMap.add(STOCK_SORT);
        skinMap.add(DA_PAN);
        skinMap.add(DELIST_BLOCK);
        skinMap.add(STOCK_FUND_QUOTE);
        skinMap.add(NEEQ_STOCK_SHARE_TRANSFER_SORT);
        skinMap.add(STOCK_SHARE_TRANSFER_SORT);
        skinMap.add(STOCK_HK_QUOTE);
        skinMap.add(STOCK_HK_AH);
        skinMap.add(STOCK_OPTION_QUOTE);
        skinMap.add(STOCK_FUTRUES_LIST);
        skinMap.add(STOCK_FUTRUES_QUOTE);
    }

    /**
     * A linear search that returns false for every id until initSkinMap has run.
     */
    public static boolean isSkin(String viewId) {
        return skinMap.contains(viewId);
    }

    public Map<String, ViewStruct> getViewMap() {
        return viewMap;
    }

    /**
     * Unlike the final ids, these non-final fields are not compile-time constants, so other
     * classes read their current value at run time instead of inlining it, and any code may
     * reassign them.
     */
    public static String STOCK_CDR_QUOTE = "1-9-3";

    public static String STOCK_UK_QUOTE = "1-9-4";

    public static String STOCK_KCB_CDR = "1-9-5";

    public static String STOCK_EIS_QUOTE = "1-9-2";

    public static String STOCK_KCB_QUOTE = "1-9-1";

    // 大盘
    public static String DA_PAN = "1-8";

    public static String STOCK_HK_SH_QUOTE = "1-36";

    public static String STOCK_HK_SZ_QUOTE = "1-68";

    public static String STOCK_SORT = "1-9";

    // 自选股页面
    public static final String STOCK_MYSTOCK = "1-7";

    // 功能导航
    public static String STOCK_FUNCTION_GUIDE_QUOTE = "1-21-31";

    public static final String STOCK_FUNCTION_GUIDE_TRADE = "1-21-32";

    public static String STOCK_QUOTE_LIST = "1-21-31-1";

    public static String STOCK_BLOCK = "1-10";
    // 认购期权
    public static final String STOCK_OPTION_QUOTE = "1-35";
    // 股指期货
    public static final String STOCK_FUTRUES_LIST = "1-13-1";
    public static final String STOCK_FUTRUES_QUOTE = "1-13";
    // 认购期权详细列表
    public static final String STOCK_OPTION_QUOTE_DETAIL_LIST = "1-35-1";

    public static final String USER_INFO = "1-55";

}
