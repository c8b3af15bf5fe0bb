/*
 * Drives the margin-trading home page by reading the "margin" group of the trade system config to
 * build button rows and route taps. It keeps the shared current trade session pointed at a
 * margin-type session. refresh() picks that session and, when it is active, sends position,
 * today-profit and new-issue queries whose replies all go to tradeHandler. The 403 reply sums
 * floating profit and then asks for capital, so the 405 reply can merge that sum and the stored
 * today value into one TradeMoney. Each view update is skipped unless the view reports itself
 * alive.
 */
package com.wellebex.winner.trade.home.childView;

import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeInfoConfig;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.network.BaseRequestAPI;
import com.wellebex.winner.business.picture.AdvertiseModel;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.utils.TradeAdvertiseHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券交易首页 Presenter
 */

public final class MarginTradeHomePresenter implements TradeHomeContract.TradeHomePresenter {

    /**
     * The view and this presenter refer to each other: the constructor passes this presenter to
     * the view through setPresenter.
     */
    private TradeHomeContract.TradeHomeView view;
    /**
     * Session type value this page works with; it is compared against session trade types and also
     * sent as the "tradeType" extra in every intent built by forwardColumnBtn.
     */
    private int marginTradeType = 3;
    /**
     * Group key passed to every TradeSysConfig lookup here, so all buttons and forwards come from
     * the "margin" section of the config.
     */
    private String groupCode = "margin";
    private TradeSysConfig tradeSysConfig = HsConfiguration.getInstance()
            .getTradeSysConfig();
    /**
     * Kept so that queryAdvertiseItem registers only one callback on the shared helper and destroy
     * can remove that same instance.
     */
    private TradeAdvertiseHelper.Callback advertiseCallback;
    /**
     * Boxed so it stays null until a function-2000 reply has been handled; the 405 branch passes
     * it on as it is, which may still be null.
     */
    private Double todayProfitLoss;
    /**
     * Running sum built by the 403 branch and read later by the 405 branch, so it only holds a
     * fresh value after a 403 reply has been processed.
     */
    private double floatProfitAndLoss;

