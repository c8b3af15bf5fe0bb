package com.bridelia.deal.ui.details.todaybargain;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import android.widget.ArrayAdapter;

import com.bridelia.deal.model.BrideliaDealVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当日成交查询：每行 股票名 买卖方向 成交价 x 成交数量
 */
public class BrideliaTodayInquiryActivity extends BrideliaBaseActivity {
    protected BrideliaBaseActionBar actionBar;
    protected ListView listView;
    protected TextView noDataTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BrideliaBaseActionBar(this);
        actionBar.setTitle("当日成交");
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

    static final String REQUEST_NUM = "20";
    static final String QUERY_DIRECTION = "1";
    private ArrayAdapter<String> adapter;

    private void initList() {
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    private void loadData() {
        showLoading();
        new BrideliaDealDelegate().getDeal(REQUEST_NUM, " ", QUERY_DIRECTION, listener);
    }

    static List<String> toRows(List<BrideliaDealVO.ResultData> results) {
        List<String> rows = new ArrayList<String>();
        for (BrideliaDealVO.ResultData r : results) {
            rows.add(r.stockName + " " + r.entrustBs + " " + r.businessPrice + " x " + r.businessAmount);
        }
        return rows;
    }

    private final IBrideliaOnResultListener<BrideliaDealVO> listener = new IBrideliaOnResultListener<BrideliaDealVO>() {
        @Override
        public void onSuccess(Object response, BrideliaDealVO vo, Object call) {
            hideLoading();
            if (vo != null && vo.message != null && "0".equals(vo.message.code) && ListUtil.isNotEmpty(vo.results)) {
                adapter.clear();
                adapter.addAll(toRows(vo.results));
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
