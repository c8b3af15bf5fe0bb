/*
 * Shows executed trades from the last 30 days. loadData formats today and the date 30 days back as
 * yyyyMMdd and asks BrideliaDealDelegate for up to 1000 rows in that range. The response holds
 * deal records; toBills copies each one into a bill row that BrideliaOldDealInquiryAdapter can
 * show, and the adapter is then refreshed. A null message, a code other than "0", or no rows shows
 * the empty text.
 */
package com.bridelia.deal.ui.details.historybargain;

import com.bridelia.deal.ui.details.BrideliaDealListActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.deal.model.BrideliaDealVO;
import com.bridelia.deal.model.BrideliaHistTransBillVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.ui.view.LinkageScrollView;
import com.bridelia.utils.ListUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 历史成交查询（最近 30 天）
 */
public class BrideliaOldInquiryActivity extends BrideliaDealListActivity {
    @Override
    protected String getListTitle() {
        return "历史成交";
    }

    static final int DAYS = 30;
    /**
     * Sent as text; the delegate receives "1000" as the maximum row count.
     */
    static final String REQUEST_NUM = "1000";
    private BrideliaOldDealInquiryAdapter adapter;

    @Override
    protected void initList() {
        adapter = new BrideliaOldDealInquiryAdapter(this, listView, new ArrayList<LinkageScrollView>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The fixed locale gives the same date text on every device.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        String end = format.format(c.getTime());
        // Calendar.add borrows from the month and year as needed, so the start is always 30
        // calendar days before the end.
        c.add(Calendar.DAY_OF_MONTH, -DAYS);
        String start = format.format(c.getTime());
        showLoading();
        new BrideliaDealDelegate().getOldDeal(start, end, REQUEST_NUM, listener);
    }

    /** hisBusinessQry answers deal rows; the adapter shows them as bill rows. */
    static ArrayList<BrideliaHistTransBillVO.Data> toBills(java.util.List<BrideliaDealVO.ResultData> results) {
        BrideliaHistTransBillVO bill = new BrideliaHistTransBillVO();
        ArrayList<BrideliaHistTransBillVO.Data> rows = new ArrayList<BrideliaHistTransBillVO.Data>();
        // The list must not be null; the listener calls this only after checking that the list is
        // not empty.
        for (BrideliaDealVO.ResultData r : results) {
            // Data is an inner class, so every row is created through one outer instance that
            // exists only for this purpose.
            BrideliaHistTransBillVO.Data d = bill.new Data();
            d.stockName = r.stockName;
            // initDate is turned into text with String.valueOf, with no date formatting.
            d.tradeDate = String.valueOf(r.initDate);
            d.name = r.remark;
            // Only entrustBs "1" counts as a buy; every other value, including null, is shown as a
            // sell.
            d.mark = "1".equals(r.entrustBs) ? "买" : "卖";
            d.businessPrice = BigDecimal.valueOf(r.businessPrice);
            d.businessAmount = BigDecimal.valueOf(r.businessAmount);
            d.businessBalance = BigDecimal.valueOf(r.businessBalance);
            // Deal rows carry no fee fields, so all three fees are set to zero rather than left
            // null.
            d.fare0 = d.fare1 = d.fare2 = BigDecimal.ZERO;
            rows.add(d);
        }
        return rows;
    }

    private final IBrideliaOnResultListener<BrideliaDealVO> listener = new IBrideliaOnResultListener<BrideliaDealVO>() {
        @Override
        public void onSuccess(Object response, BrideliaDealVO vo, Object call) {
            hideLoading();
            if (vo != null && vo.message != null && "0".equals(vo.message.code) && ListUtil.isNotEmpty(vo.results)) {
                adapter.setList(toBills(vo.results));
                // setList only swaps the data, so the list view is told to redraw here.
                adapter.notifyDataSetChanged();
                showData(true);
            } else {
                showData(false);
            }
        }

        @Override
        public void onFailure(Object t, Object call) {
            showFailure();
        }

        @Override
        public void onCompleted() {
        }
    };
}
