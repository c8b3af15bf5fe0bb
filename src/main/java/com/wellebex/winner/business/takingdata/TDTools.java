/*
 * Gates analytics calls behind a configuration switch and forwards each one to a handler chosen by
 * Tools.isHTZQ or Tools.isSXZQ. Every method re-reads the "talkigdata_enable" parameter from
 * HsConfiguration and acts only when it equals "1". The page, bottom-menu, login and buy-stock
 * methods then go to HTTDTools, and the three-argument click method goes to SXTDTools. The
 * activity-id method resolves its key through TDEvent before calling TDBaseTools.onEvent. Some
 * methods swallow any exception in an empty catch, while the click, bottom-menu and activity-id
 * methods let exceptions reach the caller.
 */
package com.wellebex.winner.business.takingdata;

import android.content.Context;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.hundusn.statistic.TDBaseTools;

/**
 * talkingData封装
 */
public class TDTools {

    /**
     * 初始化方法
     */
    public static void TDInit(final Context context, final boolean needCrashReport, final boolean isHtzq) {
        try {
            // TDInit has no HTZQ or SXZQ check. If getConfig were to return null, equals would
            // throw, the catch would absorb it, and init would be skipped without notice.
            if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")) {
                TDBaseTools.TDInit(context, needCrashReport, isHtzq);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 手动记录界面开始
     */
    public static void onPageStart(final Context context, final String pageId) {
        try {
            // With &&, Tools.isHTZQ is evaluated only when the switch reads "1".
            if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
                && Tools.isHTZQ()) {
                HTTDTools.onPageStart(context, pageId);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 手动记录界面结束
     */
    public static void onPageEnd(final Context context, final String pageId) {
        try {
            if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
                && Tools.isHTZQ()) {
                HTTDTools.onPageEnd(context, pageId);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 记录底部菜单栏点击事件
     *
     * @param eventId 底部菜单栏的ID
     */
    public static void onBottomEvent(final Context context, final String eventId) {
        // There is no try here, so an exception from the config lookup or from HTTDTools
        // propagates to the caller.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
            && Tools.isHTZQ()) {
            HTTDTools.onBottomEvent(context, eventId);
        }

    }

    /**
     * 普通点击事件记录
     */
    public static void onClickEvent(final Context context, final String eventId) {
        if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")) {
            // The branches are exclusive. When isHTZQ is true, SXTDTools is not called even if
            // isSXZQ is also true, and when neither holds nothing is reported.
            if (Tools.isHTZQ()) {
                HTTDTools.onClickEvent(context, eventId);
            } else if (Tools.isSXZQ()) {
                SXTDTools.onClickEvent(context, eventId);
            }

        }
    }

    /**
     * 点击事件的另一个接口
     */
    public static void onClickEvent(final Context context, final String eventId, final String map) {
        // Only the SXZQ path takes the extra map string, so under HTZQ this overload reports
        // nothing.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
            && Tools.isSXZQ()) {
            SXTDTools.onClickEvent(context, eventId, map);
        }
    }

    /**
     * 交易登录上报
     */
    public static void onLoginEvent(final Context context, final String accountId, final TradeType tradeType) {
        try {
            // A null tradeType is rejected before the config is read, so HTTDTools never receives
            // null.
            if (null != tradeType
                && HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
                && Tools.isHTZQ()) {
                HTTDTools.onLoginEvent(context, accountId, tradeType);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 交易事件上报
     */
    public static void onBuystockEvent(final Context context, final String entrustBs, final boolean talkingdataLogin,
                                       int flag) {
        try {
            if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
                && Tools.isHTZQ()) {
                HTTDTools.onBuystockEvent(context, entrustBs, talkingdataLogin, flag);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 版本活动ID对接具体统计项
     */
    public static void onClickEventByActivityId(Context context, String activityId) {
        if (HsConfiguration.getInstance().getParamConfig().getConfig("talkigdata_enable").equals("1")
                && Tools.isSXZQ()) {
            // Checking containsKey first means an unknown id, such as "1-21-5-13", reports nothing
            // instead of dereferencing null. Both getInstance calls return the same map.
            if (TDEvent.getInstance().getEventMap().containsKey(activityId)) {
                TDEvent.Event event = TDEvent.getInstance().getEventMap().get(activityId);
                // Sends the entry's shared id with its label; for example, "1-21-5-2" sends
                // "100048" with "申购".
                TDBaseTools.onEvent(context, event.eventId, event.eventLabel);
            }

        }
    }

}
