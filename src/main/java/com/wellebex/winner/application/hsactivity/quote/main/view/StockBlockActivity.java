/*
 * Lists the blocks the current stock belongs to. onWellebexCreate inflates the list layout and
 * sends one block request for mStock's code. The answer arrives on mHandler, which parses it into
 * a QuoteMacsStockBlockPacket and builds a fresh DataAdapter that shows the COLUMNS for every row
 * in the packet. The previous and next buttons reopen this screen for the stock passed in.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.bridelia.event.R;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsStockBlockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.application.hsactivity.base.adapter.DataAdapter;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.SortListFactory;

/**
 * 所属板块: the blocks the stock belongs to, each with its name, code, index and change.
 */
public class StockBlockActivity extends AbstractStockActivity {

    /**
     * Column order of the list; the same array goes to the adapter's constructor and to
     * setQuoteMacsSortPacket, so the two stay in step.
     */
    private static final byte[] COLUMNS = { SortListFactory.BLOCK_NAME, SortListFactory.STOCK_CODE,
            SortListFactory.NEW_PRICE, SortListFactory.UP_DOWN_PERSENT };

    private ListView list;

    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            // msg.obj must be an INetworkEvent or the cast fails.
            QuoteMacsStockBlockPacket blocks = new QuoteMacsStockBlockPacket(((INetworkEvent) msg.obj).getMessageBody());
            // Each answer builds a new adapter that replaces the old one, so rows are never added
            // to earlier results.
            DataAdapter adapter = new DataAdapter(StockBlockActivity.this, COLUMNS, 0);
            // getDataSize gives the row count, so an empty answer yields an empty list.
            adapter.setQuoteMacsSortPacket(blocks, COLUMNS, blocks.getDataSize());
            list.setAdapter(adapter);
        }

        // Failures are ignored; the list keeps whatever it showed, or stays empty if no answer
        // came.
        @Override
        public void errorResult() {
        }
    };

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.quote_stock_block_activity);
        // The list is looked up before the request is sent, because the handler sets its adapter.
        list = (ListView) findViewById(R.id.listview);
        // the block's name (113), index (49) and its previous close (2)
        RequestAPI.requestMacsStockBlockPacket((short) 0, (short) 20, 0, (byte) 0, new byte[] { 113, 49, 2 },
                mStock.getCodeInfo(), mHandler);
    }

    @Override
    protected boolean isFlingEnabled() {
        return false;
    }

    @Override
    protected void onPreviousButtonClicked(Stock stock) {
        ForwardUtils.openStockBlock(this, stock);
    }

    /**
     * Same as the previous button: this screen is reopened for the given stock.
     */
    @Override
    protected void onNextButtonClicked(Stock stock) {
        ForwardUtils.openStockBlock(this, stock);
    }
}
