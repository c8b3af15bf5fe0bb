/*
 * Lists the IPOs open for purchase today, fetched over HTTP, as a four-column list, and keeps a
 * parallel list of IPOPurchaseItem objects for callers of getIpoPurchaseItems. sendPacket sends
 * the request with the listener inherited from CalendarListView. parsePacket turns the reply into
 * adapter rows and purchase items and enables or disables the purchase button of the activity
 * given to setActivity. initData must run before parsePacket, which uses mAdapter, and a tapped
 * row is matched to the raw JSON record at the same index in items.
 */
package com.wellebex.trade.general.ipo.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.HttpNetManager;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.trade.general.ipo.activity.IPOCalendarActivity;
import com.wellebex.trade.general.ipo.activity.IPOStockDetailActivity;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public class TodayCalendarListView extends CalendarListView {

    /**
     * Filled in step with datas, so entry i here describes the same stock as row i of the list.
     */
    protected List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<>();
    protected ArrayList<TitleListViewItem> datas;
    protected TitleListViewAdapter mAdapter;
    protected Activity activity;
    IPOCalendarFragment iPOCalendarFragment;
    Context context;

    public TodayCalendarListView(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Raw records from the last parsed reply; onItem reads the tapped record from here by row
     * index.
     */
    private JSONArray items;

    @Override
    protected void parsePacket(HsHttpResponse result) {
        IpoCalendarPacket packet = new IpoCalendarPacket(result);
        // datas is created only once and never cleared here, so each parsePacket call appends its
        // rows to those already held, as it also does with ipoPurchaseItems.
        if (datas == null) {
            datas = new ArrayList<TitleListViewItem>();
        }
        JSONObject json = packet.getJson();
        try {

            // The first entry of "data" holds the list under its first key
            JSONObject body = json.getJSONArray("data").getJSONObject(0);

            items = body.getJSONArray(body.names().getString(0));
            // Either outcome is posted to the activity's UI thread, and only when setActivity has
            // supplied an activity; the cast requires it to be an IPOCalendarActivity.
            if (items == null || items.length() == 0) {
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((IPOCalendarActivity) activity).setPurchaseBtnEnable(false);
                        }
                    });
            } else {
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((IPOCalendarActivity) activity).setPurchaseBtnEnable(true);

                        }
                    });

            }
            // If items is null, the disable is posted above and then items.length() throws, which
            // the catch at the end handles.
            for (int i = 0; i < items.length(); i++) {
                IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
                JSONObject item = items.getJSONObject(i);
                TitleListViewItem viewItem = new TitleListViewItem();
                TextViewItem item1 = new TextViewItem(item.getString("prod_name"));
                ipoPurchaseItem.setStockName(item.getString("prod_name"));
                viewItem.setItem1(item1);

                TextViewItem item2 = new TextViewItem(item.getString("prod_code"));
                ipoPurchaseItem.setStockCode(item.getString("prod_code"));
                viewItem.setItem2(item2);

                String price = item.getString("issue_price");
                // The purchase item keeps the price formatted by TradeTools.formatBalance to 2
                // places, while the cell shows it through the inherited df; Double.valueOf throws
                // on a non-numeric price and ends the whole parse.
                ipoPurchaseItem.setPurchasePrice(TradeTools.formatBalance(price, 2));
                price = df.format(Double.valueOf(price));
                TextViewItem item3 = new TextViewItem(price);
                viewItem.setItem3(item3);
                // allot_max is stored unformatted as the maximum purchase amount and gets no list
                // cell.
                price = item.getString("allot_max");
                ipoPurchaseItem.setMaxPurchaseAmount(price);
                // The prospectus date is converted from the pattern yyyy-MM-dd HH:mm:ss to
                // yyyy-MM-dd, dropping the time, for the fourth column.
                price = TradeTools.dateFormat(item.getString("prospectus_date"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                TextViewItem item4 = new TextViewItem(price);
                // The formatted market type goes only into the purchase item, not into the row.
                price = TradeTools.formatMarketType(item.getString("secu_market"));
                ipoPurchaseItem.setMaketType(price);
                viewItem.setItem4(item4);
                datas.add(viewItem);
                ipoPurchaseItems.add(ipoPurchaseItem);
            }
            mAdapter.setItems(datas);
            // The adapter gets the new list at once, but the refresh is posted through the
            // inherited handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            // On any parsing failure, such as a missing field, rows added before it stay in datas
            // and ipoPurchaseItems but are never handed to the adapter. The button is disabled on
            // the current thread rather than posted.
            LogUtils.e("HSEXCEPTION", e.getMessage());
            ((IPOCalendarActivity) activity).setPurchaseBtnEnable(false);
        }
    }

    @Override
    protected void initData() {
        mAdapter = new TitleListViewAdapter(getContext());
        mAdapter.setOnItemMenuClickListener(new OnItemMenuClickListener() {

            @Override
            public void onItemMenu(TitleListViewAdapter adapter,
                                   TitleListMenuItem item, int index, int value) {

            }

            @Override
            public void onItem(int row) {

                Intent intent = new Intent(getContext(), IPOStockDetailActivity.class);
                intent.putExtra("is_purcahse", "true");
                try {
                    // The raw JSON record at the tapped index is passed as "detail" and the
                    // FRAGMENT_SHOW flag is stored before the detail screen starts; an index past
                    // the end of items throws and is only logged.
                    intent.putExtra("detail", items.getJSONObject(row));
                    SPUtil.put(getContext(), TradeIntentKeys.FRAGMENT_SHOW, 1);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                }
            }
        });

        String[] titleStrings = new String[]{"申购代码", "shortnameblank",
                "发行价", "申购日期"};

        TitleListViewTitle title = new TitleListViewTitle(titleStrings);
        title.setColumnStyles("2,1,1");
        mAdapter.setTitle(title);

        listView.setAdapter(mAdapter);
    }

    @Override
    protected void sendPacket() {
        // Asks the today-purchase endpoint for up to 200 records in one page; the inherited
        // listener receives the reply.
        IpoCalendarPacket packet = new IpoCalendarPacket("info/v2/query/new_share/purchase_today");
        packet.setPageCount("200");
        HttpNetManager.getInstance().sendHttp(packet, listener);
    }

    public List<IPOPurchaseItem> getIpoPurchaseItems() {
        return ipoPurchaseItems;
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
