/*
 * Lists deal records fetched for the 60 days up to today in a pull-to-refresh list. onCreate
 * injects the views and calls initComponents. That method hooks pull-down to onPullDownToRefresh,
 * computes the date range with getDateTime and requests data through DealDelegate.getOldDeal. A
 * pull repeats those last two steps. The response handler parses the JSON into DealVO, then either
 * fills a fresh OldDealInquiryAdapter or switches to the no-data layout.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.base.NoDataTipView;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealVO;
import com.bridelia.stockscontest.util.PullDownToRefreshUtil;
import com.bridelia.utils.ListUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class OldInquiryActivity extends BaseActivity implements PullDownToRefreshUtil.IOnPullDownToRefresh {
    @ViewInject(R.id.deal_old_lv)
    private PullToRefreshListView contentLV;
    @ViewInject(R.id.deal_old_lv_nodata)
    private NoDataTipView noDataView;
    private OldDealInquiryAdapter adapter;
    @ViewInject(R.id.no_old_deal_data_rl_view)
    private RelativeLayout noDataOldDealDataRL;
    @ViewInject(R.id.old_deal_index_view)
    private LinearLayout oldDealIndex;
    private DealVO dealvo = new DealVO();
    private ListView listView;
    private int startDate;
    private int endDate;

    /**
     * Passed unchanged as the third argument of every getOldDeal request.
     */
    final private long num = 10000;
    private IHttpResponseHandler getHisDateHandler = new IHttpResponseHandler() {
        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            hideLoading();
            contentLV.onRefreshComplete();
            dealvo = JSON.parseObject(result.toString(), DealVO.class);
            // Rows are shown only when results is non-empty and message.code is "0"; any other
            // outcome hides the index header and the list and shows the no-data layout.
            if (ListUtil.isNotEmpty(dealvo.results) && "0".equals(dealvo.message.code)) {
                noDataOldDealDataRL.setVisibility(View.GONE);
                oldDealIndex.setVisibility(View.VISIBLE);
                contentLV.setVisibility(View.VISIBLE);
                // Reversed in place before filtering, so rows appear in the reverse of the
                // server's order.
                Collections.reverse(dealvo.results);
                for(int i=0;i<dealvo.results.size();i++){
                    String remark=dealvo.results.get(i).remark;
                    // Rows whose remark equals one of three fixed strings are dropped. The i--
                    // after remove re-checks the same index because the next row has shifted into
                    // it: with matches at 2 and 3, the row from 3 would otherwise be skipped.
                    if("登记指定".equals(remark)||"股息入帐".equals(remark)||"指定交易".equals(remark)){
                        dealvo.results.remove(i);
                        i--;
                    }
                }
                // A new adapter is built on every successful response instead of updating the
                // previous one.
                adapter = new OldDealInquiryAdapter(OldInquiryActivity.this,listView);
                adapter.setList(dealvo.results);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                oldDealIndex.setVisibility(View.GONE);
                contentLV.setVisibility(View.GONE);
                noDataOldDealDataRL.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            // Failure ends the loading and refresh indicators and shows the fault tip, but leaves
            // the list and layouts as they were.
            hideLoading();
            contentLV.onRefreshComplete();
            showToastFault();
            noDataView.showTip(NoDataTipView.ShowMode.FAULT);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_old_content);
        ViewUtils.inject(this);
        initComponents();
    }

    private void initComponents() {

        contentLV.setOnRefreshListener(PullDownToRefreshUtil.createOnRefreshListener(this));
        getDateTime();
        getOldDate(startDate, endDate);
        listView = contentLV.getRefreshableView();
    }

    /**
     * Sets endDate to today and startDate to 60 days earlier, both as yyyyMMdd integers.
     * Calendar.add carries across month and year ends, and eight-digit values fit in an int.
     */
    private void getDateTime() {
        Date date = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        endDate = Integer.parseInt(s.format(date));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -60);// 今天的时间加上或者减去几天
        startDate = Integer.parseInt(s.format(c.getTime()).toString());
    }

    private void getOldDate(int start, int end) {
        showLoading();
        DealDelegate delegate = new DealDelegate();
        delegate.getOldDeal(start, end, num, getHisDateHandler);
    }


    @Override
    public void onPullDownToRefresh() {
        getDateTime();
        getOldDate(startDate, endDate);
    }
}
