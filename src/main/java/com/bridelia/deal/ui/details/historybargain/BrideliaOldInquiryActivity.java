package com.bridelia.deal.ui.details.historybargain;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.deal.model.BrideliaHistTransBillVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.view.LinkageScrollView;
import com.bridelia.utils.ListUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 历史成交查询（最近 30 天）
 */
public class BrideliaOldInquiryActivity extends BrideliaBaseActivity {
    protected BrideliaBaseActionBar actionBar;
    protected ListView listView;
    protected TextView noDataTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BrideliaBaseActionBar(this);
        actionBar.setTitle("历史成交");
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

    static final int DAYS = 30;
    static final String REQUEST_NUM = "1000";
    private BrideliaOldDealInquiryAdapter adapter;

    private void initList() {
        adapter = new BrideliaOldDealInquiryAdapter(this, listView, new ArrayList<LinkageScrollView>());
        listView.setAdapter(adapter);
    }

    private void loadData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        String end = format.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -DAYS);
        String start = format.format(c.getTime());
        showLoading();
        new BrideliaDealDelegate().getOldDeal(start, end, REQUEST_NUM, listener);
    }

    private final IBrideliaOnResultListener<BrideliaHistTransBillVO> listener = new IBrideliaOnResultListener<BrideliaHistTransBillVO>() {
        @Override
        public void onSuccess(Object response, BrideliaHistTransBillVO vo, Object call) {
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
