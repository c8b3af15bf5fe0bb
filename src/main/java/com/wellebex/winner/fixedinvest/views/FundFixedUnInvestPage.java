/*
 * Shows the paged list of funds on the not-yet-invested tab. Construction only builds the layout.
 * loadData or a resume calls sendPacket, which fetches the query business, attaches pagination and
 * the tap listener to the list, and supplies a callback that builds each page request (103/7413
 * with aip_allow set to "1"). Replies reach doHandle, which passes them to the query's pagination
 * handling. A tap reads the row's fund_code from the query's TradeQuery and forwards it, with the
 * TAG extra, to the "1-21-54-3" screen.
 */
package com.wellebex.winner.fixedinvest.views;

import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class FundFixedUnInvestPage extends FundFixedListView {
    /**
     * Sent as the "TAG" extra with every item tap.
     */
    private String tag = "FundFixedUnInvestPage";



    public FundFixedUnInvestPage(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Unlike the invest page, init sends no request. It runs from the base constructor, before
        // tag and listener are assigned, and neither is used at this point.
        onCreate();
    }

    public void loadData() {
        // Goes through onResume, so TabPage's resume handling runs before the request is sent.
        onResume();

    }

    private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

        @Override
        public void onItemMenu(final TitleListViewAdapter adapterview,
                               final TitleListMenuItem item, final int position, final int irowid) {

        }

        @Override
        public void onItem(final int position) {
            // Only a TradeGeneralQuery exposes the TradeQuery that holds the rows; with any other
            // query object the tap does nothing.
            if (mQueryBiz instanceof TradeGeneralQuery) {
                TradeQuery packet = ((TradeGeneralQuery) mQueryBiz).getTradeQuery();
                // Moving the cursor to the tapped row makes getInfoByParam read that row's
                // fund_code.
                packet.setIndex(position);
                String fund_code = packet.getInfoByParam("fund_code");
                Intent intent = new Intent();
                intent.putExtra("TAG", tag);
                intent.putExtra("fund_code", fund_code);
                TradeForwardUtils.forward(getContext(), "1-21-54-3", intent);
            }

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        sendPacket();
    }

    @Override
    protected void sendPacket() {

        // The query is fetched again on every call, and the casts that follow assume this key
        // yields a TradeGeneralQuery; any other type throws ClassCastException.
        mQueryBiz = BusinessFactory.getQuery("1-21-54-1");
        ((TradeGeneralQuery) mQueryBiz).initPagination(listview, listener);
        TradeGeneralQuery query = (TradeGeneralQuery) mQueryBiz;
        query.sendPaginationPacket(new TradeGeneralQuery.PaginationCallback() {

            @Override
            public void sendPaginationPage() {
                // A new packet is built for each page request; setPageIndex is given the packet
                // before the aip_allow filter is added and the request is sent.
                TradeQuery paginationPacket = new TradeQuery(103, 7413);
                TradeGeneralQuery query1 = (TradeGeneralQuery) mQueryBiz;
                query1.setPageIndex(paginationPacket);
                paginationPacket.setInfoByParam("aip_allow", "1");
                TradeRequestAPI.sendJYrequest(paginationPacket, mhandler, true);

            }
        });
    }


    @Override
    protected void doHandle(INetworkEvent event) {
        // A reply that arrives before sendPacket has set mQueryBiz is ignored.
        if (mQueryBiz != null) {
            ((TradeGeneralQuery) mQueryBiz).dealPaginationData(event);
        }

    }


}
