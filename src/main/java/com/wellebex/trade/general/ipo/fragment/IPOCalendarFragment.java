/*
 * Builds a three-tab IPO calendar page: onCreateContentView inflates the layout and finds the tab
 * strip, pager, stock list and purchase-all button, then onWellebexInitPage creates the three
 * list-view pages, binds them to the pager and sends one trade query. The reply arrives on
 * mHandler, which rebuilds tradeQuery from the message body, turns its rows into IPOPurchaseItem
 * entries through setItem and hands the whole result to queryListView. The purchase-all click
 * bundles the collected items, sets the FRAGMENT_SHOW preference to 1 and forwards to the purchase
 * screen. onDestroy drops queued handler work and writes 0 back to that preference.
 */
package com.wellebex.trade.general.ipo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.views.CompleteCalendarListView;
import com.wellebex.trade.general.ipo.views.FutureCalendarListView;
import com.wellebex.trade.general.ipo.views.IPOTodayCalendarListView;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuBar;
import com.wellebex.winner.business.hswidget.tab.HTTabView;
import com.wellebex.winner.business.hswidget.tab.HTTabViewPager;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeQueryListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment lint check is suppressed because this fragment also has a constructor that
 * takes its Context; when created through the no-argument one, the host activity is used as the
 * context. The stored context is used for the tab pages,
 * preferences and navigation.
 */
@SuppressLint("ValidFragment")
public class IPOCalendarFragment extends AbstractBaseFragment {

    protected HTTabView htTabView;
    protected TradeQuery tradeQuery;
    protected HTTabViewPager mTabPager;
    protected ScrollMenuBar scrollMenuBar;
    protected Button purchaseAll;
    protected TabPageAdapter adapter;

    private IPOTodayCalendarListView listView1;
    protected TradeQueryListView queryListView;
    /**
     * Filled by setItem from query replies; it becomes the purchase-all payload only when the
     * today page or its own item list is null.
     */
    protected List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<IPOPurchaseItem>();
    protected Context context;

    public IPOCalendarFragment() {
    }

    public IPOCalendarFragment(Context context) {
        this.context = context;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(R.layout.ipo_calendar_fragment, container, false);

        purchaseAll = (Button) view.findViewById(R.id.purchase_all);
        // The purchase-all button starts hidden, but its click handler is still wired up in
        // onWellebexInitPage.
        purchaseAll.setVisibility(View.GONE);
        // Can be null if the layout lacks this view; the reply Runnable checks for null before
        // handing it data.
        queryListView = (TradeQueryListView) view.findViewById(R.id.new_stock_list);
        htTabView = (HTTabView) view.findViewById(R.id.tab_view);
        mTabPager = (HTTabViewPager) view.findViewById(R.id.tab_pager);
        return view;
    }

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
        types.add("申购中");
        types.add("未发行");
        types.add("已上市");

        htTabView.setTabItems(types);
        listView1 = new IPOTodayCalendarListView(context, this);
        listView1.getIpoPurchaseItems();

        CompleteCalendarListView listView = new CompleteCalendarListView(context, this);

        FutureCalendarListView listView2 = new FutureCalendarListView(context, this);

        // Pages are listed in the same order as the labels in types; keep the two lists in step
        // when adding or moving a tab.
        fragments.add(listView1);
        fragments.add(listView);
        fragments.add(listView2);

        listView1.setActivity(getActivity());
        // Sends the stock query; the result is not returned here but taken up later by mHandler.
        requetStockList();

        adapter = new TabPageAdapter(fragments);
        // A limit of 3 with three pages keeps every page alive, so switching tabs never rebuilds
        // one.
        mTabPager.setOffscreenPageLimit(3);
        mTabPager.setAdapter(adapter);
        mTabPager.setHTTabView(htTabView);

        purchaseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing while the runtime config says the user's info must be
                // completed first.
                if (!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {
                    Intent newIntent = new Intent();
                    Bundle b = new Bundle();
                    // Prefers the today page's item list and falls back to the fragment's own
                    // ipoPurchaseItems. The Serializable cast throws ClassCastException unless the
                    // list returned is a serializable implementation.
                    if (listView1 != null && listView1.getIpoPurchaseItems() != null) {
                        b.putSerializable("purchase_all", (Serializable) listView1.getIpoPurchaseItems());
                    } else {
                        b.putSerializable("purchase_all", (Serializable) ipoPurchaseItems);
                    }
                    // FRAGMENT_SHOW is set to 1 before forwarding; onDestroy writes 0 back.
                    SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 1);
                    newIntent.putExtras(b);
                    TradeForwardUtils.forward(context, "1-21-4-14-10", newIntent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * tradeQuery is a shared field, replaced on every reply and read again inside the posted
     * Runnable. errorResult is empty, so a failed request leaves the lists as they were.
     */
    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent event = (INetworkEvent) msg.obj;
            tradeQuery = new TradeQuery(event.getMessageBody());
            // post runs the Runnable on this handler's own looper after the current message.
            // setItem runs only for a non-empty reply, but queryListView is handed every reply,
            // even one with zero rows.
            post(new Runnable() {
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
     * Chooses the interface number from the current session's trade type. No session or a type
     * value of 1 gives 103, type 3 gives 112, and any other value gives 103 again. For example, a
     * type-3 session builds TradeQuery(112, 107).
     */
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
     * setIndex moves the query's cursor, so each getInfoByParam reads row i, and one item is
     * appended per row. Nothing is cleared first, so each reply adds its rows to those already in
     * ipoPurchaseItems.
     */
    public void setItem(TradeQuery tradeQuery) {
        for (int i = 0; i < tradeQuery.getRowCount(); i++) {
            tradeQuery.setIndex(i);
            IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
            ipoPurchaseItem.setStockName(tradeQuery.getInfoByParam("stock_name"));
            ipoPurchaseItem.setStockCode(tradeQuery.getInfoByParam("stock_code"));
            String purchasePrice = tradeQuery.getInfoByParam("last_price");
            // If formatBalance throws for a missing or malformed last_price, the price becomes
            // "--" and the row is still added.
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

    public void setPurchaseBtnEnable(boolean boo) {
        if (boo) {
            purchaseAll.setEnabled(true);
        } else {
            purchaseAll.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any reply message or Runnable still queued on mHandler, then resets
        // FRAGMENT_SHOW to 0.
        mHandler.removeCallbacksAndMessages(null);
        SPUtil.put(context, TradeIntentKeys.FRAGMENT_SHOW, 0);
    }
}
