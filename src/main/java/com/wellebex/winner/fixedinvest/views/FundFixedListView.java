/*
 * Base class for the list tab pages. Its constructor calls the subclass's init, and onCreate
 * inflates the titled list layout and creates the adapter. Subclasses send their requests with
 * mhandler, which passes each reply's INetworkEvent on to the subclass's doHandle.
 */
package com.wellebex.winner.fixedinvest.views;

import android.content.Context;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;

import java.util.List;

public abstract class FundFixedListView extends TabPage {

    protected TitleListView listview;
    protected TitleListViewAdapter mAdapter;

    protected List<TitleListMenuItem> menus;
    protected TradeQueryBusiness mQueryBiz;

    public FundFixedListView(Context context) {
        super(context);
        // This runs subclass code before the subclass's own field initialisers run, so anything a
        // subclass's init touches must already be set up by this class.
        init();
    }

    @Override
    protected void onCreate() {
        inflate(getContext(), R.layout.trade_title_listview, this);
        listview = (TitleListView) findViewById(R.id.trade_titlelist);
        mAdapter = new TitleListViewAdapter(getContext());
    }


    abstract protected void init();

    abstract protected void sendPacket();

    /**
     * Package-private and created before the constructor body runs, so subclasses can pass it to
     * requests from inside init.
     */
    HsHandler mhandler = new HsHandler() {

        @Override
        public void errorResult() {


        }


        @Override
        public void hsHandleMessage(Message message) {
            // The cast assumes every message delivered here carries an INetworkEvent; any other
            // payload throws ClassCastException.
            INetworkEvent event = (INetworkEvent) message.obj;
            doHandle(event);

        }


    };

    abstract protected void doHandle(INetworkEvent event);

}
