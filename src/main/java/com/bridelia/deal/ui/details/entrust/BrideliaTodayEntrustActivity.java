package com.bridelia.deal.ui.details.entrust;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.deal.model.BrideliaEntrustVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.utils.ListUtil;

/**
 * 当日委托查询
 */
public class BrideliaTodayEntrustActivity extends BrideliaBaseActivity {
    protected BrideliaBaseActionBar actionBar;
    protected ListView listView;
    protected TextView noDataTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BrideliaBaseActionBar(this);
        actionBar.setTitle("当日委托");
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

    /** 每次请求条数 */
    static final String REQUEST_NUM = "20";
    /** 倒序 */
    static final String SORT_DIRECTION = "1";
    private BrideliaTodayDayEntrustAdapter adapter;

    private void initList() {
        adapter = new BrideliaTodayDayEntrustAdapter(this, listView);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        showLoading();
        new BrideliaDealDelegate().getEntrust(REQUEST_NUM, " ", SORT_DIRECTION, listener);
    }

    private final IBrideliaOnResultListener<BrideliaEntrustVO> listener = new IBrideliaOnResultListener<BrideliaEntrustVO>() {
        @Override
        public void onSuccess(Object response, BrideliaEntrustVO vo, Object call) {
            hideLoading();
            if (vo != null && vo.message != null && "0".equals(vo.message.code) && ListUtil.isNotEmpty(vo.results)) {
                adapter.setList(vo.results);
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
