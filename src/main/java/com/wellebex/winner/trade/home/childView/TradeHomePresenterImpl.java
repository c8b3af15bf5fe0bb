/*
 * Drives the trade home page: it builds the menu buttons from the trade system config, keeps the
 * shared trade config's current session pointed at a session of the page's trade type, and sends
 * trade requests whose replies all come back to one handler. That handler totals the floating
 * profit and loss from the position reply (function id 403) and then asks for bank capital. When
 * the capital reply (405) arrives, it merges those figures with the latest today-profit value into
 * one TradeMoney for the view. The fields floatProfitLoss, todayProfitLoss, bondRequestId and
 * shareRequestId are written by one request or reply and read by a later one, so the values shown
 * depend on reply order. Display updates check view.isAlive() first. destroy() must be called to
 * take the advert callback off the shared helper.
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
 * Presenter half of the trade home contract; it holds no Android context and reaches the UI only
 * through the view interface.
 */
public final class TradeHomePresenterImpl implements TradeHomeContract.TradeHomePresenter {

    /**
     * Captured once in the constructor; every menu lookup below goes through this instance.
     */
    private TradeSysConfig tradeSysConfig;

    /**
     * Group key passed to every config lookup; nothing in this class changes it.
     */
    private String menuGroup = "general";
    private TradeHomeContract.TradeHomeView view;
    /**
     * Reset and rebuilt on each 403 reply, then copied into TradeMoney by the 405 branch, so it
     * must be filled before the capital reply is handled.
     */
    private double floatProfitLoss;//浮动盈亏
    /**
     * Set only by the 2000 reply; if that reply has not arrived yet, the 405 branch copies the
     * previous value, or 0 on first use.
     */
    private double todayProfitLoss;//当日盈亏
    /**
     * Kept so the same instance can be removed in destroy(); non-null means it is already
     * registered.
     */
    private TradeAdvertiseHelper.Callback refreshCallback;
    /**
     * Session type value this page serves; set to 1 in the constructor and compared with Session
     * trade type values throughout.
     */
    private int tradeType;
    /**
     * Event ids returned by the two 355 sends in refresh(); the handler compares reply event ids
     * with them to tell bond results from share results.
     */
    private int bondRequestId;
    private int shareRequestId;

