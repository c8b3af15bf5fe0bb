/*
 * Shows the client's holdings as SixInfoViewIncome rows, loaded through
 * TradeRequestAPI.querySTStocks rather than a query built here. onWellebexInitPage hides the asset
 * summary view and sets the empty-list toast, the title key and funcId. It also binds three header
 * text views into the inherited titles array. When the trade_hold_to_histroy_deal config equals
 * "1" and a detail window exists, tapping a row gives that window an intent for the
 * historical-deals search, filtered by the row's stock code.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.DataSetTableView;
import com.wellebex.winner.trade.views.item.SixInfoViewIncome;

public class StocksActivity extends TradeListActivity<SixInfoViewIncome> {

    @Override
    protected boolean loadData() {
        showProgressDialog();
        // Holdings come from querySTStocks, while funcId is set to 403 separately in
        // onWellebexInitPage.
        TradeRequestAPI.querySTStocks(mHandler, null, true);
        return true;
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_stock_chicang_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 403;
        // Text of the toast shown when the holdings list comes back empty.
        mTosatMessage = "当前您没有持仓！";
        findViewById(R.id.trade_zichan_view).setVisibility(View.GONE);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        mTitleResId = "1-21-9-1-7";
        // The inflated trade_stock_chicang_activity layout must provide leftview, centerview and
        // rightview for these header slots.
        titles[0] = (TextView) findViewById(R.id.leftview);
        titles[1] = (TextView) findViewById(R.id.centerview);
        titles[2] = (TextView) findViewById(R.id.rightview);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Read on every tap, so a config change applies from the next click. Any value other than
        // "1" leaves the detail window's search intent untouched.
        boolean isHistroyDeal = HsConfiguration.getInstance().getParamConfig()
                .getConfig("trade_hold_to_histroy_deal").equals("1") ? true : false;

        if (isHistroyDeal && mTradeListItemDetailWindow != null) {
            // Each row view must be a DataSetTableView. Its data set is moved to the tapped
            // position so that stock_code is read from that row.
            TradeQuery dataSet = (TradeQuery) ((DataSetTableView) v).getDataSet();
            dataSet.setIndex(position);
            // The intent carries the search screen name, the search id "1-21-9-1-11" and the row's
            // stock code for the detail window.
            Intent mIntent = new Intent();
            mIntent.putExtra("search_fuction_name", "历史成交明细");
            mIntent.putExtra("search_id", "1-21-9-1-11");
            mIntent.putExtra("search_code", dataSet.getInfoByParam("stock_code"));
            mTradeListItemDetailWindow.setSearchIntent(mIntent);
        }
    }
}
