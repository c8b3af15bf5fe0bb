/*
 * Lists today's executed trades as plain text rows in an ArrayAdapter. loadData requests up to 20
 * deals, passing a single space as the position and "1" as the direction. When the code is "0" and
 * results exist, the adapter's rows are replaced by one line per deal built by toRows. Any other
 * outcome shows the empty text, and a network failure also shows a toast.
 */
package com.bridelia.deal.ui.details.todaybargain;

import com.bridelia.deal.ui.details.BrideliaDealListActivity;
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
public class BrideliaTodayInquiryActivity extends BrideliaDealListActivity {
    @Override
    protected String getListTitle() {
        return "当日成交";
    }

    static final String REQUEST_NUM = "20";
    static final String QUERY_DIRECTION = "1";
    private ArrayAdapter<String> adapter;

    @Override
    protected void initList() {
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        showLoading();
        new BrideliaDealDelegate().getDeal(REQUEST_NUM, " ", QUERY_DIRECTION, listener);
    }

    static List<String> toRows(List<BrideliaDealVO.ResultData> results) {
        List<String> rows = new ArrayList<String>();
        for (BrideliaDealVO.ResultData r : results) {
            // One line per deal: name, direction, price, "x", amount. A buy of 1000 at 10.5 reads
            // "name 买入 10.5 x 1000", and any entrustBs other than "1" reads 卖出.
            rows.add(r.stockName + " " + ("1".equals(r.entrustBs) ? "买入" : "卖出") + " " + r.businessPrice + " x " + r.businessAmount);
        }
        return rows;
    }

    private final IBrideliaOnResultListener<BrideliaDealVO> listener = new IBrideliaOnResultListener<BrideliaDealVO>() {
        @Override
        public void onSuccess(Object response, BrideliaDealVO vo, Object call) {
            hideLoading();
            if (vo != null && vo.message != null && "0".equals(vo.message.code) && ListUtil.isNotEmpty(vo.results)) {
                // Clearing first makes a reload replace the rows instead of adding to them; by
                // default each ArrayAdapter change notifies the list.
                adapter.clear();
                adapter.addAll(toRows(vo.results));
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