    /**
     * Registers itself with the view, so the view may call back into this presenter as soon as
     * construction ends.
     */
    public TradeHomePresenterImpl(TradeHomeContract.TradeHomeView view) {
        this.tradeSysConfig = HsConfiguration.getInstance().getTradeSysConfig();
        this.tradeType = 1;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public final void init() {
        // Base buttons are built first; the loop below then leaves out "1-21-4", which is the id
        // queryBaseTradeItems expands.
        queryBaseTradeItems();
        List<TradeSysConfig.TradeSysConfigItem> staticItems = new ArrayList<>();
        List<TradeSysConfig.TradeSysConfigItem> dynamicItems = new ArrayList<>();
        //功能导航
        List<TradeSysConfig.TradeSysConfigItem> columnNavigateInfos = tradeSysConfig.getGroupFunctions(menuGroup, "0");
        if (columnNavigateInfos != null) {
            int size = columnNavigateInfos.size();
            for (int i = 0; i < size; i++) {
                // Skips "1-21-4" because its children are already shown as base buttons.
                if (!columnNavigateInfos.get(i).getName().equals("1-21-4")) {
                    // Exactly these three ids go to the fixed area and any other id goes to the
                    // dynamic area; for [1-21-24, 1-21-39] the static list gets 1-21-24 and the
                    // dynamic list gets 1-21-39.
                    if ("1-21-24".equals(columnNavigateInfos.get(i).name)
                            || "1-21-52".equals(columnNavigateInfos.get(i).name)
                            || "1-21-70".equals(columnNavigateInfos.get(i).name)) {
                        staticItems.add(columnNavigateInfos.get(i));
                    } else {
                        dynamicItems.add(columnNavigateInfos.get(i));
                    }
                }
            }
            // Both lists are handed over only when the config returned a list; a null group leaves
            // the item areas untouched.
            if (view.isAlive()) {
                view.generateStaticItem(staticItems);
                view.generateDynamicItem(dynamicItems);
            }
        }
        fetchCustomTradeData();
        queryAdvertiseItem();
        if (view.isAlive()) {
            view.showLoginView(isTradeSessionActive());
        }
    }

    @Override
    public final void refresh() {
        fetchCustomTradeData();
        TradeInfoConfig tradeConfig = HsConfiguration.getInstance().getTradeConfig();
        Session session = tradeConfig.getCurrentSession();
        // Reselects only when there is no current session or it has another trade type. Example
        // with sessions of types [2, 4]: no type 1 exists, so index 0 (type 2) is passed and index
        // 1 (type 4) becomes current. With [4, 1], type 1 exists, so index 1 is chosen.
        if (session == null || session.getTradeType().getTypeValue() != tradeType) {
            // Cleared first so that, if no session matches either rule, the current session stays
            // null.
            tradeConfig.setCurrentSession(null);
            List<Session> sessions = tradeConfig.getSessions();
            boolean isExistValueType1 = false;
            for (int i = 0; i < sessions.size(); i++) {
                if (sessions.get(i).getTradeType().getTypeValue() == 1) {
                    isExistValueType1 = true;
                    break;
                }
            }
            for (int i = 0; i < sessions.size(); i++) {
                if (!isExistValueType1 && sessions.get(i).getTradeType().getTypeValue() == 4) {
                    tradeConfig.setCurrentSession(sessions.get(i));
                    break;
                } else  if (sessions.get(i).getTradeType().getTypeValue() == tradeType) {
                    tradeConfig.setCurrentSession(sessions.get(i));
                    break;
                }
            }

        }
        // Note that a type-4 fallback session does not count as active here, because
        // isTradeSessionActive compares with tradeType.
        if (view.isAlive()) {
            view.showLoginView(isTradeSessionActive());
        }
        // The IPO list is requested whether or not a trade session is active.
        requestNewStock();
        // Every request in this block needs a logged-in session of this page's type; their replies
        // all go to messageHandler.
        if (isTradeSessionActive()){
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession()!=null){
                TradeRequestAPI.querySTStocks(messageHandler, null, false);
            }
            //当日盈亏
            boolean visibility = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("today_profit_loss_value_visibility");
            if (Tools.isHCZLED() || visibility) {
                TradeQuery tradequery = new TradeQuery(2017, 2000);
                // The trade_type parameter is "1" for a session of type value 3 and "0" for any
                // other type.
                if(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3){
                    tradequery.setInfoByParam("trade_type", "1");
                }else{
                    tradequery.setInfoByParam("trade_type", "0");
                }
                // The reply is handled in the handler's 2000 branch, which stores todayProfitLoss.
                TradeRequestAPI.sendJYrequest(tradequery, messageHandler, true);
            }

            // One packet sends two queries that differ only in stock_type; the returned ids are
            // saved so the two 355 replies can be routed to bond or share text.
            TradePacket stockPacket = new TradePacket(103, 355);
            stockPacket.setInfoByParam("stock_type", "G");
            bondRequestId = TradeRequestAPI.sendJYrequest(stockPacket, messageHandler);
            stockPacket.setInfoByParam("stock_type", "4");
            shareRequestId = TradeRequestAPI.sendJYrequest(stockPacket, messageHandler);
        }
    }

    @Override
    public final void requestNewStock() {
        // Only a successful load refreshes the new-stock count; on failure the view keeps its old
        // number.
        BaseRequestAPI.requestIPOList(new BaseRequestAPI.IPOListCallback() {
            @Override
            public final void callBack(boolean success) {
                if (success && view.isAlive()) {
                    view.refreshNewStockNum();
                }
            }
        });
    }

