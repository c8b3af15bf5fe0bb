package com.bridelia.deal.ui.details.historybargain;

import com.bridelia.deal.ui.details.BrideliaDealListActivity;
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
public class BrideliaOldInquiryActivity extends BrideliaDealListActivity {
    @Override
    protected String getListTitle() {
        return "历史成交";
    }

    static final int DAYS = 30;
    static final String REQUEST_NUM = "1000";
    private BrideliaOldDealInquiryAdapter adapter;

    @Override
    protected void initList() {
        adapter = new BrideliaOldDealInquiryAdapter(this, listView, new ArrayList<LinkageScrollView>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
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
            showFailure();
        }

        @Override
        public void onCompleted() {
        }
    };
}
