/*
 * Routes event-bus messages for the trade module to trade actions: loading account data, opening
 * trade pages, saving an account to history, and driving the quick-trade panel owned by the
 * TradeDispatcher singleton. handMessage casts each message to EventAction, ignores any whose
 * module name is not "trade_module" (the same name getModuleName reports), then picks one branch
 * by event id; an unknown id does nothing. The quick-trade branches share the dispatcher's panel
 * as state: setting a price, closing and changing code act on it only when getQuickOperateView
 * returns non-null.
 */
package com.wellebex.winner.trade.eventbus;

import android.content.Intent;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.event.ModuleEventInterface;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.PageForwardData;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.base.TradeApplication;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import org.greenrobot.eventbus.EventBus;

public final class TradeModuleEventHandler implements ModuleEventInterface {

    @Override
    public final String getModuleName() {
        return "trade_module";
    }

    @Override
    public final void handMessage(Object message) {

        // The cast assumes every message delivered here is an EventAction; any other object throws
        // ClassCastException before the module check.
        EventAction eventAction = (EventAction) message;
        if ("trade_module".equals(eventAction.getModuleName())) {
            if ("trade_account_load".equals(eventAction.getEventId())) {   //加载账户信息
                TradeAccountUtils.loadStockAccountAndUserInfo(null);
            } else if ("quick_forward_trade".equals(eventAction.getEventId())) {
                TradeDispatcher.getInstance().handleTradeIntent(eventAction.getEventObj());
            } else if ("quote_bottom_forward_trade".equals(eventAction.getEventId())) { //通过行情bottom按钮下单
                TradeDispatcher.getInstance().startTradeIntent(eventAction.getEventObj());
            } else if ("save_account_to_history".equals(eventAction.getEventId())){     //保存账户到历史记录
                // The event object is cast to String, so it must be the account text or null; a
                // database helper is fetched from the application on each call.
                TradeAccountUtils.saveAccountToHistoryList(DBUtils.getInstance(TradeApplication.getApplication()), (String) eventAction.getEventObj(), false);
            } else if ("forward_trade".equals(eventAction.getEventId())){   //跳转到交易页面,这里的bean必须是PageForwardData类型
                // A payload of any other type is silently ignored instead of failing a cast.
                if (eventAction.getEventObj() instanceof PageForwardData) {
                    PageForwardData forwardData = (PageForwardData) eventAction.getEventObj();
                    TradeForwardUtils.openTradeActivity(forwardData.getContext(), forwardData.getToActivityId(), forwardData.getIntent());
                }
            } else if ("quick_trade".equals(eventAction.getEventId())){   //点击快捷交易
                Intent intent = (Intent) eventAction.getEventObj();
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                // The trade type defaults to 1 when the intent has no "tradeType" extra; for
                // example an intent with 3 while the current session's type value is 1 goes to the
                // ordinary-trade branch.
                int tradeType = intent.getIntExtra("tradeType", 1);
                boolean supportCurrentType  = session != null && session.getTradeType().getTypeValue() == tradeType;
                if (supportCurrentType) {   //如果是当前类型
                    // The panel is shown only when a top activity exists to host it; otherwise the
                    // event is dropped.
                    if (HsActivityManager.getInstance().getTopActivity() != null) {
                        TradeDispatcher.getInstance().showQuickOperate((Intent) eventAction.getEventObj());
                    }
                } else {    //打开普通交易
                    // Only a request for type 3 is refused when the configuration has no type 3;
                    // any other type falls through to the forward below.
                    boolean supportType = HsConfiguration.getInstance().getTradeConfig().getTradeType(3) != null;
                    if (!supportType && tradeType==3) {
                        Tools.showToast("暂不支持融资融券业务，如有疑问请咨询营业部");
                        return;
                    }
                    TradeForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(), "1-21-1", (Intent) eventAction.getEventObj());
                }
            } else if ("quick_set_price".equals(eventAction.getEventId())){
                //通知快捷交易高亮显示点击的按钮
                EventAction action = new EventAction("trade_module", "quick_click_tab");
                // The tab-highlight event carries whether the panel was already showing, and is
                // posted before the price reaches the panel.
                action.setEventObj(TradeDispatcher.getInstance().isQuickOperateShowing());   //通知快捷交易
                EventBus.getDefault().post(action);

                if (TradeDispatcher.getInstance().getQuickOperateView() != null) {
                    // String.valueOf turns the payload into text, so a null payload arrives as
                    // "null".
                    TradeDispatcher.getInstance().getQuickOperateView().handleFicePrice(String.valueOf(eventAction.getEventObj()));
                }
            } else if ("quick_trade_close".equals(eventAction.getEventId())){   //关闭快捷交易
                if (TradeDispatcher.getInstance().getQuickOperateView() == null) return;
                TradeDispatcher.getInstance().dismissQuickOperate();
            }else if ("quick_change_code".equals(eventAction.getEventId())){   //快捷交易输入代码
                if (TradeDispatcher.getInstance().getQuickOperateView() == null) return;

                // Only a code type that Tools.isStockAB accepts is loaded into the open panel; any
                // other code type closes the panel instead.
                if (Tools.isStockAB(((Stock)eventAction.getEventObj()).getCodeType())) {
                    TradeDispatcher.getInstance().getQuickOperateView().changeCode(((Stock)eventAction.getEventObj()));
                } else {
                    TradeDispatcher.getInstance().dismissQuickOperate();
                }
            }
        }

    }
}