    /**
     * Single reply sink for every request this presenter sends; it dispatches on function id, and
     * replies with any other id are ignored.
     */
    protected HsHandler messageHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Position reply: sums income_balance over all rows, leaving out stock_type "3", then
            // chains a bank capital query to this same handler so the 405 branch can build the
            // totals.
            if (event.getFunctionId() == 403) {
                // Reset here so that a reply with no rows yields 0 instead of the previous total.
                floatProfitLoss=0.0;
                TradeQuery tradeQuery = new TradeQuery(((INetworkEvent) msg.obj).getMessageBody());
                CommonDataset dataset = tradeQuery.getDataset();
                // Rewinds the cursor so nextRow() starts at the first row; dataset is then read at
                // the row the cursor is on.
                tradeQuery.beforeFirst();
                if (tradeQuery.getRowCount() > 0) {
                    floatProfitLoss=0.0;
                    while (tradeQuery.nextRow()) {
                        String stock_type = dataset.getString("stock_type", null);
                        if (stock_type != null && "3".equals(stock_type)) {
                            continue;
                        }
                        // A missing balance counts as "0", so it adds nothing.
                        String unitString = dataset.getString("income_balance", "0");
                        try {
                        // Unit suffixes are scaled out before summing. Example: "1.5万" gives
                        // 15000; "2百万" contains 万 but also 百, so it falls to the next branch and
                        // gives 2000000; "3千万" gives 30000000; "1.2亿" gives 120000000; a plain
                        // "-35.6" is added as is.
                        if(unitString.contains("万") && !unitString.contains("百") && !unitString.contains("千")){
                            String str = unitString.replace("万", "");
                            floatProfitLoss+=Double.parseDouble(str)*10000;
                            LogUtils.i("HS","转换前:"+str);
                            LogUtils.i("HS","转换后:"+Double.parseDouble(str)*10000);
                        }else if (unitString.contains("百万")){
                            String str = unitString.replace("百万", "");
                            floatProfitLoss+=Double.parseDouble(str)*1000000;
                            LogUtils.i("HS","转换前:"+str);
                            LogUtils.i("HS","转换后:"+Double.parseDouble(str)*1000000);
                        }else if (unitString.contains("千万")){
                            String str = unitString.replace("千万", "");
                            floatProfitLoss+=Double.parseDouble(str)*10000000;
                            LogUtils.i("HS","转换前:"+str);
                            LogUtils.i("HS","转换后:"+Double.parseDouble(str)*10000000);
                        }else if (unitString.contains("亿")){
                            String str = unitString.replace("亿", "");
                            floatProfitLoss+=Double.parseDouble(str)*100000000;
                            LogUtils.i("HS","转换前:"+str);
                            LogUtils.i("HS","转换后:"+Double.parseDouble(str)*100000000);
                        }else{
                            floatProfitLoss += Double.parseDouble(unitString);
                        }
                        } catch (NumberFormatException e) {
                            LogUtils.e(e.getMessage());
                        }
                        // Logs the running total rounded to a whole number.
                        LogUtils.i("HS","浮动盈亏："+new DecimalFormat("#").format(floatProfitLoss));
                    }
                }
                // Sent only after the sum is complete, so the 405 branch always reads the finished
                // floatProfitLoss for this round.
                BankCapitalQuery bankCapitalQuery = new BankCapitalQuery();
                bankCapitalQuery.setSubSystemNo(103);
                TradeRequestAPI.sendJYrequest(bankCapitalQuery, this);
            } else if (405 == event.getFunctionId()) {
                // Stays null when no row has money type "0"; the view then receives null.
                TradeMoney money = null;
                BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
                query.beforeFirst();
                while (query.nextRow()) {
                    try {
                        String curcd = query.getMoneyType();
                        // Only money type "0" rows are used; if several exist, later rows
                        // overwrite the same object's values.
                        if ("0".equals(curcd)) {
                            if (money == null) {
                                money = new TradeMoney(curcd);
                            }
                            // Unparsable amounts fall back to 0 instead of throwing.
                            money.setTotalAssetsValue(StringUtils.toDouble(query.getAssetBalance(), 0));
                            money.setFloatProfitAndLossValue(floatProfitLoss);
                            money.setTotalMarketValue(StringUtils.toDouble(query.getMarketValue(), 0));
                            money.setEnableBalances(StringUtils.toDouble(query.getEnableBalance(), 0));
                            money.setFetchBalance(StringUtils.toDouble(query.getFetchBalance(), 0));
                            money.setCurDayBreakValue(todayProfitLoss);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                if (view.isAlive()) {
                    view.setData(money);
                }

            } else if (355 == event.getFunctionId()) {//中签的结果
                TradePacket packet = new TradePacket(event.getMessageBody());
                int count = packet.getRowCount();
                String msg_ = "";
                if (count == 0) {
                    msg_ = "无中签";
                } else {
                    msg_ = "您有" + count + "只中签";
                }

                // A reply whose event id matches neither saved id is dropped, so a refresh that
                // sends new requests outdates any older replies still on their way.
                if (event.getEventId() == bondRequestId && view.isAlive()) {
                    view.showNewBondSuccess(msg_);
                } else if (event.getEventId() == shareRequestId && view.isAlive()) {
                    view.showNewShareSuccess(msg_);
                }
            } else if (2000 == event.getFunctionId()) {
                // Reads the "profit-0" field; a missing or unparsable value stores 0.0.
                TradeQuery tradequery = new TradeQuery(event.getMessageBody());
                String profit = tradequery.getInfoByParam("profit-0");
                todayProfitLoss = StringUtils.toDouble(profit, 0.0);
            }
        }

        // Failed requests leave the fields and the view as they were.
        @Override
        public void errorResult() {

        }
    };

    /**
     * Expands config item "1-21-4" under the "general_stock_trade" key into the base buttons.
     */
    @Override
    public final void queryBaseTradeItems() {
        ArrayList<TradeSysConfig.TradeSysConfigItem> columnNavigateInfos = tradeSysConfig.getTradeItems(menuGroup, "1-21-4", "general_stock_trade");
        if (view.isAlive()) {
            view.generateBaseBtn(columnNavigateInfos);
        }
    }

    /**
     * Rebuilds the user's extra trade shortcuts from a cached comma-separated id list. Example:
     * "1-21-30,1-21-39" gives two lookups, and ids unknown to the config are dropped. An empty
     * setting still passes an empty list, so the view is rebound with no items.
     */
    @Override
    public final void fetchCustomTradeData() {
        List<TradeSysConfig.TradeSysConfigItem> columnNavigateInfos = new ArrayList<>();
        String moreSetting = (String) HsConfiguration.getInstance().getDataMan().getCache().getObject("trade_more_setting");

        if (!Tools.isEmpty(moreSetting)) {
            String[] tempArray = moreSetting.split(",");
            if (tempArray.length > 0) {
                for (String each : tempArray) {
                    TradeSysConfig.TradeSysConfigItem item = tradeSysConfig.getOnlyFunction(menuGroup, each);
                    if (item != null) {
                        columnNavigateInfos.add(item);
                    }
                }
            }
        }

        if (view.isAlive()) {
            view.reBindMoreTradeView(columnNavigateInfos);
        }

    }

    /**
     * Shows the helper's current adverts at once, then registers one callback that reloads them
     * when the helper reports new images.
     */
    @Override
    public final void queryAdvertiseItem() {
        final TradeAdvertiseHelper advertiseHelper = TradeAdvertiseHelper.getInstance();
        final List<AdvertiseModel> datas = advertiseHelper.getTradeAdvertisementMode();
        if (view.isAlive()) {
            view.generateImagePager(datas);
        }
        // Guarded so that calling init() again does not stack duplicate callbacks on the shared
        // helper.
        if (refreshCallback == null) {
            refreshCallback = new TradeAdvertiseHelper.Callback() {
                @Override
                public final void refreshImages() {
                    if (view.isAlive()) {
                        // Fetches the list again at callback time instead of reusing datas, so the
                        // newest adverts are shown.
                        List<AdvertiseModel> modelList = advertiseHelper.getTradeAdvertisementMode();
                        view.processSuccLoadImage(0, modelList);
                    }
                }
            };
            advertiseHelper.addCallback(refreshCallback);
        }
    }

    @Override
    public final void destroy() {
        // The shared helper outlives the page, so the page's callback is taken off it here.
        TradeAdvertiseHelper.getInstance().removeCallback(refreshCallback);
        // Cleared so that a later queryAdvertiseItem() registers a fresh callback.
        refreshCallback = null;
    }

    /**
     * Drops the current session from the shared list, moves to the first remaining session of this
     * page's type, and then refreshes the page.
     */
    @Override
    public final void logout() {
        TradeInfoConfig tradeConfig = HsConfiguration.getInstance().getTradeConfig();
        tradeConfig.getSessions().remove(tradeConfig.getCurrentSession());
        tradeConfig.setCurrentSession(null);
        List<Session> sessions = HsConfiguration.getInstance().getTradeConfig().getSessions();
        // Example: after removal, sessions of types [4, 1] make the type-1 session current. If no
        // session remains, the current session stays null and, on that build only, an event with a
        // null session is posted.
        if (sessions.size() != 0) {
            for (int i = 0; i < sessions.size(); i++) {
                if (sessions.get(i).getTradeType().getTypeValue() == tradeType) {
                    if(Tools.isHCZLED()) {
                        EventExcute.getDefault().post(new EventMsg(sessions.get(i), "", "1"));
                    }
                    HsConfiguration.getInstance().getTradeConfig().setCurrentSession(sessions.get(i));
                    break;
                }
            }
        }else {
            if(Tools.isHCZLED()){
                System.out.println("hstrade======退出");
                EventExcute.getDefault().post(new EventMsg(null,"", "1"));
            }
        }
        // refresh() re-runs session selection, so when no type-1 session is left it can still fall
        // back to a type-4 one, which the page then shows as logged out.
        refresh();
        
    }

    /**
     * True only for a session whose type equals tradeType; a null session or a fallback session of
     * another type gives false.
     */
    private boolean isTradeSessionActive() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        return session != null && session.getTradeType().getTypeValue() == tradeType;
    }

