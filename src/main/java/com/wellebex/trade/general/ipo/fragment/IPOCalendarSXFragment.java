/*
 * Reuses the parent IPO calendar fragment's layout, fields and purchase-all flow, but builds a
 * different set of three pages: listed-soon, future and market-performance list views. It routes
 * the stock query through its own private mHandler. That handler skips replies once the fragment
 * has no activity and updates the views through the activity's UI thread. tradeQuery,
 * ipoPurchaseItems, queryListView, purchaseAll and context are inherited. As a result, setItem and
 * the purchase-all click fill and read the same list the parent declares.
 */
package com.wellebex.trade.general.ipo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.trade.general.ipo.activity.IPONewStockActivity;
import com.wellebex.trade.general.ipo.views.FutureSXCalendarListView;
import com.wellebex.trade.general.ipo.views.ListedSoonCalendarListView;
import com.wellebex.trade.general.ipo.views.MarketPerformCalendarListView;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class IPOCalendarSXFragment extends IPOCalendarFragment {

    /**
     * Separate from the parent's private field of the same name; it holds the listed-soon page,
     * whose items the purchase-all click prefers.
     */
    private ListedSoonCalendarListView listView1;

    public IPOCalendarSXFragment() {
    }

    public IPOCalendarSXFragment(Context context) {
        super(context);
    }

    /**
     * Replaces the parent's setup entirely; super is not called, so none of the parent's pages are
     * created.
     */
    @Override
    protected void onWellebexInitPage() {

        mTabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        List<String> types = new ArrayList<String>();
        List fragments = new ArrayList();
        types.add("即将发行");
        types.add("已发行待上市");
        types.add("上市表现");

        htTabView.setTabItems(types);
        listView1 = new ListedSoonCalendarListView(context, this);
        listView1.getIpoPurchaseItems();


        FutureSXCalendarListView listView2 = new FutureSXCalendarListView(context, this);

        MarketPerformCalendarListView listView3 = new MarketPerformCalendarListView(context, this);

        // Pages are listed in the same order as the labels in types; keep them in step.
        fragments.add(listView1);
        fragments.add(listView2);
        fragments.add(listView3);

        // The host activity must be an IPONewStockActivity; any other host makes this cast throw
        // ClassCastException.
        listView1.setActivity((IPONewStockActivity) getActivity());
        // Dispatches to this class's override, so the reply is delivered to this class's mHandler
        // and not the parent's.
        requetStockList();

        adapter = new TabPageAdapter(fragments);
        mTabPager.setOffscreenPageLimit(3);
        mTabPager.setAdapter(adapter);
        mTabPager.setHTTabView(htTabView);

        purchaseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                    Intent newIntent = new Intent();
                    Bundle b = new Bundle();
                    if (listView1 != null && listView1.getIpoPurchaseItems() != null) {
                        b.putSerializable("purchase_all", (Serializable) listView1.getIpoPurchaseItems());
                    } else {
                        b.putSerializable("purchase_all", (Serializable) ipoPurchaseItems);
                    }
                    SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 1);
                    newIntent.putExtras(b);
                    TradeForwardUtils.forward(context, "1-21-4-14-10", newIntent);
                }
            }
        });
    }

    /**
     * Private and distinct from the parent's mHandler; only requests sent by this class's
     * requetStockList reply here.
     */
    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            final INetworkEvent event = (INetworkEvent) msg.obj;
            tradeQuery = new TradeQuery(event.getMessageBody());
            // Results reach the UI thread through the host activity, so a response that arrives
            // after the fragment has left its activity is dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tradeQuery.getRowCount() > 0) {
                        setItem(tradeQuery);
                    }
                    if (queryListView != null) {
                        queryListView.setDataSet(tradeQuery);
                    }
                }
            });


        }

        @Override
        public void errorResult() {
        }


    };

    /**
     * Picks the interface number the same way as the parent (type 3 gives 112, otherwise 103). It
     * is overridden so the request names this class's mHandler; the inherited version would send
     * replies to the parent's handler.
     */
    @Override
    public void requetStockList() {
        int interfaceNo = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null&&HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() != 1) {
            interfaceNo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3 ? 112 : 103;
        }
        TradeQuery tradeQuery = new TradeQuery(interfaceNo, 107);
        tradeQuery.setInfoByParam("position_str", "");
        TradeRequestAPI.sendJYrequest(tradeQuery, mHandler, true);
    }

    /**
     * Same row-to-item mapping as the parent, appending to the inherited ipoPurchaseItems without
     * clearing it.
     */
    @Override
    public void setItem(TradeQuery tradeQuery) {
        for (int i = 0; i < tradeQuery.getRowCount(); i++) {
            tradeQuery.setIndex(i);
            IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
            ipoPurchaseItem.setStockName(tradeQuery.getInfoByParam("stock_name"));
            ipoPurchaseItem.setStockCode(tradeQuery.getInfoByParam("stock_code"));
            String purchasePrice = tradeQuery.getInfoByParam("last_price");
            try {
                purchasePrice = TradeTools.formatBalance(purchasePrice, 2);
            } catch (Exception e) {
                purchasePrice = "--";
            }
            ipoPurchaseItem.setMaxPurchaseAmount(tradeQuery.getInfoByParam("high_amount"));
            ipoPurchaseItem.setPurchasePrice(purchasePrice);
            ipoPurchaseItem.setMaketType(tradeQuery.getInfoByParam("exchange_type"));
            ipoPurchaseItems.add(ipoPurchaseItem);
        }
    }

    @Override
    public void setPurchaseBtnEnable(boolean boo) {
        if (boo) {
            purchaseAll.setEnabled(true);
        } else {
            purchaseAll.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Clears this class's handler first. super.onDestroy then clears the parent's mHandler and
        // writes FRAGMENT_SHOW 0, and the put that follows writes 0 again.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 0);
    }
}