    public MarginTradeHomePresenter(TradeHomeContract.TradeHomeView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public final void init() {
        // Base buttons come from entry "1-21-9-1", which is why the loop below leaves that entry
        // out of the custom rows.
        queryBaseTradeItems();

        // 自定义功能按钮
        List<TradeSysConfig.TradeSysConfigItem> statictItems = new ArrayList<TradeSysConfig.TradeSysConfigItem>();
        List<TradeSysConfig.TradeSysConfigItem> dynamicItems = new ArrayList<TradeSysConfig.TradeSysConfigItem>();

        List<TradeSysConfig.TradeSysConfigItem> gItems = tradeSysConfig
                .getGroupFunctions(groupCode, "0");
        if (gItems != null) {
            for (int i = 0; i < gItems.size(); i++) {

                // Items keep their config order; the three ids in the next branch go to the static
                // row and every other item except "1-21-9-1" goes to the dynamic row.
                if (gItems.get(i).getName().equals("1-21-9-1")) {
                    continue;
                } else if ("1-21-24".equals(gItems.get(i).name) ||
                        "1-21-52".equals(gItems.get(i).name) ||
                        "1-21-70".equals(gItems.get(i).name)) {
                    statictItems.add(gItems.get(i));
                    continue;
                }

                dynamicItems.add(gItems.get(i));
            }

            // Both rows are sent only when the config returned a list; with null gItems the view
            // gets neither call.
            if (view.isAlive()) {
                view.generateStaticItem(statictItems);
                view.generateDynamicItem(dynamicItems);
            }
        }
        // 广告数据更新
        queryAdvertiseItem();

        if (view.isAlive()) {
            view.showLoginView(isMarginSessionActive());
        }
    }

    @Override
    public final void refresh() {
        TradeInfoConfig tradeConfig = HsConfiguration.getInstance().getTradeConfig();
        Session currentSession = tradeConfig.getCurrentSession();
        // The shared current session is replaced when it is missing or of another type: it is
        // cleared, then the first session whose type value equals marginTradeType is chosen; if
        // none matches it stays null, and the login view below shows the logged-out state.
        if (currentSession == null || currentSession.getTradeType().getTypeValue() != marginTradeType) {
            tradeConfig.setCurrentSession(null);
            List<Session> sessions = tradeConfig.getSessions();
            for (int i = 0; i < sessions.size(); i++) {
                if (sessions.get(i).getTradeType().getTypeValue() == marginTradeType) {
                    tradeConfig.setCurrentSession(sessions.get(i));
                    break;
                }
            }
        }

        if (view.isAlive()) {
            view.showLoginView(isMarginSessionActive());
        }

        requestNewStock();
        // All queries below need an active margin session, so a logged-out page only refreshes the
        // IPO count.
        if (isMarginSessionActive()) {//拉取持仓
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
                TradeRequestAPI.querySTStocks(tradeHandler, null, true);
            }
            boolean configBoolean = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("today_profit_loss_value_visibility");
            // The today-profit query is sent only in HCZLED mode or when the visibility flag is
            // set; the handler's 2000 branch stores the value, and it reaches the screen with the
            // next 405 reply.
            if (Tools.isHCZLED() || configBoolean) {
                TradeQuery query = new TradeQuery(2017, 2000);
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                    query.setInfoByParam("trade_type", "1");
                } else {
                    query.setInfoByParam("trade_type", "0");
                }
                TradeRequestAPI.sendJYrequest(query, tradeHandler, true);
            }
            //新股，新债
            TradePacket tradePacket = new TradePacket(112, 355);
            tradePacket.setInfoByParam("stock_type", "G");
            bondRequestId = TradeRequestAPI.sendJYrequest(tradePacket, tradeHandler);
            tradePacket.setInfoByParam("stock_type", "4");
            shareRequestId = TradeRequestAPI.sendJYrequest(tradePacket, tradeHandler);
        }
    }

    @Override
    public final void requestNewStock() {
        // The view's new-stock count is refreshed only on success; a failed request leaves the
        // view untouched.
        BaseRequestAPI.requestIPOList(new BaseRequestAPI.IPOListCallback() {
            @Override
            public final void callBack(boolean isSuccess) {
                if (isSuccess) {
                    if (view.isAlive()) {
                        view.refreshNewStockNum();
                    }
                }
            }
        });
    }

    @Override
    public final void queryBaseTradeItems() {
        // The resulting list is handed to generateBaseBtn as returned, without a null check here.
        ArrayList<TradeSysConfig.TradeSysConfigItem> baseTradeItems = tradeSysConfig.getTradeItems(groupCode, "1-21-9-1", "margin_stock_trade");
        if (view.isAlive()) {
            view.generateBaseBtn(baseTradeItems);
        }
    }

    @Override
    public final void fetchCustomTradeData() {
    }

    private int bondRequestId;
    private int shareRequestId;

    /**
     * Single reply handler for every request sent from this presenter; it branches on the reply's
     * function id, and ids not listed below are ignored.
     */
    protected HsHandler tradeHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getFunctionId() == 403) {
                // Reset before summing so a new reply never adds to the total from an earlier one.
                floatProfitAndLoss = 0;
                TradeQuery packet = new TradeQuery(event.getMessageBody());
                CommonDataset cds = packet.getDataset();

                packet.beforeFirst();
                //此处遍历 算出盈亏总和
                if (packet.getRowCount() > 0) {
                    floatProfitAndLoss = 0;
                    while (packet.nextRow()) {
                        String stock_type = cds.getString("stock_type", null);
                        // Rows with stock_type "3" are left out of the floating profit total.
                        if (stock_type != null && "3".equals(stock_type)) {
                            continue;
                        }

                        String incomeBalance = cds.getString("income_balance", "0");
                        // Amounts may carry a Chinese unit suffix that is stripped and multiplied
                        // back: "1.5万" gives 15000, "2百万" gives 2000000 (it contains 百, so the
                        // first test fails), "3千万" gives 30000000 and "1亿" gives 100000000; a bare
                        // "-120.5" is added as is.
                        try {
                        if (incomeBalance.contains("万") && !incomeBalance.contains("百") && !incomeBalance.contains("千")) {
                            String strb = incomeBalance.replace("万", "");
                            floatProfitAndLoss += (Double.parseDouble(strb) * 10000);
                            LogUtils.i("HS", "转换前:" + strb);
                            LogUtils.i("HS", "转换后:" + Double.parseDouble(strb) * 10000);
                        } else if (incomeBalance.contains("百万")) {
                            String strb = incomeBalance.replace("百万", "");
                            floatProfitAndLoss += (Double.parseDouble(strb) * 1000000);
                            LogUtils.i("HS", "转换前:" + strb);
                            LogUtils.i("HS", "转换后:" + Double.parseDouble(strb) * 1000000);
                        } else if (incomeBalance.contains("千万")) {
                            String strb = incomeBalance.replace("千万", "");
                            floatProfitAndLoss += (Double.parseDouble(strb) * 10000000);
                            LogUtils.i("HS", "转换前:" + strb);
                            LogUtils.i("HS", "转换后:" + Double.parseDouble(strb) * 10000000);
                        } else if (incomeBalance.contains("亿")) {
                            String strb = incomeBalance.replace("亿", "");
                            floatProfitAndLoss += (Double.parseDouble(strb) * 100000000);
                            LogUtils.i("HS", "转换前:" + strb);
                            LogUtils.i("HS", "转换后:" + Double.parseDouble(strb) * 100000000);
                        } else {
                            floatProfitAndLoss += Double.parseDouble(incomeBalance);
                        }
                        } catch (NumberFormatException e) {
                            // A row whose amount cannot be parsed adds nothing, and the sum built
                            // so far is kept.
                            LogUtils.e(e.getMessage());
                        }
                        LogUtils.i("HS", "浮动盈亏：" + new DecimalFormat("#").format(floatProfitAndLoss));
                    }
                }
                // Capital is requested only after the sum is finished, so the 405 reply below
                // always reads a completed floatProfitAndLoss.
                BankCapitalQuery query = new BankCapitalQuery();
                query.setSubSystemNo(112);
                TradeRequestAPI.sendJYrequest(query, tradeHandler);
            } else if (405 == event.getFunctionId()) {//账户信息返回后要刷新account信息ui
                // 解析数据
                BankCapitalQuery packet = new BankCapitalQuery(event.getMessageBody());
                packet.beforeFirst();
                TradeMoney tradeMoney = null;

                while (packet.nextRow()) {

                    try {
                        String moneyType = packet.getMoneyType();  // 币种

                        // Only rows with money type "0" fill the TradeMoney; when no such row
                        // exists, null is passed to view.setData. If several match, later rows
                        // overwrite the same object's values.
                        if ("0".equals(moneyType)) {
                            if (tradeMoney == null) {
                                tradeMoney = new TradeMoney(moneyType);
                            }
                            // Each capital field is read with 0.0 as the fallback value.
                            tradeMoney.setTotalAssetsValue(StringUtils.toDouble(packet.getAssetBalance(), 0.0));//总资产
                            tradeMoney.setFloatProfitAndLossValue(floatProfitAndLoss);//浮动盈亏
                            tradeMoney.setTotalMarketValue(StringUtils.toDouble(packet.getMarketValue(), 0.0));//总市值
                            tradeMoney.setEnableBalances(StringUtils.toDouble(packet.getEnableBalance(), 0.0));//可用资金
                            tradeMoney.setFetchBalance(StringUtils.toDouble(packet.getFetchBalance(), 0.0));//可取资金
                            tradeMoney.setCurDayBreakValue(todayProfitLoss);//当日盈亏
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                if (view.isAlive()) {
                    view.setData(tradeMoney);
                }
            } else if (355 == event.getFunctionId()) {
                TradePacket tradePacket = new TradePacket(event.getMessageBody());
                int rowCount = tradePacket.getRowCount();
                String str = "无中签";
                // The count of result rows becomes the message, e.g. 2 rows gives "您有2只中签" and 0
                // rows gives "无中签".
                if (rowCount != 0) {
                    str = "您有" + rowCount + "只中签";
                }
                // The event id, not the function id, tells which of the two 355 requests from
                // refresh this reply answers.
                if (event.getEventId() == bondRequestId && view.isAlive()) {
                    view.showNewBondSuccess(str);
                } else if (event.getEventId() == shareRequestId && view.isAlive()) {
                    view.showNewShareSuccess(str);
                }
            } else if (2000 == event.getFunctionId()) {
                TradeQuery query = new TradeQuery(event.getMessageBody());
                // Only stored here with 0.0 as the fallback; it reaches the view through the next
                // 405 reply.
                todayProfitLoss = StringUtils.toDouble(query.getInfoByParam("profit-0"), 0.0);
            }
        }

        @Override
        public void errorResult() {
        }
    };

    @Override
    public final void queryAdvertiseItem() {

        final TradeAdvertiseHelper advertiseHelper = TradeAdvertiseHelper.getInstance();
        // Cached margin ads are shown at once, and the callback below replaces them on the view
        // when the helper calls refreshImages.
        List<AdvertiseModel> datas = advertiseHelper.getMarginAdvertisementMode();

        if (view.isAlive()) {
            view.generateImagePager(datas);
        }

        // The null check stops repeated calls from adding a second callback; after destroy sets
        // the field to null, a later call registers a new one.
        if (advertiseCallback == null) {
            advertiseCallback = new TradeAdvertiseHelper.Callback() {
                @Override
                public final void refreshImages() {
                    if (view.isAlive()) {
                        List<AdvertiseModel> models = advertiseHelper.getMarginAdvertisementMode();
                        // The reloaded list is always shown from index 0.
                        view.processSuccLoadImage(0, models);
                    }
                }
            };
            advertiseHelper.addCallback(advertiseCallback);
        }
    }

    @Override
    public final void destroy() {
        // The shared helper outlives the page, so the page's callback is taken off it here.
        TradeAdvertiseHelper.getInstance().removeCallback(advertiseCallback);
        advertiseCallback = null;
    }

    @Override
    public final void logout() {
        TradeInfoConfig tradeConfig = HsConfiguration.getInstance().getTradeConfig();
        // The current session is removed from the shared list before the search, so the search can
        // never choose the session just logged out.
        tradeConfig.getSessions().remove(tradeConfig.getCurrentSession());
        tradeConfig.setCurrentSession(null);
        List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
        if (sessions.size() != 0) {
            // Without HCZLED the loop scans until the first margin session and selects it. In
            // HCZLED mode it posts an event for whichever session sits at index 0 and stops: a
            // margin session is both posted and selected, any other one is posted without being
            // selected.
            for (int i = 0; i < sessions.size(); i++) {
                if (sessions.get(i).getTradeType().getTypeValue() == marginTradeType) {
                    if (Tools.isHCZLED()) {
                        EventExcute.getDefault().post(new EventMsg(sessions.get(i), "", "1"));
                    }
                    HsConfiguration.getInstance().getTradeConfig().setCurrentSession(sessions.get(i));
                    break;
                }
                if (Tools.isHCZLED()) {
                    EventExcute.getDefault().post(new EventMsg(sessions.get(i), "", "1"));
                    break;
                }
            }
        } else {
            // With no sessions left, HCZLED mode still posts an event, with a null session.
            if (Tools.isHCZLED()) {
                EventExcute.getDefault().post(new EventMsg(null, "", "1"));
            }
        }
        // refresh re-checks the selection and updates the login view and the data for the new
        // current session.
        refresh();
    }

    /**
     * 检测融资session是否可用
     */
    private boolean isMarginSessionActive() {
        Session s = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        // True only when a current session exists and its type value equals marginTradeType.
        if (s == null || s.getTradeType().getTypeValue() != marginTradeType) {
            return false;
        }

        return true;
    }

    @Override
    public final void forwardColumnBtn(String functionId, String titleName) {

        Intent intent;
        // 名称 取功能名（显示名），也可取函数返回的
        if (functionId.equals("1-21-69")) {
            intent = new Intent();
            intent.putExtra("tradeType", marginTradeType);
            view.forward("1-21-69", intent, true);
            return;
        }

        ArrayList<TradeSysConfig.TradeSysConfigItem> tradeItems = tradeSysConfig.getTradeItems(groupCode, functionId, null);
        // When the config maps the id to exactly one item, that item's name is the forward target
        // and its caption the title; target "1-21-4-47" also gets pageDataType 2.
        if (tradeItems != null && tradeItems.size() == 1) {
            String name = tradeItems.get(0).getName();// 功能号,用于直接转到交易功能
            String caption = tradeItems.get(0).getCaption();// 功能名称, 显示用的名字

            intent = new Intent();
            intent.putExtra("tradeType", marginTradeType);
            intent.putExtra("title_name", caption);
            intent.putExtra("title_name", caption);

            if ("1-21-4-47".equals(name)) {
                intent.putExtra("pageDataType", 2);
            }
            view.forward(name, intent, true);
        } else if (tradeItems != null && tradeItems.size() > 0 && "1-21-2".equals(functionId)) {
            String name = tradeItems.get(0).getName();// 功能号,用于直接转到交易功能
            String caption = tradeItems.get(0).getCaption();// 功能名称, 显示用的名字

            intent = new Intent();
            intent.putExtra("tradeType", marginTradeType);
            intent.putExtra("title_name", caption);
            intent.putExtra("title_name", caption);
            view.forward(name, intent, true);
        } else if (functionId.equals("1-88-2")) {
            // This id opens no page here; it posts an event carrying titleName and the JSON
            // {"from":"wsyyt"} with type "2".
            JSONObject jo = new JSONObject();
            JSONUtils.put(jo, "from", "wsyyt");
            EventExcute.getDefault().post(new EventMsg(titleName, jo.toString(), "2"));
        } else {
            // Every other id, including ids the config does not know, goes to a generic page with
            // function_id and the caller's titleName as extras.
            intent = new Intent();
            intent.putExtra("tradeType", marginTradeType);
            intent.putExtra("function_id", functionId);
            intent.putExtra("title_name", titleName);
            if ("1-21-52".equals(functionId)) {
                // 如果普通新股配置成tab，直接转入新股页面
                if ("tab".equals(tradeSysConfig.getOnlyFunction("general", functionId).getDisplay())) {

                    // 新股新债是否用新的两列
                    boolean is_show_new_stock_type = HsConfiguration.getInstance()
                            .getParamConfig().getConfigBoolean("is_show_new_stock_type");
                    // The config flag selects pageDataType 0 when set and 1 otherwise, while
                    // "1-21-70" below always sends 2, so the one target page can tell the three
                    // entries apart.
                    if (is_show_new_stock_type) {
                        intent.putExtra("pageDataType", 0);
                    } else {
                        intent.putExtra("pageDataType", 1);
                    }

                    view.forward("1-21-4-47", intent, true);
                } else {
                    view.forward("1-21-63", intent, false);
                }
            } else if ("1-21-70".equals(functionId)) {
                intent.putExtra("pageDataType", 2);
                view.forward("1-21-4-47", intent, true);
            } else {
                view.forward("1-21-63", intent, false);
            }
        }
    }
}
