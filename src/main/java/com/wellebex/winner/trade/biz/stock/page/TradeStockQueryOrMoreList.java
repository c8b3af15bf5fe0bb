/*
 * Supplies the entries of a query or "more" list page. Both getters read the trade-system
 * configuration items for the current main type and the given activity id, and turn each item into
 * a TypeName carrying name, caption and URL. getGroupItems also buckets items by section and flags
 * the last item of each bucket as a group end. When the configuration returns an empty list, a
 * dialog on the top activity says the function is not yet available, and an empty list is
 * returned.
 */
package com.wellebex.winner.trade.biz.stock.page;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.winner.trade.biz.query.TradeQueryListBusiness;
import com.wellebex.winner.trade.model.TypeName;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TradeStockQueryOrMoreList implements TradeQueryListBusiness {
    /**
     * Set once; used both for the configuration lookup and as getActivityId's result.
     */
    private String activityId;

    public TradeStockQueryOrMoreList(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public List<TypeName> getItems() {
        List<TypeName> tradeItems = new ArrayList<TypeName>();
        ArrayList<TradeSysConfig.TradeSysConfigItem> items = HsConfiguration.getInstance().getTradeSysConfig()
                .getTradeItems(TradeTools.getMainType(), TradeTools.getTradeSysConfigActivityId(activityId), activityId);
        // A null list returns empty without a dialog; only an empty non-null list shows the
        // dialog.
        if (items != null) {
            if (items.size() == 0) {
                TradeDialogUtils.showSimpleDialog(HsActivityManager.getInstance().getTopActivity(), "暂无此功能,敬请期待...");
            } else {
                for (TradeSysConfig.TradeSysConfigItem item : items) {
                    TypeName i_item = new TypeName(item.getName(), item.getCaption());
                    // A null or empty URL leaves the TypeName's URL unset.
                    if (item.getUrl() != null && !item.getUrl().equals("")) {
                        i_item.setUrl(item.getUrl());
                    }
                    tradeItems.add(i_item);
                }
            }
        }
        return tradeItems;
    }

    @Override
    public List<TypeName> getGroupItems() {
        List<TypeName> tradeItems = new ArrayList<TypeName>();
        Map<String, List<TypeName>> tradeItemsMap = new HashMap<String, List<TypeName>>();
        ArrayList<TradeSysConfig.TradeSysConfigItem> items = HsConfiguration.getInstance().getTradeSysConfig()
                .getTradeItems(TradeTools.getMainType(), TradeTools.getTradeSysConfigActivityId(activityId), activityId);

        if (items != null) {
            if (items.size() == 0) {
                TradeDialogUtils.showSimpleDialog(HsActivityManager.getInstance().getTopActivity(), "暂无此功能,敬请期待...");
            } else {
                for (TradeSysConfig.TradeSysConfigItem item : items) {
                    TypeName i_item = new TypeName(item.getName(), item.getCaption());
                    if (item.getUrl() != null && !item.getUrl().equals("")) {
                        i_item.setUrl(item.getUrl());
                    }
                    String add = item.getSection();

                    // Items with no section share the "nogroup" bucket.
                    if (TradeTools.isEmpty(add)) {
                        add = "nogroup";
                    }
                    List<TypeName> tli = null;

                    tli = tradeItemsMap.get(add);
                    if (tli == null) {
                        tli = new ArrayList<TypeName>();
                        tradeItemsMap.put(add, tli);
                    }
                    tli.add(i_item);

                }

                // HashMap iteration order is unspecified, so groups may come out in any order,
                // while items inside a group keep their configuration order. For example, items 1,
                // 2 and 3 in sections A, B and A give the buckets A [1, 3] and B [2], with 3 and 2
                // flagged as ends.
                Set<Map.Entry<String, List<TypeName>>> entrySet = tradeItemsMap.entrySet();
                for (Iterator it = entrySet.iterator(); it.hasNext(); ) {
                    Map.Entry<String, List<TypeName>> entry = (Map.Entry) it.next();

                    List<TypeName> tli = entry.getValue();
                    // A bucket is created only when an item is added to it, so each bucket has at
                    // least one item and size - 1 is never below 0.
                    TypeName lastName = tli.get(tli.size() - 1);
                    lastName.setEndGroup(true);
                    tradeItems.addAll(tli);
                }
            }
        }
        return tradeItems;
    }

    @Override
    public String getActivityId() {
        return activityId;
    }
}
