/*
 * Shows the same list of today's IPOs as its parent but fetches it as a TablePacket over the trade
 * request channel instead of the HTTP endpoint. sendPacket calls requestData, which picks a
 * function id from the current session's trade type and sends the packet with mHandler as its
 * receiver. mHandler's hsHandleMessage wraps the reply, and setListItem builds the rows and the
 * parallel IPOPurchaseItem list. The overridden initData binds the adapter, and a tap passes the
 * stored IPOPurchaseItem for that row to the detail screen rather than a raw record.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.ipo.activity.IPOCalendarActivity;
import com.wellebex.trade.general.ipo.activity.IPOStockDetailActivity;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;

public class TodayCalendarSearchListView extends TodayCalendarListView {

    public TodayCalendarSearchListView(Context context) {
        super(context);
        this.context = context;
    }

    public TodayCalendarSearchListView(Context context,IPOCalendarFragment iPOCalendarFragment) {
        super(context);
        this.context = context;
        this.iPOCalendarFragment = iPOCalendarFragment;
    }

    /**
     * Receives the trade reply; any exception from setListItem is logged, and the purchase button
     * is disabled when an activity was set.
     */
    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            TablePacket response = new TablePacket(event.getMessageBody());
            try {
                setListItem(response);
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                if (activity != null)
                    ((IPOCalendarActivity) activity).setPurchaseBtnEnable(false);
            }
        }

        @Override
        public void errorResult() {

        }

        // A network error shows its error text as a toast and disables the purchase button.
        @Override
        public void error(INetworkEvent result) {
            Tools.showToast(result.getErrorInfo());
            ((IPOCalendarActivity) activity).setPurchaseBtnEnable(false);
        }
    };

    @Override
    public void sendPacket() {
        requestData();
    }

    private void requestData() {
        // Trade type 3 queries with function 112, everything else with 103
        int trade_function_id = 103;
        // With no current session, the default 103 is kept.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null
                && HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().getTradeType()
                .getTypeValue() != 1) {
            if (HsConfiguration.getInstance().getTradeConfig()
                    .getCurrentSession().getTradeType()
                    .getTypeValue() == 3) {
                trade_function_id = 112;
            }
        }

        TablePacket packet = new TablePacket(trade_function_id,
                107);
        // The reply goes to mHandler, not to the listener inherited from the parent.
        TradeRequestAPI.sendJYrequest(packet, mHandler);
    }

    private void setListItem(TablePacket packet) throws Exception {
        // Unlike the parent, datas is rebuilt on every reply while ipoPurchaseItems keeps growing,
        // so row i lines up with purchase item i only while ipoPurchaseItems started out empty.
        datas = new ArrayList<TitleListViewItem>();

        // The purchase button is enabled only when the reply has at least one row; this runs on
        // whatever thread hsHandleMessage runs on.
        if (0 == packet.getRowCount()) {
            if (activity != null)
                ((IPOCalendarActivity) activity).setPurchaseBtnEnable(false);
        } else {
            if (activity != null)
                ((IPOCalendarActivity) activity).setPurchaseBtnEnable(true);

        }

        for (int i = 0; i < packet.getRowCount(); i++) {

            // The getInfoByParam reads below depend on the index set here for row i.
            packet.setIndex(i);
            IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
            TitleListViewItem item = new TitleListViewItem();
            TextViewItem item1 = new TextViewItem(packet.getInfoByParam("stock_name"));
            ipoPurchaseItem.setStockName(packet.getInfoByParam("stock_name"));
            item.setItem1(item1);

            TextViewItem item2 = new TextViewItem(packet.getInfoByParam("stock_code"));
            ipoPurchaseItem.setStockCode(packet.getInfoByParam("stock_code"));
            item.setItem2(item2);

            String pirce = packet.getInfoByParam("last_price");
            // A price that formatBalance rejects is shown as "--".
            try {
                pirce = TradeTools.formatBalance(pirce, 2);
            } catch (Exception e) {
                pirce = "--";
            }
            // This second formatBalance runs outside the try, so if it throws, setListItem stops
            // and hsHandleMessage's catch disables the button.
            ipoPurchaseItem.setPurchasePrice(TradeTools.formatBalance(pirce, 2));
            TextViewItem item3 = new TextViewItem(pirce);
            item.setItem3(item3);
            // high_amount is stored unformatted as the maximum purchase amount, with no list cell.
            ipoPurchaseItem.setMaxPurchaseAmount(packet.getInfoByParam("high_amount"));
            pirce = packet.getInfoByParam("collect_date");
            // The collection date loses its time part, going from yyyy-MM-dd HH:mm:ss to
            // yyyy-MM-dd for the fourth column.
            pirce = TradeTools.dateFormat(pirce, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            TextViewItem item4 = new TextViewItem(pirce);
            // exchange_type is stored as received, without the formatMarketType step that the
            // parent applies.
            ipoPurchaseItem.setMaketType(packet.getInfoByParam("exchange_type"));
            item.setItem4(item4);
            datas.add(item);
            ipoPurchaseItems.add(ipoPurchaseItem);
        }
        mAdapter.setItems(datas);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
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
                // The IPOPurchaseItem at the tapped index is sent under "datas"; an out-of-range
                // index throws here, before the try, so it is not caught.
                intent.putExtra("datas", ipoPurchaseItems.get(row));
                try {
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

}
