/*
 * Reads trade menu items from the shared trade system configuration for the menu fragment.
 * getTabItems returns the configured tabs unchanged. getTradeItems fetches one flat list and wraps
 * it as a single tab, so callers can handle both shapes the same way.
 */
package com.wellebex.winner.trade.base.menu;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装业务逻辑
 */
public final class ColumnItemPresenter {
    private TradeSysConfig tradeSysConfig;
    private ListColumnItemFragment fragment;

    public ColumnItemPresenter(ListColumnItemFragment fragment) {
        this.fragment = fragment;
        tradeSysConfig = HsConfiguration.getInstance().getTradeSysConfig();
    }

    public final List<List<TradeSysConfig.TradeSysConfigItem>> getTabItems(String limitTdtype, String functionId) {
        return tradeSysConfig.getTabItems(limitTdtype, functionId);
    }

    /**
     * Always returns an outer list holding exactly one tab.
     */
    public final List<List<TradeSysConfig.TradeSysConfigItem>> getTradeItems(String limitTdtype, String functionId) {
        List<List<TradeSysConfig.TradeSysConfigItem>> tabList = new ArrayList<>();
        // The third argument is passed as null.
        List<TradeSysConfig.TradeSysConfigItem> items = tradeSysConfig.getTradeItems(limitTdtype, functionId, null);
        tabList.add(items);
        return tabList;
    }
}
