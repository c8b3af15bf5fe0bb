package com.bridelia.deal.ui.details.clearancedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import android.content.Intent;
import android.widget.AdapterView;

import com.bridelia.deal.model.BrideliaLiquidatedStocksVO;
import com.bridelia.deal.service.BrideliaDealJPushDelegate;
import com.bridelia.utils.ListUtil;

import java.util.HashMap;

/**
 * 清仓股票列表，点击进入清仓明细（extra "data" 为所选条目）
 */
public class BrideliaClearanceStockActivity extends BrideliaBaseActivity {
    protected BrideliaBaseActionBar actionBar;
    protected ListView listView;
    protected TextView noDataTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BrideliaBaseActionBar(this);
        actionBar.setTitle("清仓股票");
        actionBar.setRightBtnVisible(View.GONE);
        actionBar.setReturnBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        noDataTV = new TextView(this);
        noDataTV.setText("暂无数据");
        noDataTV.setVisibility(View.GONE);
        root.addView(noDataTV);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initList();
        loadData();
    }

    /**
     * 有数据显示列表，否则显示“暂无数据”
     */
    protected void showData(boolean hasData) {
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        noDataTV.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    private BrideliaClearanceAdapter adapter;

    private void initList() {
        adapter = new BrideliaClearanceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrideliaClearanceStockActivity.this, BrideliaClearanceStockDetailActivity.class);
                intent.putExtra("data", adapter.getList().get(position));
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        showLoading();
        new BrideliaDealJPushDelegate().getLiquidatedStocks(new HashMap<String, String>(), listener);
    }

    private final IBrideliaOnResultListener<BrideliaLiquidatedStocksVO> listener = new IBrideliaOnResultListener<BrideliaLiquidatedStocksVO>() {
        @Override
        public void onSuccess(Object response, BrideliaLiquidatedStocksVO vo, Object call) {
            hideLoading();
            if (vo != null && vo.message != null && vo.message.code == 0 && ListUtil.isNotEmpty(vo.data)) {
                adapter.setList(vo.data);
                showData(true);
            } else {
                showData(false);
            }
        }

        @Override
        public void onFailure(Object t, Object call) {
            hideLoading();
            showToast("网络异常，请稍后重试");
            showData(false);
        }

        @Override
        public void onCompleted() {
        }
    };
}
