/*
 * Lists margin securities page by page with MarginSecuAssureInfoQuery under function id 714. A
 * stock-code search box appears only when the "trade_margin_debt_code_query" parameter is "1" or
 * "4". The header refresh button and the search button both run loadData, and replies go to the
 * inherited mHandler for display.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.UiTools;

/**
 * 标的证券Activity
 */
public class DanBWBiaoDiChaXunActivity extends TradePagingListActivity {

    private EditText searchCode;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // 用于设置自定义按钮
        mHeaderView.setButtons(1, new HeaderTypeName(
                "head_btn_refresh", null));
    }

    @Override
    public void onHeaderClick(String btnId) {
        super.onHeaderClick(btnId);
        if ("head_btn_refresh".equals(btnId)) {
            // The refresh button is found by its tag, animated, and the list is then reloaded.
            View view = mHeaderView.findViewWithTag("head_btn_refresh");
            UiTools.refreshAnimation(view);
            loadData();//刷新
        }
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        mTitleResId = "1-21-9-4-4";
        funcId = 714;// 接口标识

        String stockFilter = HsConfiguration.getInstance().getParamConfig().getConfig("trade_margin_debt_code_query");

        searchCode = (EditText) findViewById(R.id.startdateET);

        Button searchBtn = (Button) findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(searchBtnOnClick);

        if(stockFilter.equals("1") || stockFilter.equals("4")){ //该功能值为1或者4，则输入框需要显示
            View searchInput = findViewById(R.id.search_input);
            searchInput.setVisibility(View.VISIBLE);
            // An existing inherited keyboard is reused; one is created only when there is none
            // yet.
            if(mSoftKeyBoard==null){
                mSoftKeyBoard = new MySoftKeyBoard(this, 0);
            }
            mSoftKeyBoard.addEditViewListener(searchCode);
        }

    }

    private View.OnClickListener searchBtnOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the soft keyboard before reloading, so it does not cover the results.
            if (mSoftKeyBoard != null && mSoftKeyBoard.isShowing()) {
                mSoftKeyBoard.dismiss();
            }
            loadData();
        }
    };

    @Override
    protected boolean loadData() {
        // 1.显示进度条
        showProgressDialog();

        // The box is read even when it is hidden; it then stays empty, so the query is always
        // paged.
        String stockCode = searchCode.getText().toString();

        // 2. 发送初始化查询请求
        MarginSecuAssureInfoQuery query = new MarginSecuAssureInfoQuery();
        // A typed code queries just that code with no page index. An empty box uses setPageIndex
        // for ordinary paging.
        if (!Tools.isEmpty(stockCode)) {
            query.setStockCode(stockCode);
        } else {
            setPageIndex(query);
        }
        TradeRequestAPI.sendJYrequest(query, mHandler, true);

        return true;
    }
}