    /**
     * Routes a menu tap: listed ids go to fixed pages with fixed extras, while any other id is
     * resolved through its config children or sent to the generic page "1-21-63".
     */
    @Override
    public final void forwardColumnBtn(String functionId, String titleName) {
        // Always passes tradeType 1, not the field.
        if(functionId.equals("1-21-30")){
            Intent intent = new Intent();
            intent.putExtra("tradeType",1);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-30", intent,false);
        }else if (functionId.equals("1-21-39")) {
            Intent intent = new Intent();
            intent.putExtra("tradeType", tradeType);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-39", intent, true);
        }else if (functionId.equals("1-21-58")) {
            Intent intent = new Intent();
            intent.putExtra("tradeType", tradeType);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-58", intent, true);
        }else if (functionId.equals("1-21-65")) {
            Intent intent = new Intent();
            view.forward("1-21-65", intent, true);
        }else if (functionId.equals("1-21-62")) {
            view.forward("1-21-62", new Intent(), false);
        }else if (functionId.equals("1-21-30")) {
            Intent intent = new Intent();
            intent.putExtra("tradeType",1);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-30", intent,false);
        }
        else if (functionId.equals("1-21-69")) {
            Intent intent = new Intent();
            intent.putExtra("tradeType", tradeType);
            view.forward("1-21-69", intent, true);
        } else if (functionId.equals("1-21-51")) {
            Intent intent = new Intent();
            intent.putExtra("function_id", functionId);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-51", intent, false);
        }else if(functionId.equals("1-21-24")){
            Intent intent = new Intent();
            intent.putExtra("tradeType", 4);
            intent.putExtra("function_id", functionId);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-63", intent, false);
        } else if (functionId.equals("1-88-1")) {
            JSONObject jsonObject = new JSONObject();
            JSONUtils.put(jsonObject, "from", "tslc");
            EventExcute.getDefault().post(new EventMsg(titleName, jsonObject.toString(), "3"));
        }else if(functionId.equals("1-88-2")){
            JSONObject jsonObject = new JSONObject();
			JSONUtils.put(jsonObject,"from" , "wsyyt");
            EventExcute.getDefault().post(new EventMsg(titleName,jsonObject.toString(), "2"));
        } else if (functionId.equals("1-21-80")){
            Intent intent = new Intent();
            intent.putExtra("tradeType", 1);
            intent.putExtra("title_name", titleName);
            view.forward("1-21-80", intent, true);
        }else {
            // Other ids are looked up as config parents: exactly one child opens that child
            // directly, with the child's caption as title.
            ArrayList<TradeSysConfig.TradeSysConfigItem> columnNavigateInfos = tradeSysConfig.getTradeItems(menuGroup, functionId, null);
            if (columnNavigateInfos != null && columnNavigateInfos.size() == 1) {
                String value = columnNavigateInfos.get(0).getName();
                String name = columnNavigateInfos.get(0).getCaption();
                Intent intent = new Intent();
                intent.putExtra("tradeType", tradeType);
                intent.putExtra("title_name", name);
                intent.putExtra("title_name", name);
                view.forward(value, intent,true);
            }else if (columnNavigateInfos != null && columnNavigateInfos.size() > 0 && "1-21-2".equals(functionId)) {
                String value = columnNavigateInfos.get(0).getName();
                String name = columnNavigateInfos.get(0).getCaption();
                Intent intent = new Intent();
                intent.putExtra("tradeType", tradeType);
                intent.putExtra("title_name", name);
                intent.putExtra("title_name", name);
                view.forward(value, intent,true);
            } else {
                // Fallback extras carry the original id and title, so the target page can decide
                // what to show from them.
                Intent intent = new Intent();
                intent.putExtra("tradeType", tradeType);
                intent.putExtra("function_id", functionId);
                intent.putExtra("title_name", titleName);
                if ("1-21-52".equals(functionId)) {
                    // The function's display setting picks the page: "tab" opens "1-21-4-47" with
                    // pageDataType 0 or 1 according to the parameter switch; any other setting
                    // opens the generic page.
                    if("tab".equals(tradeSysConfig.getOnlyFunction(menuGroup, functionId).getDisplay())){
                        if(HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_show_new_stock_type")){
                            intent.putExtra("pageDataType",0);
                        }else {
                            intent.putExtra("pageDataType",1);
                        }
                        view.forward("1-21-4-47", intent,true);
                    }else {
                        view.forward("1-21-63", intent,false);
                    }
                }
                else if("1-21-70".equals(functionId)){
                    // Opens the same tab page as "1-21-52" but always with pageDataType 2.
                    intent.putExtra("pageDataType",2);
                    view.forward("1-21-4-47", intent,true);

                }
                else {
                    // Any remaining id opens the generic page, which receives function_id to know
                    // what to load.
                    view.forward("1-21-63", intent,false);
                }
            }
        }


    }



}
