/*
 * Shows the fixed-investment list as a tab page that reloads each time it is created or resumed.
 * sendPacket wires the shared adapter and a tap handler into the list, then sends a 103/7431
 * request through the inherited mhandler. The reply comes back in doHandle, which keeps it as a
 * TradeQuery and hands it to mQueryBiz to build rows and a title. A tap moves that kept reply to
 * the tapped row and forwards its fund_code and position to the "1-21-54-2" screen.
 */
package com.wellebex.winner.fixedinvest.views;

import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

public class FundFixedInvestPage extends FundFixedListView {

    public FundFixedInvestPage(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // The FundFixedListView constructor calls this, so the layout is built and the first
        // request sent while the object is still being constructed.
        onCreate();
    }

    @Override
    protected void onCreate() {
        // The base onCreate must run first because it creates listview and mAdapter, which
        // sendPacket uses straight away.
        super.onCreate();
        sendPacket();

    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPacket();
    }

    @Override
    protected void sendPacket() {

        // These are set again on every create and resume, so each call replaces the previous tap
        // handler.
        listview.setAdapter(mAdapter);
        listview.setOnItemMenuClickListener(new OnItemMenuClickListener() {

            @Override
            public void onItemMenu(final TitleListViewAdapter adapterview,
                                   final TitleListMenuItem item, final int position,
                                   final int irowid) {

            }

            @Override
            public void onItem(final int position) {
                // Moving the reply's cursor to the tapped row makes the getInfoByParam call below
                // read that row's fund_code.
                packet.setIndex(position);

                String fund_code = packet.getInfoByParam("fund_code");
                Intent intent = new Intent();
                intent.putExtra("fund_code", fund_code);
                intent.putExtra("position", position);
                TradeForwardUtils.forward(getContext(), "1-21-54-2", intent);
            }

        });

        // The request below is built by hand; mQueryBiz is fetched here only so that doHandle can
        // turn the reply into rows and a title.
        mQueryBiz = BusinessFactory.getQuery("1-21-54-1");
        TablePacket pkg = new com.wellebex.armo.sdk.common.busi.TablePacket(103, 7431);
        pkg.setInfoByParam("request_num", "20");
        TradeRequestAPI.sendJYrequest(pkg, mhandler, true);


    }

    /**
     * Holds the most recent reply; onItem reads row fields from it, and it is replaced each time
     * doHandle runs.
     */
    private TradeQuery packet;

    @Override
    protected void doHandle(INetworkEvent event) {
        packet = new TradeQuery(event.getMessageBody());
        List<TitleListViewItem> items = mQueryBiz.getItems(event);
        // When getItems returns null, the adapter keeps its previous rows, but the title is still
        // refreshed below.
        if (items != null) {
            mAdapter.setItems(items);

        }
        mAdapter.setTitle(mQueryBiz.getTitle());
        listview.initTitle(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
