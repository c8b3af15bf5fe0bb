/*
 * Builds the tabs of the ordinary trading screen. getTabPages creates the page objects and
 * getTabNames creates the matching captions. Both choose by the session trade type read once in
 * the constructor, by the Tools flags, and by whether the trade configuration has the
 * "general_stock_query" and "general_stock_other" child items. The two lists come from separate
 * condition chains, so a change to one usually needs the same change to the other to keep page i
 * under caption i. getTabIndexByActivityId maps an activity id to a tab position, and getTitle
 * gives the fixed screen title.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.app.Activity;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.newstock.normal.NewTradeStockEntrustBuyPage;
import com.wellebex.winner.trade.biz.newstock.normal.NewTradeStockEntrustSellPage;
import com.wellebex.winner.trade.biz.query.TradeQueryListPage;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.trade.biz.query.withdraw.sx.TradeWithdrawPageForSx;
import com.wellebex.winner.trade.biz.stock.page.sx.TradeStockHoldPageForSx;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.inter.TradeMainBusiness;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public final class NormalTradeMainBusiness implements TradeMainBusiness {

    /**
     * Captured once at construction, so this instance does not see a later session change;
     * getTabNames still rereads the session for its "更多" test.
     */
    private TradeType tradeType;

    public NormalTradeMainBusiness() {
        // The configuration's current session must already exist when this business is created.
        tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType();
    }


    /**
     * The list always starts with four pages in this order: buy, sell, withdraw and hold. The last
     * two are each swapped for their Sx variant when Tools.isSXZQ() is true, and query list pages
     * follow depending on the trade type.
     */
    @Override
    public final List<TabPage> getTabPages(Activity activity, TabViewPagerController controller) {
        List<TabPage> tabPages = new ArrayList<TabPage>();
        NewTradeStockEntrustBuyPage buypage = new NewTradeStockEntrustBuyPage(activity, controller);
        // The keyboard is created right after construction, before the page is added to the list
        // handed back to the controller.
        buypage.createKeyBoard(activity);
        tabPages.add(buypage);

        NewTradeStockEntrustSellPage sellpage = new NewTradeStockEntrustSellPage(activity, controller);
        sellpage.createKeyBoard(activity);
        tabPages.add(sellpage);

        tabPages.add(Tools.isSXZQ() ? new TradeWithdrawPageForSx(activity, controller) : new TradeWithdrawPage(activity, controller));
        tabPages.add(Tools.isSXZQ() ? new TradeStockHoldPageForSx(activity, controller) : new TradeStockHoldPage(activity, controller));

        if (tradeType.isMargin()) {
            // In margin mode the "general_stock_query" list is used only with Tools.isHTZQ() or
            // Tools.isXSD() and that child item. The "general_stock_other" list follows when that
            // child item exists, except under Tools.isXSD(), as getTabNames gives no "更多" there.
            if ((TradeTools.hasChildItem("general_stock_query")
                    && Tools.isHTZQ()) || Tools.isXSD()
					&& TradeTools.hasChildItem("general_stock_query")) {
                TradeQueryListPage tradequerypage = new TradeQueryListPage(activity);
                // Each query page gets its item list from BusinessFactory by activity id and is
                // tied to the same controller as the other tabs.
                tradequerypage.setBusiness(BusinessFactory.getQueryList("general_stock_query"));
                tradequerypage.setTabViewPagerController(controller);
                tabPages.add(tradequerypage);
            }
            if (!Tools.isXSD() && TradeTools.hasChildItem("general_stock_other")) {
                TradeQueryListPage tradequerypage = new TradeQueryListPage(activity);
                tradequerypage.setBusiness(BusinessFactory.getQueryList("general_stock_other"));
                tradequerypage.setTabViewPagerController(controller);
                tabPages.add(tradequerypage);
            }

        } else {
            // Outside margin mode the query page follows whenever its child item exists. The
            // "general_stock_other" page is added only under Tools.isHXZQ() or Tools.isHCZQ().
            if (TradeTools.hasChildItem("general_stock_query")) {

                TradeQueryListPage tradequerypage = new TradeQueryListPage(activity);
                tradequerypage.setBusiness(BusinessFactory.getQueryList("general_stock_query"));
                tradequerypage.setTabViewPagerController(controller);
                tabPages.add(tradequerypage);
            }
            if ((Tools.isHXZQ() || Tools.isHCZQ()) && TradeTools.hasChildItem("general_stock_other")) {
                TradeQueryListPage tradequerypage = new TradeQueryListPage(activity);
                tradequerypage.setBusiness(BusinessFactory.getQueryList("general_stock_other"));
                tradequerypage.setTabViewPagerController(controller);
                tabPages.add(tradequerypage);
            }

        }

        return tabPages;
    }

    @Override
    public final List<String> getTabNames() {
        // The caption order follows getTabPages: three action captions, then "持仓", then the
        // optional "查询" and "更多".
        List<String> names = new ArrayList<String>();
        // Stock and margin types differ only in the first two captions. A type that is neither
        // gets no action captions here.
        if (tradeType.isStock()) {
            names.add("买入");
            names.add("卖出");
            names.add("撤单");
        } else if (tradeType.isMargin()) {
            names.add("普买");
            names.add("普卖");
            names.add("撤单");
        }

        // In margin mode "查询" needs the child item plus Tools.isHTZQ() or Tools.isXSD(), which is
        // the same test getTabPages uses.
        if (tradeType.isMargin()) {
            names.add("持仓");
            if (Tools.isHTZQ() && TradeTools.hasChildItem("general_stock_query")
                    || Tools.isXSD() && TradeTools.hasChildItem("general_stock_query")) {
                names.add("查询");
            }
        } else {
            names.add("持仓");
        }

        // For a stock type, "查询" depends on the child item alone.
        if (tradeType.isStock() && TradeTools.hasChildItem("general_stock_query")) {
            names.add("查询");
        }

        // "更多" needs the child item and then one of three cases. Under Tools.isXSD() it needs any
        // type value except 3; under Tools.isHXZQ() or Tools.isHCZQ() it is always added;
        // otherwise it needs the type value 3. The value is reread from the current session, not
        // taken from tradeType.
        if (TradeTools.hasChildItem("general_stock_other")) {

            if (Tools.isXSD()) {
				if (3 != HsConfiguration
						.getInstance().getTradeConfig().getCurrentSession()
						.getTradeType().getTypeValue()) {
					names.add("更多");
				}
            } else if (Tools.isHXZQ() || Tools.isHCZQ()) {
                names.add("更多");
			} else if (3 == HsConfiguration
					.getInstance().getTradeConfig().getCurrentSession()
					.getTradeType().getTypeValue()) {
                names.add("更多");
            }
        }
        return names;
    }

    @Override
    public final int getTabIndexByActivityId(String activityId) {
        int ret = 0;
        if (tradeType.isStock()) {
            if (activityId.equals("1-21-4-1")) {
                ret = 0;
            } else if (activityId.equals("1-21-4-2")) {
                ret = 1;
            } else if (activityId.equals("1-21-4-5")) {
                ret = 2;
            } else if (activityId.equals("1-21-4-6")) {
                ret = 3;
            } else if (activityId.equals("general_stock_query")) {
                ret = 4;
            } else if (activityId.equals("general_stock_other")) {
                ret = 5;
            }

        } else
        {
            if (activityId.equals("1-21-4-1"))
            {
                ret = 0;
            }
            else if(activityId.equals("1-21-4-2"))
            {
                ret = 1;
            }
            else if(activityId.equals("1-21-4-5"))
            {
                ret = 2;
            }
            else if(activityId.equals("1-21-4-6"))
            {
                ret = 3;
            }
            else if(activityId.equals("general_stock_other"))
            {
                ret = 4;
            }
        }
        return ret;
    }

    @Override
    public final String getTitle() {
    	return "普通交易";
    }
}
